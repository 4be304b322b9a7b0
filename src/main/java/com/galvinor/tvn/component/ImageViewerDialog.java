/*
 * Full-screen image viewer for one article that lays a title, like, comment, share and download
 * bar over the XPopup image pager. onCreate binds the views, asks the server for the user's like
 * state, fills the title and comment count, records a view, then wires the click handlers. The
 * like state lives in isThumbsUp and thumbsCount: the info query overwrites them, a successful
 * toggle flips them locally, and refreshApprovalView repaints from them. Replies count as success
 * only when responseCode is 1001.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import network.packparam.MyJson;

import app.dialog2.LoadingDialog;
import app.callback2.OnConfirmListener;
import app.share.ShareDialog2;
import app.share.ShareHelper;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.AppUtil;
import app.net.ApiServiceFactory;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;

/**
 * 功能：图片浏览dialog
 */
public class ImageViewerDialog extends ImageViewerPopupView implements View.OnClickListener {

    public TextView titleText;
    public TextView indicatorText;
    public TextView commentText;// 评论
    public ImageView shareImage;// 分享
    public ImageView commentImage;// 评论
    public ImageView approvalImage;// 点赞
    public ImageView downloadImage;// 下载
    public TextView commentNumberText;// 评论数
    public TextView approvalNumberText;// 点赞数

    /**
     * Required non-null by the constructor, yet most handlers below still return early when it is
     * null.
     */
    public ArticleListBean.ResponseDataBean.ListBean article;

    /**
     * Created lazily by showLoading and reused afterwards.
     */
    public LoadingDialog loadingDialog;
    /**
     * Only refreshApprovalView turns this and thumbsCount into what is shown.
     */
    public boolean isThumbsUp;
    public int thumbsCount;
    public ShareDialog2 helper;
    public ShareInfoBean shareInfo;

    public ImageViewerDialog(@NonNull Context context, @NonNull ArticleListBean.ResponseDataBean.ListBean article) {
        super(context);
        this.article = article;
        // Paging stops at the first and last images, and the base save button is hidden because
        // the download icon calls save() instead.
        setBgColor(Color.parseColor("#000000"));
        isInfinite(false);
        isShowSaveButton(false);
    }

    @Override
    public int getImplLayoutId() {
        // The ids looked up in onCreate must exist in this layout.
        return R.layout.dialog_image_viewer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        indicatorText = findViewById(R.id.dialog_image_viewer_indicator_tv);
        titleText = findViewById(R.id.dialog_image_viewer_title_tv);
        commentText = findViewById(R.id.dialog_image_viewer_comment_tv);
        commentNumberText = findViewById(R.id.dialog_image_viewer_comment_number_tv);
        approvalNumberText = findViewById(R.id.dialog_image_viewer_approval_number_tv);
        commentImage = findViewById(R.id.dialog_image_viewer_comment_iv);
        approvalImage = findViewById(R.id.dialog_image_viewer_approval_iv);
        shareImage = findViewById(R.id.dialog_image_viewer_share_iv);
        downloadImage = findViewById(R.id.dialog_image_viewer_down_iv);

        // Runs before the title is filled; the reply arrives asynchronously and updates the like
        // icon through refreshApprovalView.
        getArticleApprovalInfo();

        if (article != null) {
            shareInfo = article.getShareInfo();
            // A null title becomes empty and the first tag, if any, is appended as #tag#, e.g.
            // title "Report" with tag "Tech" shows "Report#Tech#".
            String title = article.getTitle() != null ? article.getTitle() : "";
            if (article.getTagList() != null && !article.getTagList().isEmpty()) {
                title = title.concat("#").concat(article.getTagList().get(0).getTagName()).concat("#");
            }
            titleText.setText(title);
            // With zero comments the count text keeps whatever the layout sets.
            if (article.getCommentCount() > 0) {
                commentNumberText.setText(String.valueOf(article.getCommentCount()));
            }
            // Posts a view record of type 38 for the article and ignores the reply; it is sent only
            // for logged-in users.
            postViewRecord(article.getArticleId());
        }

        // Listeners are bound only after every findViewById above, so the fields they use are set
        // by then.
        bindListeners();
    }

