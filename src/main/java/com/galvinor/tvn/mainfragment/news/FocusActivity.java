/*
 * Shows the authors the current user follows as a vertical list, loaded page by page from the user
 * API through a SmartRefreshLayout. init binds the views, attaches AuthorAdapter and triggers an
 * automatic refresh. Both the pull-to-refresh and load-more callbacks go to loadAuthors, which
 * appends each non-empty page to the shared authors list that the adapter reads. An empty first
 * page shows the no-follow layout, whose action opens MoreFocusActivity and closes this screen. A
 * failed refresh shows the status view, whose click retries the refresh, and tapping an author
 * opens AuthorHomePageActivity.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnVoidListener;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.FocusAuthorBean;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FocusActivity extends BaseActivity {

    public StatusView statusView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout noFocusLayout;
    public TextView toFocusTv;
    /**
     * Backing list for AuthorAdapter. It is changed only in loadAuthors, and each change there is
     * followed by notifyDataSetChanged.
     */
    public List<FocusAuthorBean.ResponseDataBean.ListBean> authors = new ArrayList<>();

    /**
     * Next page to request. Each request asks for pageSize, 50, items.
     */
    public int page = 1;
    public final int pageSize = 50;

    /**
     * Created in init before the first load, which loadAuthors relies on when it notifies the
     * adapter during a refresh.
     */
    public AuthorAdapter adapter;

    /**
     * Pages start at 1, and page is only advanced after a non-empty page arrives. An empty or
     * failed load retries the same page next time. A refresh clears the list before the request
     * and notifies the adapter at once, so the adapter never reports a size the list no longer backs.
     */
    private void loadAuthors(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            authors.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getUserApi().getFollowedAuthors(UserInfoUtils.getUserIdString(),
                page, pageSize, new ResultCallback<FocusAuthorBean>() {
                    @Override
                    public void onResult(FocusAuthorBean data, Object tag) {
                        // Only a refresh closes the header here. Load-more is closed below,
                        // depending on whether the page had items.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                        // Any response hides the network-error view, even one with a failure code.
                        statusView.setVisibility(View.GONE);
                        if (data.getResponseCode() == 1001) {

                            // Example: the first refresh gets 50 authors, so page becomes 2 and
                            // the list holds 50. The next load-more asks for page 2. If that comes
                            // back empty, the footer switches to no-more-data while page stays 2,
                            // so the empty layout is not shown.
                            if (data.getResponseData() != null && data.getResponseData().getList() != null && !data.getResponseData().getList().isEmpty()) {
                                if (!isRefresh) {
                                    refreshLayout.finishLoadMore();
                                }
                                noFocusLayout.setVisibility(View.GONE);

                                page++;
                                authors.addAll(data.getResponseData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (!isRefresh) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // The no-follow layout appears only while page is still 1, that
                                // is, when nothing has loaded yet.
                                if (page == 1) {
                                    noFocusLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-1001 code still closes the footer so load-more can be tried
                            // again, and page is left unchanged.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(data.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // The error view is shown only for a failed refresh, where the list has
                        // already been cleared. A failed load-more keeps the loaded items and only
                        // shows the toast.
                        if (isRefresh) {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Result 1009 is set on every back press, whatever happened on this screen.
        setResult(1009);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        setTitleText("我的关注");
        init();
    }

    private void init() {
        statusView = findViewById(R.id.activity_focus_status_view);
        recyclerView = findViewById(R.id.activity_focus_recyclerview);
        refreshLayout = findViewById(R.id.activity_focus_refresh_layout);
        noFocusLayout = findViewById(R.id.activity_focus_no_focus_ll);
        toFocusTv = findViewById(R.id.activity_focus_to_focus_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AuthorAdapter();
        recyclerView.setAdapter(adapter);

        // Load-more stays disabled while the list does not fill the screen, so a short first page
        // does not trigger a second request by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadAuthors(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAuthors(true);
            }
        });

        // This screen finishes after opening MoreFocusActivity, so going back from there does not
        // return here.
        toFocusTv.setOnClickListener(v -> {
            startActivity(new Intent(FocusActivity.this, MoreFocusActivity.class));
            finish();
        });

        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                loadAuthors(true);
            }
        });
        // autoRefresh shows the refresh header and fires onRefresh, so the first load goes through
        // loadAuthors(true) like a manual pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Reads authors directly by position and keeps no list of its own.
     */
    public class AuthorAdapter extends RecyclerView.Adapter<AuthorViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull AuthorViewHolder holder, int position) {
            ImageLoadUtils.loadSized(FocusActivity.this, authors.get(position).getFileName(), holder.avatar, R.mipmap.icon_default_head);
            holder.titleTv.setText(authors.get(position).getAuthor());
            holder.describeTv.setText(authors.get(position).getBriefIntroduction());
            // A getIsVSays value of 1 shows the badge, and any other value hides it. This also
            // resets the badge on a recycled holder.
            if (authors.get(position).getIsVSays() == 1) {
                holder.bigVIcon.setVisibility(View.VISIBLE);
            } else {
                holder.bigVIcon.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The author id is parsed from the likeId string with Integer.parseInt, using
                    // the position this holder was bound with.
                    AuthorHomePageActivity.launch(FocusActivity.this, Integer.parseInt(authors.get(position).getLikeId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return authors.size();
        }

        @NonNull
        @Override
        public AuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AuthorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_focus, parent, false));
        }
    }

    public class AuthorViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public ImageView bigVIcon;
        public TextView titleTv;
        public TextView describeTv;

        /**
         * Looks up the four item views once per holder, so onBindViewHolder does not search the
         * layout on each bind.
         */
        public AuthorViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_activity_focus_iv);
            bigVIcon = itemView.findViewById(R.id.item_activity_focus_big_v);
            titleTv = itemView.findViewById(R.id.item_activity_focus_title_tv);
            describeTv = itemView.findViewById(R.id.item_activity_focus_describe_tv);
        }
    }
}
