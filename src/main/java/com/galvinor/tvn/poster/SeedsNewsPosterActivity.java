/*
 * Shows a news poster for one article whose content is fetched from the server. launch passes only
 * the article id, and initViews reads it with a default of -1. When an id is present, initViews
 * requests the poster article and sends a poster log; otherwise it shows a failure toast. A
 * response code of 1001 routes the payload through bindData to fillPoster, which fills the time,
 * title, summary and a QR code with a logo and then dismisses loading.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NewsPosterBean;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

public class SeedsNewsPosterActivity extends BasePosterActivity {

    public LinearLayout container;

    public TextView timeView;

    public TextView posterTitleView;

    public TextView contentView;

    public ImageView qrCodeView;

    /**
     * -1 marks a missing article id, and initViews then skips both requests.
     */
    public int articleId = -1;

    /**
     * Static entry point used by the request callback; it only forwards to fillPoster on the given
     * activity.
     */
    public static void bindData(SeedsNewsPosterActivity activity, NewsPosterBean.ResponseDataBean data) {
        activity.fillPoster(data);
    }


    /**
     * 发送点击海报按钮
     */
    private void requestStoragePermission() {
        // Logs the poster with type "News" and the article id; the callbacks are empty, so the
        // outcome does not affect the screen.
        ApiServiceFactory.getInstance().getArticleApi().postPosterLog(UserInfoUtils.getUserIdString(), "News",
                articleId, new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo error, Object fromTag) {

                    }


                    @Override
                    public void onComplete(Object fromTag) {

                    }


                    @Override
                    public void onResult(MyJson jsonData, Object fromTag) {

                    }
                });
    }

    /**
     * 请求数据
     */
    private void bindBaseViews() {
        ApiServiceFactory.getInstance().getArticleApi().getPosterArticle(articleId, UserInfoUtils.getUserIdString(), 0, new ResultCallback<NewsPosterBean>() {
            @Override
            public void onResult(NewsPosterBean jsonData, Object fromTag) {
                // Only code 1001 is treated as success; any other code dismisses loading and shows
                // the server's message instead.
                if (jsonData.getResponseCode() == 1001) {
                    bindData(SeedsNewsPosterActivity.this, jsonData.getResponseData());
                } else {
                    dismissLoading();
                    ToastUtils.showMessage(jsonData.getResponseMessage());
                }
            }


            @Override
            public void onError(ErrorInfo error, Object fromTag) {
                // A request error shows its message and dismisses loading.
                ToastUtils.showMessage(error.getMessage());
                dismissLoading();
            }


            @Override
            public void onComplete(Object fromTag) {
                showLoading();
            }
        });
    }

    @Override
    public View getPosterView() {
        return container;
    }


    @Override
    public void initViews() {
        container = findViewById(R.id.activity_news_poster_container_ll);
        timeView = findViewById(R.id.activity_news_poster_time_tv);
        posterTitleView = findViewById(R.id.activity_news_poster_title_tv);
        contentView = findViewById(R.id.activity_news_poster_content_tv);
        qrCodeView = findViewById(R.id.activity_news_poster_qr_code_iv);

        articleId = getIntent().getIntExtra("articleId", -1);
        if (articleId != -1) {
            bindBaseViews();
            requestStoragePermission();
        } else {
            ToastUtils.showMessage("获取海报信息失败");
        }

    }


    @Override
    public boolean shouldShowSavedToast() {
        return false;
    }


    public static void launch(Context context, int articleId) {
        Intent intent = new Intent(context, SeedsNewsPosterActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    private void fillPoster(NewsPosterBean.ResponseDataBean data) {
        // A null payload only dismisses the loading indicator and returns early.
        if (data == null) {
            dismissLoading();
            return;
        }
        // Each field is set only when it is non-empty, so missing fields keep whatever the layout
        // shows.
        if (!isEmpty(data.getIssueTimeStr())) {
            timeView.setText(data.getIssueTimeStr());
        }
        if (!isEmpty(data.getArticleTitle())) {
            posterTitleView.setText(data.getArticleTitle());
        }
        if (!isEmpty(data.getBriefContent())) {
            contentView.setText(data.getBriefContent());
        }

        if (!isEmpty(data.getQrCodePath())) {
            // The QR code is a 60dp square with the ic_seeds_logo resource drawn into it, unlike
            // the plain 64dp code on the project poster.
            int width = DensityUtil.dp2px(this, 60);
            Bitmap bitmap = createQrBitmapWithLogo(data.getQrCodePath(), R.mipmap.ic_seeds_logo, width, width, "1");
            ImageLoadUtils.loadBitmap(this, bitmap, qrCodeView, DensityUtil.dp2px(this, 5));
        }
        // The null branch above also dismisses loading, so both exits of this method hide it.
        dismissLoading();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_seeds_news_poster;
    }
}
