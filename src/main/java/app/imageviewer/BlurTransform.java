/*
 * Blurs images loaded through Glide. transform scales the source to the requested size and runs
 * the RenderScript blur intrinsic on it with a fixed radius of 20, using the context supplied at
 * construction.
 */
package app.imageviewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransform extends BitmapTransformation {
	
	public Context context;
	
	public BlurTransform(Context context) {
		this.context = context;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {

	}

	@Override
	public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
		return blur(context,bitmap,20,outWidth,outHeight);
	}



	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  Bitmap blur(Context context, Bitmap sentBitmap, float radius, int w, int h) {
        // Scaling comes before blurring, so the blur works at the target resolution. The scaled
        // bitmap is the blur's input, and mOutBitmap, created from it, receives the result.
        Bitmap mInBitmap = Bitmap.createScaledBitmap(sentBitmap, w, h, false);
        Bitmap mOutBitmap = Bitmap.createBitmap(mInBitmap);

        // The RenderScript context and allocations are created on every call and destroyed
        // before returning.
        RenderScript rs = RenderScript.create(context);
        // U8_4 selects four unsigned 8-bit channels per pixel.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, mInBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, mOutBitmap);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only into the output allocation, so the result is copied back into the
        // bitmap before the allocations and the RenderScript context are destroyed.
        tmpOut.copyTo(mOutBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return mOutBitmap;
    }
}
