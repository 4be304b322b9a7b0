/*
 * Shows a paged, vertically scrolling list of the authors the current user follows, and lets each
 * row toggle its follow state. init wires the views and triggers requestLoad, which fetches pages
 * of pageSize items and appends them to focusList. Load-more scrolling and a tap on the status
 * view call the same method, and page only advances after a non-empty page arrives. Tapping a row
 * opens an author page, and tapping its follow button calls requestFollow, which flips the row's
 * flag on success and sets followChanged so that onBackPressed returns result 1006 instead of a
 * plain back.
 */
package com.galvinor.tvn.mainfragment.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MoreFocusBean;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnVoidListener;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.error.ErrorInfo;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * @Description: 【资讯】 [资讯] 更多关注
 */
public class MoreFocusActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FocusAdapter adapter;
    /**
     * Backing list shared by the adapter and both request callbacks; pages are only ever appended
     * to it, and nothing here clears it.
     */
    public List<MoreFocusBean.ResponseDataBean.ListBean> focusList = new ArrayList<>();
    /**
     * 1-based number of the next page to request. It stays 1 until the first non-empty page
     * arrives, which is how the error and loading branches tell the first load from later ones.
     */
    public int page = 1;
    public final int pageSize = 50;
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    /**
     * Set when any follow toggle succeeds and never reset here, so it stays true for the rest of
     * this activity's life.
     */
    public boolean followChanged;

    @Override
    public void onBackPressed() {
        // After any successful toggle, the activity finishes with result 1006 so the launching
        // screen gets that code rather than the default back result.
        if (followChanged) {
            setResult(1006);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more_focus);
        this.setTitleText("关注更多");
        init();
    }

    private void init() {
        statusView = findViewById(R.id.activity_more_focus_status_view);
        refreshLayout = findViewById(R.id.activity_more_focus_refresh_layout);
        recyclerView = findViewById(R.id.activity_more_focus_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FocusAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so new data only comes through load-more, and load-more stays
        // off until the list fills the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestLoad();
            }
        });
        // A tap on the error view retries the same page, because a failed request never advances
        // page.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                requestLoad();
            }
        });

        requestLoad();
    }

    private void requestLoad() {
        // Asks for page `page` of pageSize items for the current user id. Code 1001 with a
        // non-empty list appends the items and advances page. Code 1001 with a null or empty list
        // marks the footer as having no more data. Any other code only ends the load-more spinner
        // and leaves page unchanged.
        ApiServiceFactory.getInstance().getUserApi().getFollows(UserInfoUtils.getUserIdString(), page, pageSize, new ResultCallback<MoreFocusBean>() {
            @Override
            public void onResult(MoreFocusBean moreFocusBean, Object o) {
                dismissLoading();
                // The status view is hidden on any result, including one with a code other than
                // 1001.
                statusView.setVisibility(View.GONE);
                if (moreFocusBean.getResponseCode() == 1001) {
                    // 有数据
                    if (moreFocusBean.getResponseData() != null
                            && moreFocusBean.getResponseData().getList() != null
                            && !moreFocusBean.getResponseData().getList().isEmpty()) {
                        refreshLayout.finishLoadMore();
                        page++;
                        focusList.addAll(moreFocusBean.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        // 无数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                dismissLoading();
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
                // Only a failure of the very first page shows the full-screen network error view.
                // Later failures keep the rows already loaded on screen and report only through
                // the toast.
                if (page == 1) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                }
            }

            @Override
            public void onComplete(Object o) {
                // The blocking loading indicator is shown only while no page has loaded yet, so
                // later requests rely on the footer spinner alone.
                if (page == 1) {
                    showLoading();
                }
            }
        });
    }

    /**
     * Reads rows straight from the activity's focusList and keeps no data of its own, so every
     * change to that list must be followed by a notify call.
     */
    public class FocusAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_activity_more_focus, viewGroup, false);
            return new ItemViewHolder(view);
        }

        /**
         * The follow button's text, color and background all switch together on isIsFollowed, and
         * the badge icon shows only when getIsVSays equals 1.
         */
        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
            // 头像
            ImageLoadUtils.loadSized(MoreFocusActivity.this, focusList.get(i).getFileName(),
                    itemViewHolder.avatarView, R.mipmap.icon_default_head);
            // 标题
            itemViewHolder.titleView.setText(focusList.get(i).getAuthor());
            // 内容描述
            itemViewHolder.describeView.setText(focusList.get(i).getBriefIntroduction());
            // 是否关注
            if (focusList.get(i).isIsFollowed()) {
                itemViewHolder.followView.setText("已关注");
                itemViewHolder.followView.setTextColor(Color.parseColor("#BBBBBB"));
                itemViewHolder.followView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_15_gray_round));
            } else {
                itemViewHolder.followView.setText("+ 关注");
                itemViewHolder.followView.setTextColor(getResources().getColor(R.color.white));
                itemViewHolder.followView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_15_blue_round));
            }
            // 是否大V
            if (focusList.get(i).getIsVSays() == 1) {
                itemViewHolder.bigVIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.bigVIcon.setVisibility(View.GONE);
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLikeId is a String and is parsed to int for the author page, so a
                    // non-numeric id throws NumberFormatException here.
                    AuthorHomePageActivity.launch(MoreFocusActivity.this, Integer.parseInt(focusList.get(i).getLikeId()));
                }
            });

            itemViewHolder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position along so the response updates that same row.
                    requestFollow(focusList.get(i).getLikeId(), i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return focusList.size();
        }
    }

    /**
     * Sends batchFollow with the row's id and the user id. On code 1001 it flips the local
     * isIsFollowed flag instead of reading the state back, then redraws only that row. The toast
     * uses the flag from before the flip, so a row that was followed shows the unfollow message.
     * Other codes show the server's responseMessage and leave the row unchanged.
     */
    private void requestFollow(String id, final int position) {
        ApiServiceFactory.getInstance().getUserApi().batchFollow(UserInfoUtils.getUserIdString(), id, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
                if (myJson.getInt("responseCode") == 1001) {
                    followChanged = true;
                    boolean follow = focusList.get(position).isIsFollowed();
                    focusList.get(position).setIsFollowed(!follow);
                    adapter.notifyItemChanged(position);
                    ToastUtils.showMessage(follow ? "已取消关注" : "已关注");
                } else {
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });

    }

    /**
     * Looks up the five row views once per holder, so each later bind reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView, bigVIcon;
        public TextView titleView, describeView, followView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_activity_more_focus_iv);
            bigVIcon = itemView.findViewById(R.id.item_activity_more_focus_big_v);
            titleView = itemView.findViewById(R.id.item_activity_more_focus_title_tv);
            describeView = itemView.findViewById(R.id.item_activity_more_focus_describe_tv);
            followView = itemView.findViewById(R.id.item_activity_more_focus_follow_tv);
        }
    }
}
