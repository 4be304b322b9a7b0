/*
 * Shows an event poster for the activity id passed in the launching intent. The base class
 * captures this poster view when saving or sharing. initViews binds the views and queues
 * aspect-ratio sizing to run after layout. When an id was passed, it then fetches the poster data
 * and posts a view log. The fetch result feeds renderPoster, which fills the texts, loads the logo
 * and avatar images, draws a QR code for the returned path and dismisses the loading indicator.
 * Without an id, only a failure toast is shown.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivityPosterBean;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

public class ActivityPoster extends BasePosterActivity {

    public LinearLayout container;
    public RelativeLayout qrCodeContainer;
    public ImageView logo;
    public ImageView qrCode;
    public ImageView avatar;
    public TextView title;
    public TextView time;
    public TextView address;
    public TextView name;
    public ImageView bottomBg;
    /**
     * -1 means no id arrived in the intent. launch always supplies one, but an intent without the
     * extra leaves -1, and initViews then skips both network calls.
     */
    public int activityId = -1;

    public RelativeLayout bottomContainer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_poster;
    }

    /**
     * createPosterBitmap draws this container, so the height set on it in initViews decides the
     * size of the saved or shared image.
     */
    @Override
    public View getPosterView() {
        return container;
    }

    @Override
    public void initViews() {
        // These lookups succeed only because the base class has already inflated getLayoutId into
        // its stub before it calls initViews.
        container = findViewById(R.id.activity_poster_container_ll);
        qrCodeContainer = findViewById(R.id.activity_poster_qecode_container_rl);
        logo = findViewById(R.id.activity_poster_logo_iv);
        qrCode = findViewById(R.id.activity_poster_qr_code_iv);
        avatar = findViewById(R.id.activity_poster_avatar_iv);
        title = findViewById(R.id.activity_poster_title_tv);
        time = findViewById(R.id.activity_poster_time_tv);
        address = findViewById(R.id.activity_poster_address_tv);
        name = findViewById(R.id.activity_poster_name_tv);
        bottomBg = findViewById(R.id.activity_poster_bottom_bg_iv);
        bottomContainer = findViewById(R.id.activity_bottom_container_rl);
        activityId = getIntent().getIntExtra("activityId", -1);

        // Size the views to the poster design's aspect ratios once they are measured
        logo.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the read until after measurement, so the width is not still 0.
                // For example, width 564 gives 564 * 159 / 282 = 318, with integer division
                // truncating.
                int height = logo.getMeasuredWidth() * 159 / 282;
                logo.getLayoutParams().height = height;
            }
        });

        bottomBg.post(new Runnable() {
            @Override
            public void run() {
                // For example, width 670 gives a bottom height of 670 * 197 / 335 = 394, applied
                // to both the container and the image. The margin is then 5 * 394 / 197 = 10,
                // which is converted with dpToPx for the QR container's top margin.
                int bottomHeight = bottomBg.getMeasuredWidth() * 197 / 335;
                bottomContainer.getLayoutParams().height = bottomHeight;
                bottomBg.getLayoutParams().height = bottomHeight;
                int qrMargin = 5 * bottomHeight / 197;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeContainer.getLayoutParams();
                layoutParams.setMargins(0, DensityUtil.dpToPx(ActivityPoster.this, qrMargin), 0, 0);

            }
        });

        container.post(new Runnable() {
            @Override
            public void run() {
                // For example, width 670 gives 670 * 595 / 335 = 1190 for the container height.
                int height = container.getMeasuredWidth() * 595 / 335;
                container.getLayoutParams().height = height;
            }
        });


        // The loading indicator is not shown on this path; renderPoster and the fetch callbacks
        // dismiss it.
        if (activityId != -1) {
            loadPosterData();
            sendActivityLog();
        } else {
            ToastUtils.showMessage("获取活动海报信息失败");
        }
    }

    private void sendActivityLog() {
        // The log call is fire-and-forget: every callback is empty, so a failed log neither alerts
        // the user nor affects the poster. It is tagged with the type "Activity" and this activity
        // id.
        ApiServiceFactory.getInstance().getArticleApi().postPosterLog(UserInfoUtils.getUserIdString(), "Activity", activityId, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson o, Object tag) {

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadPosterData() {
        ApiServiceFactory.getInstance().getArticleApi().getActivityPoster(activityId, UserInfoUtils.getUserIdString(), new ResultCallback<ActivityPosterBean>() {
            @Override
            public void onResult(ActivityPosterBean activityPosterBean, Object tag) {
                // Only response code 1001 leads to rendering. Any other code dismisses loading and
                // shows the server's message.
                if (activityPosterBean.getResponseCode() == 1001) {
                    renderPoster(activityPosterBean.getResponseData());
                } else {
                    dismissLoading();
                    ToastUtils.showMessage(activityPosterBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // A network error only dismisses the loading indicator; no message is shown.
                dismissLoading();
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }


    /**
     * Stores the id under the "activityId" key that initViews reads back.
     */
    public static void launch(Context context, int activityId) {
        Intent intent = new Intent(context, ActivityPoster.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * A null payload only dismisses the loading indicator and returns early.
     */
    private void renderPoster(ActivityPosterBean.ResponseDataBean activityPosterBean) {
        if (activityPosterBean == null) {
            dismissLoading();
            return;
        }
        // The logo shows the given color resource as its placeholder while the image path loads.
        ImageLoadUtils.loadDefaultSize(this, activityPosterBean.getImagePath(), logo, R.color.text_color_f5f6f7);
        // Fields that isEmpty reports as empty are skipped, so those views keep the text from the
        // layout.
        if (!isEmpty(activityPosterBean.getActivityTitle())) {
            title.setText(activityPosterBean.getActivityTitle());
        }
        if (!isEmpty(activityPosterBean.getTimeText())) {
            time.setText(activityPosterBean.getTimeText());
        }

        if (!isEmpty(activityPosterBean.getAddress())) {
            address.setText(activityPosterBean.getAddress());
        }

        // 100 - 2 = 98 dp, converted to pixels and used for both sides of the square QR bitmap.
        int qrSize = DensityUtil.dpToPx(this, 100 - 2);

        if (!isEmpty(activityPosterBean.getQrCodePath())) {
            // Margin "1" is passed as a string to the QR encoder. createQrBitmap also overlays the
            // app icon in the centre.
            Bitmap bitmap = createQrBitmap(activityPosterBean.getQrCodePath(), qrSize, qrSize, "1");
            ImageLoadUtils.loadBitmap(this, bitmap, qrCode, DensityUtil.dpToPx(this, 7));
        }
        ImageLoadUtils.loadHead(this, activityPosterBean.getUserHeadPic(), avatar);
        if (!isEmpty(activityPosterBean.getUserName())) {
            // Appends the fixed "推荐给你" suffix after the user's name.
            name.setText(activityPosterBean.getUserName().concat("推荐给你"));
        }
        dismissLoading();
    }


}
