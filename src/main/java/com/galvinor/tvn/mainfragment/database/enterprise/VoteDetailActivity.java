/*
 * Shows one vote's detail page: a WebView with the vote's H5 page, a like-and-share strip and a
 * threaded comment list, all stacked as header views above the comments in one RecyclerView.
 * onCreate binds views, builds the headers in init and fetches the first comment page, and every
 * onResume refetches the vote detail, which supplies the page URL, share data and like state.
 * Comments live in one flat list shared with CommentAdapter. The editor, like, reply and delete
 * flows each call the server first and change that list only when the response code is 1001. The
 * H5 page calls back into this activity through JavaScript bridge methods registered under the
 * name android.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CommentAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ArticleCommentBean;
import com.galvinor.tvn.bean.CommentBean;
import com.galvinor.tvn.bean.VoteBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.widget.CustomEditTextBottomPopup;
import com.galvinor.tvn.widget.CustomFooter;
import com.galvinor.tvn.widget.StatusView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.ApiServiceFactory;
import app.callback2.OnConfirmListener;
import app.callback2.OnIntArgListener;
import app.dialog2.CommonAlertDialog;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.AppUtil;
import app.util.ImageLoadUtils;
import app.util.Logger;
import app.util.SignUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;

public class VoteDetailActivity extends BaseActivity {

    /**
     * Used both as the intgr_key query value and as the first part of the string signed in
     * signRequest; appSecret is appended last to that string and is never put in the URL.
     */
    private final String appKey = "YOUR_INTGR_KEY";
    private final String appSecret = "YOUR_INTGR_SECRET";

    @BindView(R.id.activity_vote_detail_titleBar_back_iv)
    ImageView activityVoteDetailTitleBarBackIv;
    @BindView(R.id.activity_vote_detail_title_tv)
    TextView mTitleTv;
    @BindView(R.id.activity_vote_detail_titleBar_share_iv)
    ImageView activityVoteDetailTitleBarShareIv;
    @BindView(R.id.activity_vote_detail_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_vote_detail_status_view)
    StatusView mStatusView;
    @BindView(R.id.activity_vote_detail_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_vote_detail_more_rank_tv)
    TextView mMoreRankTv;
    @BindView(R.id.activity_vote_detail_comment_tv)
    TextView mBottomCommentTv;
    @BindView(R.id.activity_vote_detail_share_iv)
    ImageView mBottomShareIv;
    /**
     * Read from the voteId extra in init and onNewIntent, defaulting to 0 when the extra is
     * absent; every vote, comment and like request sends it.
     */
    private int voteId;


    /**
     * Created lazily by ensureShareHelper once shareLink is known, so it stays null until
     * loadVoteDetail has succeeded; the share buttons and the permission callback all check for
     * null.
     */
    private ShareDialog2 shareHelper;
    private String shareTitle;
    private String shareDescription;
    private String shareLink;
    private String shareImage;
    /**
     * Set from the vote detail response; loadWebContent does nothing while it is empty or null.
     */
    private String pageUrl;
    /**
     * Passed to the share helper together with shareImage through setShareLink.
     */
    private String weChatAppletPath;

    private Bitmap shareBitmap;
    private WrapperAdapter wrapperAdapter;
    private WebView webView;
    private CommentAdapter commentAdapter;
    private ImageView approvalIv;
    private LottieAnimationView approvalLottieView;
    private TextView approvalCountTv;
    //评论
    private List<ArticleCommentBean> comments = new ArrayList<>();
    private TextView commentCountTv;
    /**
     * Filled with the comment count, so a count of 12 shows as 评论（12）.
     */
    private String commentCountFormat = "评论（%d）";
    private LinearLayout commentLayout;
    /**
     * Starts from the value the comment list response reports and is then moved by one on each
     * top-level add or delete.
     */
    private int commentCount;
    //查询评论
    private int currentPage = 1;
    /**
     * Rows asked for in each comment page request.
     */
    private final int pageSize = 30;
    // 用户是否点赞
    private boolean isThumbs;

    // 总的点赞数量
    private int thumbsCount;

    /**
     * Launches the screen with the vote id under the voteId extra, the same key that init and
     * onNewIntent read.
     */
    public static void start(Context context, int voteId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("voteId", voteId);
        context.startActivity(intent);
    }


    /**
     * Only swaps voteId; the onResume that follows reloads the vote detail for the new id, while
     * the comment list already shown is not refetched here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        voteId = intent.getIntExtra("voteId", 0);
    }


    /**
     * Both share icons open the same dialog, and the bottom comment button opens the editor for a
     * top-level comment (commentType 0) with the same arguments that the header's comment entry
     * and the adapter's onUpdate use.
     */
    @OnClick({R.id.activity_vote_detail_titleBar_back_iv, R.id.activity_vote_detail_titleBar_share_iv, R.id.activity_vote_detail_more_rank_tv, R.id.activity_vote_detail_share_iv, R.id.activity_vote_detail_comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_vote_detail_titleBar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_vote_detail_titleBar_share_iv:
            case R.id.activity_vote_detail_share_iv:
                showShareDialog();
                break;
            case R.id.activity_vote_detail_more_rank_tv://更多榜单
                AllVoteActivity.launch(this);
                break;
            case R.id.activity_vote_detail_comment_tv:
                showCommentEditor(0, 100, 1);
                break;
            default:
                break;
        }
    }

    //初始化
    private void init() {
        // Builds three header views in order (web content, like and share strip, comment entry)
        // above the comment list; toggleCommentThumb later offsets positions by the header count,
        // so the number of headers matters.
        voteId = getIntent().getIntExtra("voteId", 0);
        final LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(this, comments);
        wrapperAdapter = new WrapperAdapter(commentAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // Adapter callbacks are routed by argument count: three ints open a reply editor, four ask
        // to delete, two toggle a comment like, and none opens a top-level comment editor.
        commentAdapter.setListener(new OnIntArgListener() {
            @Override
            public void onTriplet(int commentType, int parentCommentId, int position) {
                showCommentEditor(commentType, parentCommentId, position);
            }

            @Override
            public void onQuad(int commentLevel, int commentUserId, int commentId, int position) {
                confirmDeleteComment(commentLevel, commentUserId, commentId, position);
            }

            @Override
            public void onPair(int commentId, int position) {
                //点赞
                int isThumb = comments.get(position).getIsThumb();
                // Passes 1 when the row is not yet liked and 100 when it is; the row's own state
                // is flipped only after the server accepts.
                toggleCommentThumb(isThumb == 0 ? 1 : 100, commentId, position);
            }

            @Override
            public void onUpdate() {
                showCommentEditor(0, 100, 1);
            }
        });
        // Pull-to-refresh is off, so load-more is the only paging trigger, and it does not fire
        // while the content is shorter than the screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //评论
                loadComments();
            }
        });

        // The loading overlay stays until the WebView reports full progress in the chrome client
        // below.
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.setType(StatusView.StatusTypeEnum.LOADING);
        //初始化头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.vote_detail_content_view, null, false);
        webView = headerView.findViewById(R.id.vote_detail_web_view);
        WebSettings settings = webView.getSettings();
        // Mixed-content mode exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        //显示太宽
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this activity's @JavascriptInterface methods (deliver, login, showDialog,
        // toCanvass) to page scripts as window.android.
        webView.addJavascriptInterface(this, "android");

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress hides the overlay; a page that never completes leaves it
                // visible.
                if (newProgress == 100) {
                    mStatusView.setVisibility(View.GONE);
                }
            }
        });
        // Header order follows the addHeaderView calls: this web header first, then the like and
        // share strip, then the comment entry.
        wrapperAdapter.addHeaderView(headerView);

        /* 底部分享 */
        View shareView = LayoutInflater.from(this).inflate(R.layout.news_detail_share_view, null, false);
        RelativeLayout approvalLayout = shareView.findViewById(R.id.news_detail_approval_rl);
        approvalLottieView = shareView.findViewById(R.id.news_detail_approval_lottie_view);
        approvalIv = shareView.findViewById(R.id.news_detail_approval_iv);
        approvalCountTv = shareView.findViewById(R.id.news_detail_approval_tv);
        RelativeLayout wxShareLayout = shareView.findViewById(R.id.news_detail_share_wx_rl);
        RelativeLayout pyqShareLayout = shareView.findViewById(R.id.news_detail_share_pyq_ll);

        // Liking requires a logged-in user; otherwise the login screen opens with its own
        // transition and no like is sent.
        approvalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoUtils.isLoggedIn()) {
                    toggleApproval();
                } else {
                    LoginActivity.start(VoteDetailActivity.this, false, "vote_comment_approval");
                    overridePendingTransition(R.anim.login_in, R.anim.login_out);
                }
            }
        });

        wxShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inline share buttons ignore rapid repeat taps and do nothing until the vote
                // detail has supplied a share link; unlike showShareDialog they do not refresh the
                // helper's data first.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ensureShareHelper();
                if (shareHelper == null) {
                    return;
                }
                shareHelper.shareContent();
            }
        });
        pyqShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ensureShareHelper();
                if (shareHelper == null) {
                    return;
                }
                // Targets WEIXIN_CIRCLE directly, while the WeChat button calls shareContent.
                shareHelper.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        wrapperAdapter.addHeaderView(shareView);

        /* 底部增加评论 */
        View commentView = LayoutInflater.from(this).inflate(R.layout.news_detail_comment_view, null, false);
        ImageView commentAvatarIv = commentView.findViewById(R.id.news_detail_comment_flag_comment_avatar_iv);
        commentCountTv = commentView.findViewById(R.id.news_detail_comment_flag_count_tv);
        TextView commentTv = commentView.findViewById(R.id.news_detail_comment_flag_comment_tv);
        commentLayout = commentView.findViewById(R.id.news_detail_comment_flag_comment_ll);
        // The avatar comes from the stored user info at the time init runs.
        ImageLoadUtils.loadHead(this, UserInfoUtils.getHeadImage(), commentAvatarIv);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentEditor(0, 100, 1);
            }
        });
        wrapperAdapter.addHeaderView(commentView);
    }

    //js交互跳转企业页
    @JavascriptInterface
    public void deliver(int vId) {
        // Called from page script with a company id, which is passed to EnterpriseIndexActivity as
        // the companyId extra.
        Intent intent = new Intent(this, EnterpriseIndexActivity.class);
        intent.putExtra("companyId", vId);
        startActivity(intent);
    }

    //js交互跳转登录
    @JavascriptInterface
    public void login() {
        // Lets the page ask for login; no transition override is applied here, unlike the native
        // login paths.
        LoginActivity.start(this, false, "vote_detail_h5_bridge");
    }

    @JavascriptInterface
    public void showDialog(final int type, final String msg) {
        // Type 0 shows a one-button alert, type 1 a toast, and any other type nothing; an empty or
        // null message is dropped before either.
        Logger.info("type---->" + type);
        Logger.info("msg----->" + msg);
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // Bridge methods are invoked on a WebView background thread, so the dialog or toast is
        // posted to the UI thread through the WebView.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    CommonAlertDialog dialog = new CommonAlertDialog(VoteDetailActivity.this, "", "知道了", msg);
                    dialog.setLeftHidden(true);
                    dialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });

                    dialog.show();
                } else if (type == 1) {
                    ToastUtils.showMessage(msg);
                }
            }
        });
    }

    //点赞
    private void toggleApproval() {
        // Toggles the vote like on the server. Only a 1001 response flips isThumbs and moves
        // thumbsCount by one; any other code leaves the UI untouched with no message.
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().voteThumbs(userId, voteId, new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo error, Object arg1) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object arg1) {

            }

            @Override
            public void onResult(MyJson jsonObj, Object arg1) {
                int responseCode = jsonObj.getInt("responseCode");
                if (responseCode == 1001) {
                    // 点赞
                    isThumbs = !isThumbs;
                    // Liking swaps the static icon for the Lottie view and plays it; unliking
                    // resets the animation to frame zero and hides it.
                    if (isThumbs) {
                        thumbsCount++;
                        approvalCountTv.setText(String.valueOf(thumbsCount));
                        approvalCountTv.setTextColor(getResources().getColor(R.color.text_color_red));
                        approvalIv.setVisibility(View.GONE);
                        approvalLottieView.setVisibility(View.VISIBLE);
                        approvalLottieView.playAnimation();
                    } else {
                        thumbsCount--;
                        // Once the count falls to zero or below, the placeholder label replaces
                        // the number; for example 1 liked and then unliked gives 0 and shows 点赞.
                        if (thumbsCount <= 0) {
                            approvalCountTv.setText("点赞");
                        } else {
                            approvalCountTv.setText(String.valueOf(thumbsCount));
                        }
                        approvalCountTv.setTextColor(getResources().getColor(R.color.text_color_black));
                        approvalIv.setVisibility(View.VISIBLE);
                        approvalLottieView.setProgress(0.0f);
                        approvalLottieView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach EasyPermissions with the share helper as the receiver, and only
        // once the helper exists.
        if (shareHelper != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareHelper);
        }
    }

    /**
     * Builds the helper at most once; while shareLink is still null because the detail has not
     * loaded, it leaves shareHelper null, which every caller checks.
     */
    private void ensureShareHelper() {
        if (shareHelper != null) return;
        if (shareLink != null) {
            shareHelper = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            shareHelper.setShareLink(shareImage, weChatAppletPath);
            shareHelper.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        ButterKnife.bind(this);
        // Hides the base title bar and uses dark status bar icons before init builds the views.
        isShowStatusBarAndTitleBar(false);
        WindowUtil.setLightStatusBar(getWindow(), true);
        // init must run before loadComments, because the comment callbacks write to commentLayout
        // and commentCountTv, which init creates.
        init();
        loadComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or another screen refetches the page URL,
        // share data and like state and reloads the WebView.
        loadVoteDetail();
    }

    private void loadWebContent() {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        // Appends a query with the key, the user id, a Unix-seconds timestamp, the signed token
        // and a random number from 0 to 99; the random number makes each load's URL differ.
        String baseUrl = "?source=APP&intgr_key=%1$s&intgr_userId=%2$s&intgr_timestamp=%3$s&intgr_token=%4$s&random=%5$d";
        String userId = UserInfoUtils.getUserIdString();
        // Milliseconds are divided down to whole seconds, so 5250 ms gives 5.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String token = signRequest(userId, timestamp);
        int randomNum = (int) (Math.random() * 100);
        webView.loadUrl(pageUrl + String.format(baseUrl, appKey, userId, timestamp, token, randomNum));

    }

    // 对 key + 用户id + 时间戳 + secret 签名，结果转大写
    private String signRequest(String deviceId, String timestamp) {
        // The parameter named deviceId receives the user id from loadWebContent. The concatenation
        // order is key, id, timestamp, then appSecret, and the digest is upper-cased before it is
        // used as intgr_token.
        String signContent = appKey.concat(deviceId).concat(timestamp).concat(appSecret);
        String md5Sign = SignUtils.md5(signContent);
        return md5Sign.toUpperCase();
    }

    private void showShareDialog() {
        ensureShareHelper();
        if (shareHelper == null) {
            return;
        }
        // Refreshes the helper's data on every open, so share fields from the latest detail
        // response reach the dialog.
        shareHelper.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareHelper.show();
    }

    // 当前用户已发过一级评论时隐藏评论入口
    private void updateCommentEntryVisibility() {
        // For logged-out users the entry keeps whatever visibility it already has.
        if (!UserInfoUtils.isLoggedIn()) {
            return;
        }
        boolean isMeComment = true;
        int myUserId = UserInfoUtils.getUserId2();
        // Only rows marked level 1 count, and renderComments sets that mark on top-level comments;
        // a match hides the comment entry, and no match shows it.
        for (ArticleCommentBean comment : comments) {
            if (comment.getLevelNum() == 1) {
                //证明已经评论过啦
                if ((myUserId) == (comment.getUserId())) {
                    isMeComment = false;
                    break;
                }
            }
        }
        commentLayout.setVisibility(isMeComment ? View.VISIBLE : View.GONE);
    }


    // 分页加载评论
    private void loadComments() {
        // Requests page currentPage with pageSize rows. A success with data shows the entry,
        // updates the count header, appends rows and moves to the next page.
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().getVoteComments(userId, voteId, currentPage, pageSize,
                new ResultCallback<CommentBean>() {
                    @Override
                    public void onError(ErrorInfo error, Object arg1) {
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object arg1) {

                    }

                    @Override
                    public void onResult(CommentBean commentBean, Object arg1) {
                        if (commentBean.getResponseCode() == 1001) {
                            if (commentBean.getResponseData().getCommentList() != null && !commentBean.getResponseData().getCommentList().isEmpty()) {
                                mRefreshLayout.finishLoadMore();
                                //评论
                                commentLayout.setVisibility(View.VISIBLE);
                                // The header count is taken from the response's pageCount field.
                                commentCount = commentBean.getResponseData().getPageCount();
                                commentCountTv.setText(String.format(commentCountFormat, commentCount));
                                renderComments(commentBean.getResponseData().getCommentList(), currentPage);
                                currentPage++;
                            } else {
                                // An empty first page hides the entry and shrinks the footer to
                                // zero size, while an empty later page shows a full-width footer;
                                // either way load-more is closed for good.
                                if (currentPage == 1) {
                                    commentLayout.setVisibility(View.GONE);
                                    mRefreshLayout.setRefreshFooter(new CustomFooter(VoteDetailActivity.this), 0, 0);
                                } else {
                                    mRefreshLayout.setRefreshFooter(new CustomFooter(VoteDetailActivity.this), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                                mRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
                            }
                        } else {
                            // A non-1001 response hides the entry only when nothing has loaded
                            // yet. It keeps currentPage, so the next load-more asks for the same
                            // page, and it shows the server message.
                            if (currentPage == 1) {
                                commentLayout.setVisibility(View.GONE);
                            }
                            mRefreshLayout.finishLoadMore();
                            ToastUtils.showMessage(commentBean.getResponseMessage());
                        }
                    }
                });
    }

    private void renderComments(List<ArticleCommentBean> parentCommentList, int pagNum) {
        // Page 1 replaces the list and later pages append. Each top-level comment adds itself, its
        // replies, then a footer row copying its id, like flag, like count and time; for example
        // two parents, the first with two replies, add six rows.
        if (pagNum == 1) {
            comments.clear();
        }
        for (int i = 0; i < parentCommentList.size(); i++) {
            ArticleCommentBean parentCommentBean = parentCommentList.get(i);
            parentCommentBean.setLevelNum(1);//设置为一级回复
            comments.add(parentCommentBean);
            if (parentCommentBean.getList() != null && !parentCommentBean.getList().isEmpty()) {
                comments.addAll(parentCommentBean.getList());
            }
            //分割线
            ArticleCommentBean footerBean = new ArticleCommentBean();
            footerBean.setCommentFooter(true);
            footerBean.setApproveTimeStr(parentCommentBean.getApproveTimeStr());
            footerBean.setId(parentCommentBean.getId());
            footerBean.setIsThumb(parentCommentBean.getIsThumb());
            footerBean.setThumpUpCount(parentCommentBean.getThumpUpCount());
            comments.add(footerBean);
        }
        // Both adapters are notified because the comment rows sit after the wrapper's header
        // views.
        commentAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
        updateCommentEntryVisibility();
    }


    private void loadVoteDetail() {
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().getVoteInfo(userId, voteId, new ResultCallback<VoteBean>() {
            @Override
            public void onError(ErrorInfo error, Object arg1) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object arg1) {

            }

            @Override
            public void onResult(VoteBean VoteBeanResult, Object arg1) {
                if (VoteBeanResult.getResponseCode() == 1001) {
                    // A success without data or without a page URL returns early, leaving the
                    // share fields and like state from any earlier load.
                    if (VoteBeanResult.getResponseData() == null || VoteBeanResult.getResponseData().getPageUrl() == null) {
                        return;
                    }
                    //进入详情
                    pageUrl = VoteBeanResult.getResponseData().getPageUrl();
                    // Web content is loaded before the share fields are copied, since it needs
                    // only pageUrl.
                    loadWebContent();
                    shareTitle = VoteBeanResult.getResponseData().getShareTitle();
                    shareDescription = VoteBeanResult.getResponseData().getShareDescription();
                    shareLink = VoteBeanResult.getResponseData().getShareLink();
                    shareImage = VoteBeanResult.getResponseData().getShareImage();
                    weChatAppletPath = VoteBeanResult.getResponseData().getWeChatAppletPath();

                    //点赞
                    thumbsCount = VoteBeanResult.getResponseData().getThumbsCount();
                    // Any nonzero isThumbs counts as liked. The Lottie view is set to its end
                    // frame when liked and to frame zero otherwise, so it shows the right state
                    // without playing.
                    isThumbs = VoteBeanResult.getResponseData().getIsThumbs() == 0 ? false : true;
                    approvalLottieView.setProgress(isThumbs ? 1.0f : 0.0f);
                    if (isThumbs) {
                        approvalCountTv.setText(String.valueOf(thumbsCount));
                        approvalCountTv.setTextColor(getResources().getColor(R.color.text_color_red));
                        approvalLottieView.setVisibility(View.VISIBLE);
                        approvalLottieView.setProgress(1.0f);
                        approvalIv.setVisibility(View.GONE);
                    } else {
                        // An unliked vote with zero likes shows the placeholder text instead of 0.
                        if (thumbsCount == 0) {
                            approvalCountTv.setText("点赞");
                        } else {
                            approvalCountTv.setText(String.valueOf(thumbsCount));
                        }
                        approvalCountTv.setTextColor(getResources().getColor(R.color.text_color_black));
                        approvalIv.setVisibility(View.VISIBLE);
                        approvalLottieView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showMessage(VoteBeanResult.getResponseMessage());
                }
            }
        });
    }


    private void sendComment(int commentType, String commentContent, int parentCommentId, int position) {
        // Sends the Android id as the token with the comment. commentType 0 marks a comment on the
        // vote itself; any other type is a reply placed through insertComment.
        String token = AppUtil.getAndroidId(this);
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().addVoteComment(userId, this.voteId, commentType, token, commentContent, parentCommentId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo error, Object arg1) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object arg1) {
                        showLoading();
                    }

                    @Override
                    public void onResult(MyJson responseDataBody, Object arg1) {
                        dismissLoading();
                        int responseCode = responseDataBody.getInt("responseCode");
                        if (responseCode == 1001) {
                            // The response's responseData object is parsed again with Gson into
                            // the new comment row.
                            String responseData = responseDataBody.getJson("responseData").toString();
                            ArticleCommentBean commentBean = new Gson().fromJson(responseData, ArticleCommentBean.class);
                            if (commentType == 0) {
                                //评论文章插到最上面
                                ArticleCommentBean footerBean = new ArticleCommentBean();
                                footerBean.setCommentFooter(true);
                                footerBean.setApproveTimeStr(commentBean.getApproveTimeStr());
                                footerBean.setId(commentBean.getId());
                                footerBean.setIsThumb(commentBean.getIsThumb());
                                footerBean.setThumpUpCount(commentBean.getThumpUpCount());
                                comments.add(0, footerBean);
                                comments.add(0, commentBean);
                                commentAdapter.notifyDataSetChanged();
                                wrapperAdapter.notifyDataSetChanged();
                                //评论次数增加
                                commentCount++;
                                commentCountTv.setText(String.format(commentCountFormat, commentCount));
                                // The bottom button caps at 99+, so 100 comments show 99+ while
                                // the header shows the exact count.
                                mBottomCommentTv.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
                            } else {
                                insertComment(commentType, position, commentBean);
                            }
                            updateCommentEntryVisibility();
                        } else {
                            ToastUtils.showMessage(responseDataBody.getString("responseMessage"));
                        }
                    }
                });
    }

    private void showCommentEditor(final int commentType, final int parentCommentId, final int position) {
        // Logged-out users are sent to login and no editor opens; otherwise the type, parent id
        // and position are held in the popup listener until the user confirms.
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(this, false, "vote_comment_reply");
            overridePendingTransition(R.anim.login_in, R.anim.login_out);
            return;
        }
        CustomEditTextBottomPopup commentPopup = new CustomEditTextBottomPopup(this);
        commentPopup.setOnCustomEditTextListener(new OnConfirmListener() {

            @Override
            public void onConfirm(String editTextContent) {
                sendComment(commentType, editTextContent, parentCommentId, position);
            }

            @Override
            public void onCancel() {
            }

        });
        // Opens the popup without a shadow and with the keyboard raised.
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .asCustom(commentPopup)
                .show();
    }

    private void insertComment(int commentType, int position, ArticleCommentBean commentBean) {
        //评论回复
        long commentStyle = commentAdapter.getItemViewType(position);
        int insertIndex = -1;
        if (commentStyle == 1 || commentStyle == 2) {//若为一级评论，  向下找到二级的最后一个，
            for (int i = position + 1; i < comments.size(); i++) {
                long innerCommentStyle = commentAdapter.getItemViewType(i);
                if (innerCommentStyle == 4) {
                    insertIndex = i;
                    break;
                }
            }
        }
        int indexValue = insertIndex == -1 ? position : insertIndex;
        comments.add(indexValue, commentBean);
        commentAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    private void toggleCommentThumb(final int commentType, final int commentId, final int position) {
        String token = AppUtil.getAndroidId(this);
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().setCommentThumbs(commentType, userId, commentId, token,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onError(ErrorInfo error, Object arg1) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object arg1) {

                    }

                    @Override
                    public void onResult(MyJson jsonObj, Object arg1) {
                        int responseCode = jsonObj.getInt("responseCode");
                        if (responseCode == 1001) {
                            // Flips the row's like flag between 0 and 1 and moves its count by
                            // one, only after the server accepts.
                            int thumbType = comments.get(position).getIsThumb();
                            int thumbCount = comments.get(position).getThumpUpCount();
                            comments.get(position).setIsThumb(thumbType == 0 ? 1 : 0);
                            comments.get(position).setThumpUpCount(thumbType == 0 ? thumbCount + 1 : thumbCount - 1);
                            // position indexes the comments list, so the wrapper's header count is
                            // added to reach the adapter item; with the three headers from init,
                            // position 5 refreshes item 8.
                            wrapperAdapter.notifyItemChanged(wrapperAdapter.getHeaderCount() + position);
                        } else {
                            ToastUtils.showMessage(jsonObj.getString("responseMessage"));
                        }
                    }
                });
    }

    private void confirmDeleteComment(final int commentLevel, final int commentUserId, final int commentId, final int position) {
        // Only the comment's author may delete. The id is compared as a string with the stored
        // user id, so 42 matches "42"; anyone else gets no dialog and no message.
        if (!String.valueOf(commentUserId).equals(UserInfoUtils.getUserIdString())) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否确定删除该评论？");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                dialog.dismiss();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                dialog.dismiss();
                // Dismisses first, then sends the delete; the list changes only after the server
                // responds.
                requestDeleteComment(commentLevel, commentId, position);
            }
        });
        dialog.show();
    }

    // 请求删除评论，成功后从列表移除
    private void requestDeleteComment(int commentLevel, int commentId, int position) {
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getArticleApi().deleteComment(userId, commentId,
                new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson jsonObject, Object arg1) {
                        int responseCode = jsonObject.getInt("responseCode");
                        if (responseCode == 1001) {
                            removeComment(commentLevel, commentId, position);
                        } else {
                            ToastUtils.showMessage(jsonObject.getString("responseMessage"));
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error, Object arg1) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object arg1) {
                    }
                });
    }

    private void removeComment(int commentLevel, int commentId, int position) {
        // A top-level delete removes every row whose id or replyRootID equals the comment id,
        // which takes the comment, its footer (which copied that id) and its replies, then lowers
        // the count and shows 评论 at zero. A reply delete removes only the row at position.
        if (commentLevel == 1) {
            Iterator<ArticleCommentBean> iterator = comments.iterator();
            while (iterator.hasNext()) {
                ArticleCommentBean comment = iterator.next();
                if (commentId == comment.getId() || commentId == comment.getReplyRootID()) {
                    iterator.remove();
                }
            }
            commentCount--;
            if (commentCount == 0) {
                commentCountTv.setText("评论");
            } else {
                commentCountTv.setText(String.format(commentCountFormat, commentCount));
            }
        } else {
            comments.remove(position);
        }
        // Only the wrapper is notified here, after the list edit and before the entry visibility
        // check.
        wrapperAdapter.notifyDataSetChanged();
        updateCommentEntryVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }


    @JavascriptInterface
    public void toCanvass(int id) {
        // Called from page script with an id that is passed to CanvassActivity.launch, then
        // applies a fade transition.
        Logger.info("toCanvass--->" + id);
        CanvassActivity.launch(this, id);
        overridePendingTransition(R.anim.no_feel_in, R.anim.fade_low_out);
    }

}
