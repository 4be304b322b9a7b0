package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws views and drawables into bitmaps for posters and shares, and saves or encodes images.
 */
public class ViewUtil {

    /** The view as it is laid out now, on a white background. */
    public static Bitmap captureView(View view) {
        // A view not yet laid out has zero size, and createBitmap rejects zero dimensions, so each
        // side is raised to at least 1 px.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes first so transparent parts of the view come out white rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A view that is not on screen (such as a freshly inflated map marker), measured at its wrap size first. */
    public static Bitmap createBitmapFromView(View view) {
        // UNSPECIFIED in both directions lets the view take its wrap size. A view that is not
        // attached has zero size until it is measured and laid out, and would draw nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Identical to captureView.
     */
    public static Bitmap getViewBitmap(View view) {
        return captureView(view);
    }

    /**
     * Identical to captureView.
     */
    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /** The view without its top offset pixels (the title bar drawn over it). */
    public static Bitmap createBitmap(View view, int offsetTop) {
        Bitmap full = captureView(view);
        // The offset is clamped to the range 0 to height - 1 so at least one row is left. For
        // example, height 100 and offset 150 give top 99 and a 1 px strip.
        int top = Math.min(Math.max(offsetTop, 0), full.getHeight() - 1);
        return Bitmap.createBitmap(full, 0, top, full.getWidth(), full.getHeight() - top);
    }

    /** The first bitmap above the second, as wide as the wider one. */
    public static Bitmap mergeBitmaps(Bitmap top, Bitmap bottom) {
        // The narrower bitmap is drawn at the left edge; the strip it leaves uncovered stays
        // white.
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    /** The drawable centre-cropped to the ratio widthRatio:heightRatio. */
    public static Bitmap drawableToBitmap(Drawable drawable, int widthRatio, int heightRatio) {
        Bitmap source;
        // A BitmapDrawable's own bitmap is cropped at its pixel size. Other drawables are drawn at
        // their intrinsic size, raised to 1 px when they report none (-1).
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Integer division, and neither ratio may be zero. A 1000x800 source at 16:9 gives
        // cropHeight 562, which fits, so the crop is 1000x562 at y 119. An 800x600 source at 1:1
        // gives 800 > 600, so it becomes 600x600 at x 100.
        int cropHeight = width * heightRatio / widthRatio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * widthRatio / heightRatio;
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
    }

    /** Writes the bitmap as a JPEG named fileName into dir, creating dir if needed. */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // The mkdirs result is not checked; if the folder still cannot be made, the open below
            // throws and is only logged.
            folder.mkdirs();
        }
        // An existing file of that name is overwritten. Write errors are printed only, and the
        // caller is not told.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // JPEG keeps no alpha channel; quality 100 is the least compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The image file at the local path as Base64, the form the upload calls send; "" if unreadable. */
    public static String toUploadPath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return "";
        }
        // The whole file is held in memory before encoding.
        try (InputStream in = new FileInputStream(localPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP keeps the Base64 text on one line, with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
