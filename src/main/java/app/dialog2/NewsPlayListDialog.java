/*
 * Bottom sheet that lists news audio items in a RecyclerView inside a pull-to-refresh layout.
 * Pull-to-refresh and load-more gestures go to a PlayListListener, and the caller ends them
 * through setRefreshState once data arrives. The list passed in is kept here and handed to the
 * adapter, and the caller calls refreshList or updateItem after changing items. On show, the list
 * scrolls to the first item whose play state is 1.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.NewsPlayListAdapter;
import com.galvinor.tvn.bean.NewsVoiceBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.util.List;

import app.callback2.OnItemFilter;
import app.dialog.FullWidthDialog;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class NewsPlayListDialog extends FullWidthDialog {
    public final NewsPlayListAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public List<NewsVoiceBean> voices;
    public PlayListListener listener;
    /**
     * The adapter consults this on every item click. When it is null, clicks are answered with
     * true.
     */
    public OnItemFilter<NewsVoiceBean> itemFilter;
    public final SmartRefreshLayout refreshLayout;


    public NewsPlayListDialog(@NonNull Context context, List<NewsVoiceBean> voices) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_news_play_list);
        refreshLayout = findViewById(R.id.dialog_news_play_list_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.dialog_news_play_list_recyclerView);
        ImageView mQuitIv = findViewById(R.id.dialog_news_play_list_quit_iv);
        // Load-more is not triggered while the items do not fill the visible area.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableRefresh(true);
        RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
        // Only the library's classic header is restyled: one grey progress drawable serves as both
        // its arrow and its spinner.
        if (refreshHeader instanceof ClassicsHeader) {
            InternalClassics classicsHeader = (ClassicsHeader) refreshHeader;
            PaintDrawable headerFactory = new ProgressDrawable();
            headerFactory.setColor(0xff666666);
            classicsHeader.setArrowDrawable(headerFactory);
            classicsHeader.setProgressDrawable(headerFactory);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        this.voices = voices;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsPlayListAdapter(context, voices);
        recyclerView.setAdapter(adapter);
        // The cast assumes the RecyclerView still has its default animator. Turning off change
        // animations keeps notifyItemChanged from cross-fading the row.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Answers the adapter's click query with the caller's filter result, or true when no
        // filter is set.
        adapter.setItemClickListener(new OnItemFilter<NewsVoiceBean>() {
            @Override
            public boolean matches(NewsVoiceBean newsVoiceBean, int position) {
                if (itemFilter != null) {
                    return itemFilter.matches(newsVoiceBean, position);
                }

                return true;
            }
        });
        mQuitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateItem(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public interface PlayListListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The codes are: 0 ends a load-more, 1 ends it and marks that there is no more data, and 2
     * ends a pull refresh. Any other value does nothing.
     */
    public void setRefreshState(int refreshState) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshState == 0) {
            refreshLayout.finishLoadMore();
        }
        if (refreshState == 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (refreshState == 2) {
            refreshLayout.finishRefresh();
        }
    }

    public void scrollToItem(int index) {
        // An out-of-range index does nothing, not even show the dialog.
        if (index < 0 || index >= voices.size()) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(index, 0);
        // Calls the parent show directly, so the play-state scroll in show below does not override
        // the requested index.
        super.show();
    }

    @Override
    public void show() {
        // The dialog is shown first, even for a null or empty list, and scrolling follows only
        // when there is something to reach.
        super.show();
        if (voices == null || voices.isEmpty()) {
            return;
        }
        int position = -1;

        // Scroll to the first item whose play state is 1
        for (int i = 0; i < voices.size(); i++) {
            // For play states 0, 2, 1, 1 the loop stops at index 2.
            if (voices.get(i).getPlayState() == 1) {
                position = i;
                break;
            }
        }

        // When no item is in state 1, the list keeps whatever position it had.
        if (position == -1) {
            return;
        }

        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public void setItemFilter(OnItemFilter<NewsVoiceBean> itemFilter) {
        this.itemFilter = itemFilter;
    }

    public void setListener(PlayListListener listener) {
        this.listener = listener;
    }
}
