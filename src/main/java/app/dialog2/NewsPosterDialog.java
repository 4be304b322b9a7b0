/*
 * Bottom sheet that builds a shareable poster for one article. The summary is filled in at once,
 * while the title and a QR code arrive from the poster request started in the constructor. The
 * poster layout is later drawn into a bitmap. That bitmap is either shared to WeChat or WeChat
 * Moments through ShareHelper, or written to the pictures directory and added to the gallery.
 * Tapping the transparent area around the poster closes the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NewsPosterBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.UUID;

import app.net.ApiServiceFactory;
import app.dialog.FullWidthDialog;
import app.share.ShareHelper;
import app.util.CacheUtils;
import app.util.DensityUtil;
import app.util.ExternalStorageUtils;
import app.util.QrCodeUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ViewUtil;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.bumptech.glide.Glide;

public class NewsPosterDialog extends FullWidthDialog implements View.OnClickListener {
    public final ImageView qrCodeView;
    public final RelativeLayout posterLayout;
    public final TextView titleView;
    public final TextView contentView;
    public ShareHelper shareHelper;
    public Context context;

    public NewsPosterDialog(@NonNull Context context, int articleId, String summary) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_news_poster);
        this.context = context;
        shareHelper = new ShareHelper(this.context);
        contentView = findViewById(R.id.dialog_news_poster_content_tv);
        titleView = findViewById(R.id.dialog_news_poster_title_tv);
        qrCodeView = findViewById(R.id.dialog_news_poster_qrcode_iv);
        LinearLayout wxcircleLayout = findViewById(R.id.dialog_news_poster_wxcircle_ll);
        LinearLayout wxLayout = findViewById(R.id.dialog_news_poster_wx_ll);
        LinearLayout saveLayout = findViewById(R.id.dialog_news_poster_save_ll);
        posterLayout = findViewById(R.id.dialog_news_poster_rl);
        wxcircleLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        findViewById(R.id.dialog_news_poster_trans_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty summary leaves the layout's own text in place.
        if (!TextUtils.isEmpty(summary)) {
            contentView.setText(summary);
        }
        // The request is asynchronous, so the dialog can be shown before the title and QR code are
        // set.
        requestPoster(articleId);
    }

    private void requestPoster(int articleId) {
        ApiServiceFactory.getInstance().getArticleApi().getPosterArticle(articleId, UserInfoUtils.getUserIdString(), 0, new ResultCallback<NewsPosterBean>() {
            @Override
            public void onResult(NewsPosterBean newsPosterBean, Object o) {
                // Only response code 1001 leads to the poster being filled. Any other code shows
                // the server's message.
                if (newsPosterBean.getResponseCode() == 1001) {
                    showPoster(newsPosterBean.getResponseData());
                } else {
                    ToastUtils.showMessage(newsPosterBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object error) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });

    }


    /**
     * A null data block leaves the poster as it is. The title and the QR code are each applied
     * only when their text is non-empty.
     */
    private void showPoster(NewsPosterBean.ResponseDataBean posterInfo) {
        if (posterInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(posterInfo.getArticleTitle())) {
            titleView.setText(posterInfo.getArticleTitle());
        }
        if (!TextUtils.isEmpty(posterInfo.getQrCodePath())) {
            // The QR code is square, with both sides set to the pixel value returned for 60 dp.
            int dp = DensityUtil.dp2px(context, 60f);
            Bitmap qrCode = createQrCode(posterInfo.getQrCodePath(), dp, dp, "1");
            Glide.with(context).load(qrCode).into(qrCodeView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_news_poster_save_ll:
                // The save path dismisses first and then draws the poster layout into a bitmap.
                // The share paths keep the dialog open.
                dismiss();
                savePoster();
                break;
            case R.id.dialog_news_poster_wxcircle_ll:
                shareToWechatCircle();
                break;
            case R.id.dialog_news_poster_wx_ll:
                shareToWechat();
                break;
            default:
                break;
        }
    }

    public void shareToWechatCircle() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("分享失败");
            return;
        }
        UMImage image = new UMImage(context, bitmap);
        shareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, image);
    }

    public void shareToWechat() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("分享失败");
            return;
        }
        UMImage image = new UMImage(context, bitmap);
        shareHelper.shareImage(SHARE_MEDIA.WEIXIN, image);
    }

    // Renders the poster layout into a bitmap
    private Bitmap createPosterBitmap() {
        // Uses the layout's measured size, so the poster must already have been laid out, which
        // means the dialog has been shown, before any share or save. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(posterLayout.getMeasuredWidth(),
                posterLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        posterLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Encodes the URL as UTF-8 in black on white with the given margin, then hands the result and
     * the app icon to overlayLogo with a 0.2 factor. Height is the second argument and width the
     * third.
     */
    public Bitmap createQrCode(String url, int height, int width, String margin) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app);
        Bitmap qrCode = QrCodeUtils.createQrCode(url, height, width, "UTF-8", null, margin, android.graphics.Color.BLACK, android.graphics.Color.WHITE);
        return QrCodeUtils.overlayLogo(qrCode, logo, 0.2f);
    }

    public void savePoster() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("保存失败");
            return;
        }
        // A null directory means no external pictures directory was available, and nothing is
        // written.
        String pictureBaseDir = ExternalStorageUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES);
        if (pictureBaseDir == null) {
            ToastUtils.showMessage("图片保存失败");
            return;
        }
        // A random UUID name keeps each save from overwriting an earlier poster.
        String imageName = UUID.randomUUID() + ".JPEG";

        ViewUtil.saveBitmap(bitmap, imageName, pictureBaseDir);

        // The gallery step gets the absolute path of the file just written, so it must run after
        // saveBitmap.
        File file = new File(pictureBaseDir, imageName);
        CacheUtils.saveImageToGallery(context, file.getAbsolutePath());
        ToastUtils.showCommonSuccess("保存成功");
    }
}
