/*
 * Turns text into a QR code bitmap with ZXing and can paint a scaled logo over its center.
 * createQrCode encodes the content into a BitMatrix at the requested pixel size, maps each bit to
 * one of two colors supplied by the caller and copies them into an ARGB_8888 bitmap. overlayLogo
 * draws such a bitmap onto a new canvas and then draws the logo scaled around the canvas center.
 * The output of the first method is the natural input for the second.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 生成二维码Bitmap
     *
     * @param content      内容
     * @param widthPix     图片宽度
     * @param heightPix    图片高度
     * @param character_set 字符集,为空时不设置
     * @param error_correction 容错级别,为空时不设置
     * @param margin 空白边距,为空时不设置
     * @param color_black 黑色色块对应的颜色
     * @param color_white 白色色块对应的颜色
     * @return 二维码图片,内容为空、尺寸为负或编码失败时为null
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix, String character_set, String
            error_correction, String margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // A width or height of zero or less cannot make a bitmap, so such sizes skip
            // straight to the null return.
            if (widthPix > 0 && heightPix > 0) {
                // 配置参数
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                if (!TextUtils.isEmpty(character_set)) {
                    //字符转码格式
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }
                if (!TextUtils.isEmpty(error_correction)) {
                    //容错级别
                    hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }
                if (!TextUtils.isEmpty(margin)) {
                    //空白边距
                    hints.put(EncodeHintType.MARGIN, margin);
                }
                // 生成二维矩阵,编码时指定大小
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
                // 二维矩阵转为一维像素数组
                int[] pixels = new int[widthPix * heightPix];
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = color_black;
                        } else {
                            pixels[y * widthPix + x] = color_white;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // A stride of widthPix matches the row-major layout of the pixels array filled
                // above.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中心绘制缩放后的logo
     *
     * @param qrcode   二维码
     * @param logo     logo
     * @param partRatio 支持填充二维码的范围0-1，比如0.2
     * @return 合成后的图片,二维码为null时为null,logo为null时为原二维码
     */
    public static Bitmap overlayLogo(Bitmap qrcode, Bitmap logo, float partRatio) {
        if (qrcode == null) {
            return null;
        }
        if (logo == null) {
            return qrcode;
        }
        // Values outside 0 to 1 fall back to 0.2. A ratio of exactly 0 is kept, which makes both
        // scale factors 0, so the logo is not drawn at all.
        if (partRatio < 0 || partRatio > 1) {
            partRatio = 0.2f;//默认值
        }
        //获取图片的宽高
        int qrcodeWidth = qrcode.getWidth();
        int qrcodeHeight = qrcode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Drawing into a fresh bitmap leaves the qrcode argument unchanged.
        Bitmap bitmap = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrcode, 0, 0, null);

        //最终位置是，logo缩放后的中心点位置
        int centerX = qrcodeWidth / 2;
        int centerY = qrcodeHeight / 2;

        //算出缩放比例
        float scaleWidthFactor = qrcodeWidth * partRatio / logoWidth;
        float scaleHeightFactor = qrcodeHeight * partRatio / logoHeight;
        canvas.scale(scaleWidthFactor, scaleHeightFactor, centerX, centerY);

        // The logo is centered on the pivot in unscaled coordinates, and scaling about that same
        // pivot shrinks it in place, so it stays centered.
        canvas.drawBitmap(logo, centerX - (logoWidth / 2), centerY - (logoHeight / 2), null);

        return bitmap;
    }
}