    private void bindListeners() {
        titleText.setOnClickListener(this);
        commentText.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        approvalImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
        // Empty long-press listener: a long press on an image does nothing.
        setLongPressListener(new OnImageViewerLongPressListener() {
            @Override
            public void onLongPressed(BasePopupView popupView, int position) {

            }
        });
        // Starts as "1/1", then mirrors every text change in the base popup's page indicator, so the
        // indicator follows its page text.
        indicatorText.setText("1/1");
        // tv_pager_indicator is the base popup's own page indicator view.
        tv_pager_indicator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                indicatorText.setText(editable.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The switch compares view ids against resource ids, which must be compile-time constants
        // for these case labels.
        switch (v.getId()) {
            case R.id.dialog_image_viewer_title_tv:
                // The title opens the article detail screen.
                NewsDetailActivity.start(getContext(), article.getArticleId(), false);
                break;
            case R.id.dialog_image_viewer_share_iv:
                shareToWeChat();
                break;
            case R.id.dialog_image_viewer_comment_tv:
                // Writing a comment needs a login; a guest is sent to the login screen and no
                // popup opens.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "");
                    return;
                }
                showCommentPopup(1, 1, 1);
                break;
            case R.id.dialog_image_viewer_comment_iv:
                // The comment icon opens the detail screen through startToComment rather than the
                // inline comment popup.
                if (article == null) return;
                NewsDetailActivity.startToComment(getContext(), article.getArticleId());
                break;
            case R.id.dialog_image_viewer_approval_iv:
                // Liking also needs a login.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "");
                    return;
                }
                toggleApproval();
                break;
            case R.id.dialog_image_viewer_down_iv:
                // save() is the base popup's image save.
                save();
                break;
        }
    }

    /**
     * 查询点赞信息
     */
    private void getArticleApprovalInfo() {
        // Without an article nothing is queried and the like icon keeps its layout default.
        if (article == null) return;
        ApiServiceFactory.getInstance()
                .getArticleApi()
                .getArticleBasicInfo(UserInfoUtils.getUserIdString(), article.getArticleId(),
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson result, Object tag) {
                                if (result.getInt("responseCode") == 1001) {
                                    MyJson data = result.getJson("responseData");
                                    // isThumbs equal to 1 means liked; any other value means not
                                    // liked.
                                    isThumbsUp = data.getInt("isThumbs") == 1;
                                    thumbsCount = data.getInt("thumbsCount");
                                    refreshApprovalView();
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {

                            }

                            @Override
                            public void onComplete(Object tag) {

                            }
                        });
    }

    /**
     * 点赞状态切换
     */
    private void toggleApproval() {
        // Local state flips only on a 1001 reply, e.g. 5 likes unliked becomes liked with 6; any
        // other reply or an error leaves icon and count unchanged and shows the server's message.
        if (article == null) return;
        ApiServiceFactory.getInstance()
                .getArticleApi()
                .articleOperation(1, UserInfoUtils.getUserIdString(),
                        article.getArticleId(), new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson result, Object tag) {
                                if (result.getInt("responseCode") == 1001) {
                                    isThumbsUp = !isThumbsUp;
                                    if (isThumbsUp) {
                                        thumbsCount++;
                                    } else {
                                        thumbsCount--;
                                    }
                                    refreshApprovalView();
                                } else {
                                    ToastUtils.showMessage(result.getString("responseMessage"));
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object tag) {

                            }
                        });
    }

    /**
     * Guests send nothing; for logged-in users the reply and any error are discarded.
     */
    private void postViewRecord(int articleId) {
        if (!UserInfoUtils.isLoggedIn())
            return;
        ApiServiceFactory.getInstance()
                .getUserApi()
                .createUserCardInfo(UserInfoUtils.getUserIdString(),
                        38,
                        articleId,
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson result, Object tag) {
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {

                            }

                            @Override
                            public void onComplete(Object tag) {

                            }
                        });
    }

    /**
     * Shares the current page's file name to WeChat as an image through ShareHelper.
     */
    private void shareToWeChat() {
        // position is the current page index from the base popup; the bounds check stops a share when the
        // page has no matching file name.
        if (article != null && article.getFileNames() != null && position < article.getFileNames().size()) {
            ShareHelper shareHelper = new ShareHelper(getContext());
            // The file name string itself is handed to UMImage as the image source.
            UMImage image = new UMImage(getContext(), article.getFileNames().get(position));
            shareHelper.shareImage(SHARE_MEDIA.WEIXIN, image);
        }
    }

    /**
     * 评论弹窗
     */
    private void showCommentPopup(final int moduleType, final int infoId, final int newType) {
        // Opens a bottom text input with the soft keyboard raised and no dimmed background;
        // confirming passes the typed text to postComment.
        CustomEditTextBottomPopup popup = new CustomEditTextBottomPopup(getContext());
        popup.setOnCustomEditTextListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                postComment(text);
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(getContext()).hasShadowBg(false).autoOpenSoftInput(true).asCustom(popup).show();
    }

    /**
     * 发表评论
     */
    private void postComment(final String text) {
        if (article == null) {
            return;
        }
        // The device's Android id is sent in the argument named phone.
        String phone = AppUtil.getAndroidId(getContext());
        ApiServiceFactory.getInstance().getArticleApi().addComment(1, UserInfoUtils.getUserIdString(),
                article.getArticleId(), 0, phone,
                text, -1, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson result, Object tag) {
                        // Both reply and error hide the loading dialog; a 1001 reply shows a
                        // success toast, anything else the server's message.
                        dismissLoading();
                        if (result.getInt("responseCode") == 1001) {
                            ToastUtils.showMessage("发布成功");
                        } else {
                            ToastUtils.showMessage(result.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * Liked shows the selected icon and red count text, otherwise the unselected icon and white
     * text; a count of 0 hides the number.
     */
    private void refreshApprovalView() {
        approvalImage.setImageResource(isThumbsUp ? R.mipmap.news_detail_btn_uup_sel : R.mipmap.common_image_btn_up_unsel);
        approvalNumberText.setVisibility(thumbsCount > 0 ? VISIBLE : GONE);
        approvalNumberText.setTextColor(Color.parseColor(isThumbsUp ? "#FFFD4246" : "#FFFFFF"));
        approvalNumberText.setText(String.valueOf(thumbsCount));
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
