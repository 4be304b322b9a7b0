/*
 * Builds the car-choosing home screen: a sift panel, a ranking list grouped by category with a
 * two-level indicator bar, a hot-comment list, and sharing. initView finds the views, wires every
 * listener, registers a local "user_login" receiver, then fires three independent requests whose
 * callbacks fill the comment list, the ranking list and the page share data. renderRankList
 * flattens the ranking groups into mDatas and records in mCarIndicatorIndex which list row belongs
 * to which indicator pair, so indicator taps scroll the list and idle list scrolls move the
 * indicator selection. Comment reply, like and add-comment need login; when the user is not logged
 * in, the action is resumed from the login broadcast using the entranceType it carries.
 */
package com.galvinor.tvn.mainfragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.analytics.Analytics;
import app.dialog2.LoadingDialog;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ViewUtil;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.BuycarAdapter;
import com.galvinor.tvn.adapter.BuycarHotCommentAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.CarHotCommentBean;
import com.galvinor.tvn.bean.CarRankBean;
import com.galvinor.tvn.bean.CarShareInfoBean;
import com.galvinor.tvn.bean.CarSiftBean;
import com.galvinor.tvn.bean.IndicatorIndexBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.component.BuyCarSiftView;
import com.galvinor.tvn.component.CarRankTypeView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.buyCar.AddCommentActivity;
import com.galvinor.tvn.mainfragment.buyCar.CarDetailActivity;
import com.galvinor.tvn.mainfragment.buyCar.SiftCarActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import network.packparam.MyJson;

/**
 * 选车Fragment
 */
public class BuyCarFragment extends BaseFragment {
    /**
     * Shared by the ranking RecyclerView and the indicator sync code, which read the first visible
     * row and scroll to a row through it.
     */
    public LinearLayoutManager layoutManager;
    public BuycarAdapter adapter;
    /**
     * Flat list of every ranking child across all groups; the adapter holds this same list, so it
     * is cleared and refilled in place and never reassigned.
     */
    public List<CarRankBean.AutoRankDetailChildBean> mDatas = new ArrayList<>();
    public BuyCarSiftView siftView;
    public TextView siftMoreTv;
    /**
     * One entry per row of mDatas, mapping a (group, child) indicator pair to that row's list
     * position; rebuilt together with mDatas in renderRankList.
     */
    public List<IndicatorIndexBean> mCarIndicatorIndex = new ArrayList<>();
    public CarRankTypeView carRankTypeView;
    /**
     * Group type name to the names of its children, in insertion order, handed to carRankTypeView
     * as the indicator data.
     */
    public LinkedHashMap<String, ArrayList<String>> indicatorMap = new LinkedHashMap<>();
    public AppBarLayout appBarLayout;
    public RelativeLayout containerRl;
    public RelativeLayout titleRl;
    public LinearLayout posterContainerLl;
    /**
     * Top margin of the indicator cover in pixels; zero means it has not been measured yet, and it
     * is set once on the first full collapse of the app bar.
     */
    public int coverTopMargin;
    public LinearLayout indicatorCoverLl;

