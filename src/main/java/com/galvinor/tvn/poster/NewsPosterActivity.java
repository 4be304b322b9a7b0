/*
 * Builds a news article poster in Chinese or English for the article id carried in the intent.
 * initViews reads the "articleId" and "isEn" extras. When isEn is set, it switches the labels, the
 * logo and the description block to English. When an id was given, it fetches the poster article
 * and posts a view log. A 1001 response fills the time, title, summary and a 60 dp QR code,
 * skipping empty fields. getPosterView returns the container that holds these views.
 */
package com.galvinor.tvn.poster;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NewsPosterBean;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ImageLoadUtils;

/**
 * 资讯海报页面（中文/英文）
 */

public class NewsPosterActivity extends BasePosterActivity {

    /**
     * -1 means no article id was passed; initViews then loads nothing and shows a toast.
     */
    public int newsId = -1;
    public LinearLayout container;
    public TextView hotTv;
    public TextView timeTv;
    public TextView titleTv;
    public TextView contentTv;
    public ImageView qrCodeIv;
    public ImageView logoIv;
    /**
     * Read from the "isEn" extra. It selects the English texts, the log type "EnNews", the
     * language flag 1 in the article request and the saved toast.
     */
    public boolean isEn;

    /**
     * Opens the Chinese poster; startWithLanguage sets both extras.
     */
    public static void start(Context context, int newsId) {
        startWithLanguage(context, newsId, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_poster;
    }

    @Override
    public void initViews() {
        container = findViewById(R.id.activity_news_poster_container_ll);
        hotTv = findViewById(R.id.activity_news_poster_hot_tv);
        timeTv = findViewById(R.id.activity_news_poster_time_tv);
        titleTv = findViewById(R.id.activity_news_poster_title_tv);
        contentTv = findViewById(R.id.activity_news_poster_content_tv);
        qrCodeIv = findViewById(R.id.activity_news_poster_qr_code_iv);
        logoIv = findViewById(R.id.activity_news_poster_logo_iv);
        LinearLayout chineseDesLL = findViewById(R.id.activity_news_poster_chinese_des_ll);
        LinearLayout enDesLL = findViewById(R.id.activity_news_poster_en_des_ll);
        newsId = getIntent().getIntExtra("articleId", -1);
        isEn = getIntent().getBooleanExtra("isEn", false);
        // Only the English branch rewrites the button texts, labels and logo. The Chinese branch
        // only swaps which description block is visible, leaving the layout's own texts in place.
        if (isEn) {
            saveButton.setText("Save Image");
            shareCircleText.setText("Share on Moments");
            shareWechatText.setText("Send to Chat");
            hotTv.setText("Hot news");
            logoIv.setImageResource(R.mipmap.ic_poster_logo_en);
            enDesLL.setVisibility(View.VISIBLE);
            chineseDesLL.setVisibility(View.GONE);
        } else {
            enDesLL.setVisibility(View.GONE);
            chineseDesLL.setVisibility(View.VISIBLE);
        }
        if (newsId != -1) {
            loadPosterData();
            reportView();
        } else {
            ToastUtils.showMessage("获取海报信息失败");
        }

    }

    /**
     * The saved toast is wanted only for the English poster: true when isEn is set, false
     * otherwise.
     */
    @Override
    public boolean shouldShowSavedToast() {
        if (isEn) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getPosterView() {
        return container;
    }

    /**
     * Logs the view as "EnNews" or "News" together with the article id; the callbacks are empty,
     * so a failed log has no visible effect.
     */
    private void reportView() {
        ApiServiceFactory.getInstance().getArticleApi().postPosterLog(
                UserInfoUtils.getUserIdString(), isEn ? "EnNews" : "News", newsId, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {
                    }
                });

    }

    /**
     * The language flag is 1 for English and 0 for Chinese. Any code other than 1001 dismisses
     * loading and toasts the server message, and a network error toasts the error message.
     */
    private void loadPosterData() {
        ApiServiceFactory.getInstance().getArticleApi().getPosterArticle(newsId,
                UserInfoUtils.getUserIdString(), isEn ? 1 : 0, new ResultCallback<NewsPosterBean>() {

                    @Override
                    public void onResult(NewsPosterBean posterBean, Object o) {
                        if (posterBean.getResponseCode() == 1001) {
                            bindArticle(posterBean.getResponseData());
                        } else {
                            dismissLoading();
                            ToastUtils.showMessage(posterBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }
                });

    }

    private void bindArticle(NewsPosterBean.ResponseDataBean dataBean) {
        // A null payload only dismisses the loading indicator and returns.
        if (dataBean == null) {
            dismissLoading();
            return;
        }
        // Each text is set only when it is non-empty, so a missing field keeps whatever the layout
        // already shows.
        if (!isEmpty(dataBean.getIssueTimeStr())) {
            timeTv.setText(dataBean.getIssueTimeStr());
        }
        if (!isEmpty(dataBean.getArticleTitle())) {
            titleTv.setText(dataBean.getArticleTitle());
        }
        if (!isEmpty(dataBean.getBriefContent())) {
            contentTv.setText(dataBean.getBriefContent());
        }
        if (!isEmpty(dataBean.getQrCodePath())) {
            // The QR bitmap is generated from the path string at the same 60 dp value for width
            // and height, then loaded into qrCodeIv with a 5 dp value.
            int size = DensityUtil.dp2px(this, 60.0F);
            ImageLoadUtils.loadBitmap(this, createQrBitmap(dataBean.getQrCodePath(), size, size, "2"), qrCodeIv, DensityUtil.dp2px(this, 5.0F));
        }
        dismissLoading();
    }

    /**
     * Writes the id under "articleId" and the language under "isEn", the two keys initViews reads
     * back.
     */
    public static void startWithLanguage(Context context, int articleId, boolean isEn) {
        Intent intent = new Intent(context, NewsPosterActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("isEn", isEn);
        context.startActivity(intent);
    }
}
