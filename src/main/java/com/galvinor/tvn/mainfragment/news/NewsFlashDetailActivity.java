/*
 * Shows one news flash item fetched by id, with a link to the next item, sharing and voice
 * playback. The id arrives in the articleId extra, read both on create and in onNewIntent, which
 * reloads the same screen with the new id. loadArticle hides the voice entry, fetches the detail
 * and hands it to bindDetail, which fills the views and stores shareInfo and nextArticleId for
 * onClick to use. The share dialog is built lazily and also receives forwarded permission results,
 * and activity results and destroy both go through UMShareAPI.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.NewsFlashDetailBean;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.umeng.socialize.UMShareAPI;

import pub.devrel.easypermissions.EasyPermissions;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.TimeFormatter;
import app.util.ToastUtils;

/**
 * @pageName：快讯详情页
 */

public class NewsFlashDetailActivity extends BaseActivity implements View.OnClickListener {


    public TextView titleView, timeView, nextArticleTitleView, nextArticleContentView, nextArticleTimeView, contentView;
    public LinearLayout nextArticleLayout, voicePlayLayout;
    /**
     * Id of the item shown; 0 means no id was supplied, and then nothing is loaded.
     */
    public int articleId;
    /**
     * Null until a detail with a news flash body has been bound; showShareDialog does nothing
     * while it is null.
     */
    public NewsFlashDetailBean.ResponseDataBean.NewsFalshBean.ShareInfoBean shareInfo;
    /**
     * Only meaningful while nextArticleLayout is visible; when there is no next item it keeps its
     * previous value, which starts at 0.
     */
    public int nextArticleId;
    /**
     * Built on the first share and reused afterwards; it is also the receiver for forwarded
     * permission results.
     */
    public ShareDialog2 shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_flash_detail);
        setTitleBarVisible(false);
        initView();
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    private void initView() {
        titleView = findViewById(R.id.activity_news_flash_detail_title_tv);
        timeView = findViewById(R.id.activity_news_flash_detail_time_tv);
        nextArticleLayout = findViewById(R.id.activity_news_flash_detail_next_article_ll);
        nextArticleTitleView = findViewById(R.id.activity_news_flash_detail_next_article_title_tv);
        nextArticleContentView = findViewById(R.id.activity_news_flash_detail_next_article_content_tv);
        nextArticleTimeView = findViewById(R.id.activity_news_flash_detail_next_article_time_tv);
        contentView = findViewById(R.id.activity_news_flash_detail_content_tv);
        ImageView backView = findViewById(R.id.activity_news_flash_detail_back_iv);
        ImageView shareView = findViewById(R.id.activity_news_flash_detail_share_iv);
        voicePlayLayout = findViewById(R.id.activity_news_flash_detail_voice_play_ll);
        nextArticleLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        voicePlayLayout.setOnClickListener(this);
    }

    /**
     * Opens this screen for the given id; passing 0 opens it without loading anything.
     */
    public static void start(Context context, int articleId) {
        Intent intent = new Intent(context, NewsFlashDetailActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing extra yields 0, which skips the load.
        articleId = intent.getIntExtra("articleId", 0);
        if (articleId != 0) {
            loadArticle(articleId);
        }
    }

    private void loadArticle(int articleId) {
        // Hidden up front so the previous item's voice entry does not stay visible during the
        // load; bindDetail shows it again only when getIsShowVoice is 1.
        voicePlayLayout.setVisibility(View.GONE);
        ApiServiceFactory.getInstance().getArticleApi().getNewsFlashDetail(articleId,
                new ResultCallback<NewsFlashDetailBean>() {
                    @Override
                    public void onResult(NewsFlashDetailBean model, Object tag) {
                        dismissLoading();
                        // Any code other than 1001 shows the server's message and leaves the views
                        // as they were.
                        if (model.getResponseCode() == 1001) {
                            bindDetail(model.getResponseData());
                        } else {
                            ToastUtils.showMessage(model.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        // onComplete shows the loading indicator, and the result and error
                        // branches are the ones that dismiss it.
                        showLoading();
                    }
                }
        );
    }

    private void bindDetail(NewsFlashDetailBean.ResponseDataBean detail) {
        // A null payload only toasts; the fields and views keep their earlier values.
        if (detail == null) {
            ToastUtils.showMessage("获取快讯数据失败");
            return;
        }
        if (detail.getNewsFalsh() != null) {
            titleView.setText(detail.getNewsFalsh().getTitle() == null ? "" : detail.getNewsFalsh().getTitle());
            // IssueTimeStr holds a numeric timestamp string. When it is null or empty the time is
            // cleared; otherwise it is parsed with Long.parseLong, which throws on non-numeric
            // text, and formatted as yyyy-MM-dd HH:mm.
            if (TextUtils.isEmpty(detail.getNewsFalsh().getIssueTimeStr())) {
                timeView.setText("");
            } else {
                timeView.setText(TimeFormatter.formatTimestamp("yyyy-MM-dd HH:mm", Long.parseLong(detail.getNewsFalsh().getIssueTimeStr())));
            }

            contentView.setText(detail.getNewsFalsh().getArticleContent() == null ? ""
                    : detail.getNewsFalsh().getArticleContent());

            voicePlayLayout.setVisibility(detail.getNewsFalsh().getIsShowVoice() == 1 ? View.VISIBLE : View.GONE);

            shareInfo = detail.getNewsFalsh().getShareInfo();
        }

        // Without a next item the link row is hidden, so its click cannot fire with a stale
        // nextArticleId.
        if (detail.getNextNewsFlash() != null) {
            nextArticleLayout.setVisibility(View.VISIBLE);

            nextArticleTitleView.setText(detail.getNextNewsFlash().getTitle() == null ? ""
                    : detail.getNextNewsFlash().getTitle());
            nextArticleContentView.setText(detail.getNextNewsFlash().getArticleContent() == null ? ""
                    : detail.getNextNewsFlash().getArticleContent());
            // The next item's time goes through the relative formatter on the raw string, unlike
            // the absolute format used for the current item.
            nextArticleTimeView.setText(TimeFormatter.formatRelativeTime(detail.getNextNewsFlash().getIssueTimeStr()));
            nextArticleId = detail.getNextNewsFlash().getArticleId();
        } else {
            nextArticleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_news_flash_detail_back_iv:
                onBackPressed();
                break;
            case R.id.activity_news_flash_detail_share_iv:
                showShareDialog();
                break;
            case R.id.activity_news_flash_detail_next_article_ll:
                // Starts this same activity class for the next id; an existing instance receives
                // it through onNewIntent.
                start(this, nextArticleId);
                break;

            case R.id.activity_news_flash_detail_voice_play_ll:
                // Plays the item currently shown, using articleId rather than nextArticleId.
                NewsPlayActivity.startNewsPlayActivityWithIds(this, articleId, 2);
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        if (shareInfo == null) return;
        if (shareDialog == null) {
            // Created with null arguments. The share content is supplied by updateShareData before
            // every show, so a reused dialog always reflects the current shareInfo.
            shareDialog = new ShareDialog2(this, null, null, null, null);
        }
        shareDialog.updateShareData(shareInfo.getShareTitle(),
                shareInfo.getShareDescription(), shareInfo.getShareLink(),
                shareInfo.getShareImage());
        // Tags the share with this screen's name and the article id converted to a string.
        shareDialog.setStatIds("NewsFlashDetail", articleId + "");
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach EasyPermissions only once the share dialog exists, and the
        // dialog receives the callbacks.
        if (shareDialog != null)
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }
}