    public List<CarHotCommentBean.CommentsBean> mCommentDatas = new ArrayList<>();
    public TextView hotCommentTitleTv;
    public BuycarHotCommentAdapter commentAdapter;
    /**
     * Comment last acted on through the adapter callbacks; openCarDetail and toggleLike read it,
     * including after a deferred login.
     */
    public CarHotCommentBean.CommentsBean mCurrentComment;
    /**
     * Page-level share data; stays null until loadShareInfo succeeds, and the share icon refuses
     * to share until then.
     */
    public CarShareInfoBean mShareInfo;
    /**
     * Created lazily on the first share and reused for both page and comment shares.
     */
    public ShareDialog2 mShareDialog;
    /**
     * Adapter position of mCurrentComment, used to refresh only that row after a like toggles.
     */
    public int likePosition;
    /**
     * Request code that ties AddCommentActivity's result back to onActivityResult.
     */
    public final int mToAddCommentCode = 30;
    public LoadingDialog commentPostedLoadingDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_car, container, false);
    }

    @Override
    public void initView(View view) {
        View statusView = view.findViewById(R.id.fragment_buyCar_status_bar_view);
        ImageView shareIv = view.findViewById(R.id.fragment_buyCar_share_iv);
        RecyclerView commentRv = view.findViewById(R.id.fragment_buyCar_comment_recyclerView);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_buyCar_recyclerview);
        siftView = view.findViewById(R.id.fragment_buyCar_sift_view);
        carRankTypeView = view.findViewById(R.id.fragment_buy_car_car_rank_type_view);
        RelativeLayout addCommentRl = view.findViewById(R.id.fragment_buy_car_add_comment_rl);
        TextView commentMoreTv = view.findViewById(R.id.fragment_buy_car_hot_comment_more_tv);
        hotCommentTitleTv = view.findViewById(R.id.fragment_buy_car_hot_comment_title_tv);
        siftMoreTv = view.findViewById(R.id.fragment_buy_car_sift_more_tv);
        containerRl = view.findViewById(R.id.fragment_buy_car_container_rl);
        posterContainerLl = view.findViewById(R.id.fragment_buy_car_poster_container_ll);
        titleRl = view.findViewById(R.id.fragment_buyCar_title_rl);
        appBarLayout = view.findViewById(R.id.fragment_buy_car_appbar_layout);
        indicatorCoverLl = view.findViewById(R.id.fragment_buy_car_indicator_cover_ll);

        // Sizes the placeholder view to the status bar height so the title sits below it.
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = DensityUtil.getStatusBarHeight(getContext());
        statusView.setLayoutParams(params);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to mDatas, so later changes only need a notify call.
        adapter = new BuycarAdapter(getContext(), mDatas);
        recyclerView.setAdapter(adapter);

        commentRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        commentAdapter = new BuycarHotCommentAdapter(getContext(), mCommentDatas);
        commentRv.setAdapter(commentAdapter);
        // Each comment action first stores the comment and its position, so the same state serves
        // both the immediate path and the post-login path.
        commentAdapter.setCommentListener(new BuycarHotCommentAdapter.OnCommentActionListener<CarHotCommentBean.CommentsBean>() {
            @Override
            public void onOptionClicked(CarHotCommentBean.CommentsBean commentBean, int position) {
                loadCommentShareInfo(commentBean);
            }

            @Override
            public void onReplyClicked(CarHotCommentBean.CommentsBean commentBean, int position) {
                mCurrentComment = commentBean;
                likePosition = position;
                // When logged out, the login screen is started with an entrance tag; the receiver
                // reads that tag back to resume opening the detail page.
                if (UserInfoUtils.isLoggedIn()) {
                    openCarDetail();
                } else {
                    LoginActivity.start(getContext(), false, "buy_car_hot_comment_reply");
                }
            }

            @Override
            public void onLikeClicked(CarHotCommentBean.CommentsBean commentBean, int position) {
                mCurrentComment = commentBean;
                likePosition = position;
                if (UserInfoUtils.isLoggedIn()) {
                    // Logged-in users toggle at once; otherwise login starts with the thumb tag.
                    toggleLike();
                } else {
                    LoginActivity.start(getContext(), false, "buy_car_hot_comment_thumb");
                }
            }
        });

        addCommentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLoggedIn()) {
                    openAddComment();
                } else {
                    LoginActivity.start(getContext(), false, "buy_car_add_comment");
                }
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share tap is logged even when no share data has loaded yet.
                Analytics.onEvent(getContext(), "buy_car_home_share");
                if (mShareInfo == null) {
                    ToastUtils.showMessage("获取分享信息失败");
                    return;
                }
                // The page share uses the poster path with the loaded share fields and
                // mini-program link.
                showShareDialog(true, mShareInfo.getShareTitle(), mShareInfo.getShareDesc(), mShareInfo.getH5Link(), mShareInfo.getShareImage(), mShareInfo.getWxMpLink());
            }
        });

        commentMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiftCarActivity.launch(getContext());
            }
        });

        siftMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiftCarActivity.launch(getContext());
            }
        });

        siftView.detach();
        // Each sift category opens the sift screen with a category label and the picked value; the
        // combined onSiftChanged event is ignored on this screen.
        siftView.setOnSelectedListener(new BuyCarSiftView.OnSiftSelectedListener() {
            @Override
            public void onLevelSelected(String value, String categoryKey) {
                SiftCarActivity.launchWithFilter(getContext(), "级别", value);
            }

            @Override
            public void onPriceSelected(String value) {
                SiftCarActivity.launchWithFilter(getContext(), "价格", value);
            }

            @Override
            public void onBrandSelected(String value) {
                SiftCarActivity.launchWithFilter(getContext(), "热门", value);
            }

            @Override
            public void onTypeSelected(String value) {
                SiftCarActivity.launchWithFilter(getContext(), "类型", value);
            }

            @Override
            public void onSiftChanged(String selectedLevel, String selectedPrice, String selectedBrand, String selectedType, String selectedFeatures, List<CarSiftBean.SiftBean> selectedChildren) {
            }
        });

        carRankTypeView.setOnItemClickListener(new CarRankTypeView.OnRankSelectListener() {
            @Override
            public void onGroupSelected(int groupPosition, int childPosition) {
                // Collapses the app bar with animation before scrolling, so the target row is not
                // hidden under the expanded header.
                appBarLayout.setExpanded(false, true);
                // Both group and item selection resolve through the same lookup; -1 means the pair
                // has no row and nothing scrolls.
                int targetPosition = findIndicatorPosition(groupPosition, childPosition);
                if (targetPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(targetPosition, 0);
                }
            }

            @Override
            public void onItemSelected(int groupPosition, int childPosition) {
                appBarLayout.setExpanded(false, true);
                int targetPosition = findIndicatorPosition(groupPosition, childPosition);
                if (targetPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(targetPosition, 0);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Syncs only when scrolling stops, so the indicator does not jump on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();
                    // Linear search for the entry whose listIndex equals the first visible row;
                    // the first match selects its group and child in the indicator view and ends
                    // the search.
                    for (int i = 0; i < mCarIndicatorIndex.size(); i++) {
                        if (currentPosition == mCarIndicatorIndex.get(i).getListIndex()) {
                            carRankTypeView.selectItem(mCarIndicatorIndex.get(i).getFirstIndicatorIndex(), mCarIndicatorIndex.get(i).getSecondIndicatorIndex());
                            return;
                        }
                    }
                }
            }
        });

        // Shows the indicator cover only while the app bar is fully collapsed; any partial or full
        // expansion hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset==0——完全展开    verticalOffset<0 折叠中   verticalOffset==-appBarLayout.getTotalScrollRange()——完全折叠
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // 首次完全折叠时计算指示器遮罩的顶部间距
                    if (coverTopMargin == 0) {
                        // Measured here rather than in initView because view heights are only
                        // known after layout; for example 24px status bar, 120px rank view and
                        // 20dp at density 3 (60px) give 204px.
                        coverTopMargin = statusView.getHeight() + carRankTypeView.getHeight() + DensityUtil.dp2px(getContext(), 20.0f);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorCoverLl.getLayoutParams();
                        layoutParams.topMargin = coverTopMargin;
                        indicatorCoverLl.setLayoutParams(layoutParams);
                    }
                    indicatorCoverLl.setVisibility(View.VISIBLE);
                } else {
                    indicatorCoverLl.setVisibility(View.GONE);
                }
            }
        });

        // Registered for the whole life of the fragment and removed in onDestroy; both calls are
        // skipped when there is no context.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
        }

        // The three requests are independent, so their callbacks can arrive in any order.
        loadHotComments();
        loadRankList();
        loadShareInfo();
    }

    /**
     * Resumes the action that required login, chosen by the entranceType extra, then reloads hot
     * comments for every login broadcast so they are fetched again under the current user id.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("entranceType");
            // 点击评论登录成功，进入评论详情
            if ("buy_car_hot_comment_reply".equals(type)) {
                openCarDetail();
            }
            if ("buy_car_hot_comment_thumb".equals(type)) {
            }
            // 点击发布评论登录成功，进入发布评论页
            if ("buy_car_add_comment".equals(type)) {
                openAddComment();
            }

            loadHotComments();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddCommentActivity shows the loading dialog; any other
        // request code or a cancelled result is ignored apart from the super call.
        if (requestCode == mToAddCommentCode && resultCode == Activity.RESULT_OK) {
            if (commentPostedLoadingDialog == null) {
                commentPostedLoadingDialog = new LoadingDialog(getContext());
            }
            commentPostedLoadingDialog.show();
            // Dismisses the dialog after 1800 ms unless it was already closed.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentPostedLoadingDialog.isShowing()) {
                        commentPostedLoadingDialog.dismiss();
                    }
                }
            }, 1800);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sift panel selections and releases the share SDK when the fragment is
        // destroyed.
        siftView.clearSelections();
        UMShareAPI.get(getContext()).release();
        if (getContext() != null) {
            // Unregisters the same receiver instance registered in initView.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
    }

    private void loadHotComments() {
        // Passes the current user id, so the response reflects that user's state.
        ApiServiceFactory.getInstance().getCarApi().getHotComments(UserInfoUtils.getUserId2(), new ResultCallback<CarHotCommentBean>() {
            @Override
            public void onResult(CarHotCommentBean data, Object tag) {
                // A null or empty response keeps the previous list and title instead of clearing
                // them.
                if (data != null && data.getComments() != null && !data.getComments().isEmpty()) {
                    mCommentDatas.clear();
                    mCommentDatas.addAll(data.getComments());
                    commentAdapter.notifyDataSetChanged();
                    // The title count comes from the response's commentCount, not from the number
                    // of comments shown.
                    hotCommentTitleTv.setText(String.format("热议（%d）", data.getCommentCount()));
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

    private void loadRankList() {
        // The result goes straight to renderRankList, which ignores a null result.
        ApiServiceFactory.getInstance().getCarApi().getCarRankList(new ResultCallback<CarRankBean>() {
            @Override
            public void onResult(CarRankBean data, Object tag) {
                renderRankList(data);
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    private void loadShareInfo() {
        ApiServiceFactory.getInstance().getCarApi().getHomeShareInfo(new ResultCallback<CarShareInfoBean>() {
            @Override
            public void onResult(CarShareInfoBean data, Object tag) {
                // Overwrites any earlier share data, including with null.
                mShareInfo = data;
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
     * Requests comment-specific share data and then opens the share dialog in non-poster mode.
     */
    private void loadCommentShareInfo(CarHotCommentBean.CommentsBean commentBean) {
        // Without a car series there is no series id to send, so nothing happens.
        if (commentBean.getAutoSeries() == null) {
            return;
        }
        // Line breaks are removed from the comment text before it is sent with the series id,
        // comment id and brand logo.
        ApiServiceFactory.getInstance().getCarApi().getCommentShareInfo(commentBean.getAutoSeries().getId(), commentBean.getId(), StringUtils.stripLineBreaks(commentBean.getCommentContent()), commentBean.getAutoSeries().getBrandLogo(), new ResultCallback<CarShareInfoBean>() {
            @Override
            public void onResult(CarShareInfoBean data, Object tag) {
                // onResult and onError dismiss the loading indicator that onComplete shows.
                dismissLoading();
                showShareDialog(false, data.getShareTitle(), data.getShareDesc(), data.getH5Link(), data.getShareImage(), data.getWxMpLink());
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                dismissLoading();
                ToastUtils.showMessage("获取分享信息失败");
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }

    /**
     * Sends the opposite of the stored like state and, on success, flips the state and moves the
     * count by one.
     */
    private void toggleLike() {
        if (mCurrentComment == null) {
            return;
        }
        ApiServiceFactory.getInstance().getCarApi().likeComment(UserInfoUtils.getUserId2(), mCurrentComment.getId(), !mCurrentComment.isIsLiked(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson data, Object tag) {
                mCurrentComment.setIsLiked(!mCurrentComment.isIsLiked());
                // The count follows the new state: a comment that was not liked with 7 likes
                // becomes liked with 8; a liked one with 8 goes back to 7.
                mCurrentComment.setLikeCount(mCurrentComment.isIsLiked() ? mCurrentComment.getLikeCount() + 1 : mCurrentComment.getLikeCount() - 1);
                // Refreshes only the row at likePosition rather than the whole list.
                commentAdapter.notifyItemChanged(likePosition);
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
     * Needs both the stored comment and its car series, since the detail page is opened by series
     * id with that comment shown on top.
     */
    private void openCarDetail() {
        if (mCurrentComment == null) {
            return;
        }
        if (mCurrentComment.getAutoSeries() == null) {
            return;
        }
        CarDetailActivity.startWithTopComment(getContext(), mCurrentComment.getAutoSeries().getId(), mCurrentComment.getId());
    }

    private void openAddComment() {
        // The result comes back to onActivityResult under mToAddCommentCode.
        startActivityForResult(new Intent(getContext(), AddCommentActivity.class), mToAddCommentCode);
    }

    /**
     * Looks up the list row for an indicator pair in mCarIndicatorIndex; returns the listIndex of
     * the first match, or -1 if none matches.
     */
    private int findIndicatorPosition(int firstIndicatorPosition, int secondsIndicatorPosition) {
        for (int i = 0; i < mCarIndicatorIndex.size(); i++) {
            if (mCarIndicatorIndex.get(i).getFirstIndicatorIndex() == firstIndicatorPosition
                    && mCarIndicatorIndex.get(i).getSecondIndicatorIndex() == secondsIndicatorPosition) {
                return mCarIndicatorIndex.get(i).getListIndex();
            }
        }
        return -1;
    }

    /**
     * Rebuilds the flat list, the indicator map and the index table in one pass so the three stay
     * consistent.
     */
    private void renderRankList(CarRankBean data) {
        if (data == null) {
            return;
        }
        mDatas.clear();
        indicatorMap.clear();
        mCarIndicatorIndex.clear();

        // Groups are kept in a fixed order (body type, power type, price range, area); a missing
        // group is left out.
        List<CarRankBean.RankDetailBean> autoRankDetailList = new ArrayList<>();
        if (data.getAutoBodyTypeRank() != null) {
            autoRankDetailList.add(data.getAutoBodyTypeRank());
        }
        if (data.getPowerTypeRank() != null) {
            autoRankDetailList.add(data.getPowerTypeRank());
        }
        if (data.getPriceRangeRank() != null) {
            autoRankDetailList.add(data.getPriceRangeRank());
        }
        if (data.getAreaRank() != null) {
            autoRankDetailList.add(data.getAreaRank());
        }

        // The group index only advances for groups that are kept; for example an empty power type
        // group makes price range group 1 instead of 2.
        int firstIndicatorIndex = 0;
        for (int i = 0; i < autoRankDetailList.size(); i++) {
            CarRankBean.RankDetailBean detailBean = autoRankDetailList.get(i);
            List<CarRankBean.AutoRankDetailChildBean> childList = detailBean.getAutoRankDetailChild();
            // Groups with a null or empty child list get no indicator and no rows.
            if (childList == null || childList.isEmpty()) {
                continue;
            }
            ArrayList<String> indicators = new ArrayList<>();
            int secondIndicatorIndex = 0;
            for (int j = 0; j < childList.size(); j++) {
                CarRankBean.AutoRankDetailChildBean childBean = childList.get(j);
                indicators.add(childBean.getChildName());
                IndicatorIndexBean indicatorIndexBean = new IndicatorIndexBean();
                indicatorIndexBean.setFirstIndicatorIndex(firstIndicatorIndex);
                indicatorIndexBean.setSecondIndicatorIndex(secondIndicatorIndex);
                // Recorded before the add, so it equals the new row's position: with 3 body type
                // and 2 power type children the entries are (0,0→0), (0,1→1), (0,2→2), (1,0→3),
                // (1,1→4).
                indicatorIndexBean.setListIndex(mDatas.size());
                mCarIndicatorIndex.add(indicatorIndexBean);
                mDatas.add(childBean);
                secondIndicatorIndex++;
            }
            // Keyed by type name, so two groups with the same name share one key and the later
            // child list replaces the earlier.
            indicatorMap.put(detailBean.getTypeName(), indicators);
            firstIndicatorIndex++;
        }
        // The list is refreshed before the indicator view gets its data, and both use the same
        // group and child numbering.
        adapter.notifyDataSetChanged();
        carRankTypeView.setData(data.getTitle(), indicatorMap);
    }

    /**
     * Reuses the one dialog for every share, updating its content on each call before showing it.
     */
    private void showShareDialog(boolean isFromPoster, String shareTitle, String shareDesc, String shareUrl, String shareThumb, String wxMpLink) {
        // 展示分享菜单
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog2(getContext(), "", "", "", "");
            List<ShareItemBean> shareItemList = new ArrayList<>();
            shareItemList.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareItemList.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareItemList.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5));
            mShareDialog.setShareItems(shareItemList);
        }

        // Content is updated on every call, so a page share after a comment share shows the page
        // data again.
        mShareDialog.updateShareData(shareTitle, shareDesc, shareUrl, shareThumb);
        mShareDialog.shareByType(1);

        // The poster is captured fresh from the current title bar and poster area each time and
        // merged into one bitmap, so it matches what is on screen now.
        Bitmap posterBitmap = ViewUtil.mergeBitmaps(ViewUtil.captureView(titleRl), ViewUtil.captureView(posterContainerLl));
        mShareDialog.setPosterBitmap(posterBitmap, wxMpLink);

        // Shown last, after the share data and poster bitmap are in place.
        mShareDialog.show();
    }
}
