/*
 * Shows headline entries as pages of five in a ViewPager, each page a five-column grid, with a row
 * of bars under it that marks the current page. setData copies entries into the list that
 * MenuPagerAdapter also holds, refreshes the pager and redraws the bars for page 0. Each later
 * page change redraws them for the new page. Views and the adapter are looked up and built in
 * onFinishInflate. A tap on an entry passes that entry to the listener set through
 * setOnHaeLineMenuItemClickListener.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HeadLineConfigBean;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnHeadLineSelectedListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * 头条菜单，每页显示五项
 */
public class HeadLineMenu extends RelativeLayout {
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    /**
     * The same list object is handed to MenuPagerAdapter, so setData clears and refills it in
     * place and the adapter sees the new entries without being rebuilt.
     */
    public List<HeadLineConfigBean.ResponseDataBean.ListBean> items = new ArrayList<>();
    /**
     * Drives both the page count and the slice each page shows; the grid's column count in
     * bindPage is a separate literal.
     */
    public final int pageSize = 5;
    public MenuPagerAdapter pagerAdapter;
    public OnHeadLineSelectedListener listener;
    /**
     * Kept as strings and passed to Color.parseColor every time the bars are drawn, so a new value
     * from setData applies on the next redraw.
     */
    public String unselectedColor = "#EBEBEB";
    public String selectedColor = "#3F76F6";
    public Context context;


    public HeadLineMenu(@NonNull Context context) {
        this(context, null);
    }

    public HeadLineMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_headline_menu, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.view_headline_menu_viewPager);
        indicatorLayout = findViewById(R.id.view_headline_menu_indicator_ll);
        pagerAdapter = new MenuPagerAdapter(context, items);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Rebuilds every bar on each call. The current page gets a 12dp by 4dp bar in selectedColor,
     * the others 4dp squares in unselectedColor, all with 2dp corners and a 4dp gap before each
     * bar but the first. A single page hides the row, and an index past the last page leaves the
     * old bars as they are.
     */
    private void updateIndicator(int selectIndex) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int pageCount = countPages(items.size());
        if (pageCount == 1) {
            indicatorLayout.setVisibility(GONE);
            return;
        }
        if (selectIndex >= pageCount) {
            return;
        }
        indicatorLayout.setVisibility(VISIBLE);
        indicatorLayout.removeAllViews();
        RelativeLayout.LayoutParams params;
        for (int i = 0; i < pageCount; i++) {
            View view = new View(context);
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setCornerRadius(DensityUtil.dp2px(context, 2.0F));
            if (selectIndex == i) {
                params = new LayoutParams(DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 4.0F));
                bgDrawable.setColor(Color.parseColor(selectedColor));
            } else {
                params = new LayoutParams(DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 4.0F));
                bgDrawable.setColor(Color.parseColor(unselectedColor));
            }
            view.setBackground(bgDrawable);
            if (i != 0) {
                params.leftMargin = DensityUtil.dp2px(context, 4.0F);
            }
            view.setLayoutParams(params);
            indicatorLayout.addView(view);
        }
    }

    /**
     * A null or empty list is ignored and the old entries stay shown. Empty color strings keep the
     * current colors. Colors are stored before updateIndicator so the bars redrawn for page 0
     * already use them.
     */
    public void setData(List<HeadLineConfigBean.ResponseDataBean.ListBean> items, String unselectedColor, String selectedColor) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(unselectedColor)) {
            this.unselectedColor = unselectedColor;
        }
        if (!TextUtils.isEmpty(selectedColor)) {
            this.selectedColor = selectedColor;
        }
        updateIndicator(0);
    }

    /**
     * Rounds up, so a partial last page still counts: 12 entries give 12 / 5 + 1 = 3 pages, 10
     * entries give exactly 2.
     */
    private int countPages(int count) {
        if (count == 0) {
            return 0;
        }
        return count % pageSize == 0 ? (count / pageSize) : (count / pageSize + 1);
    }

    public class MenuPagerAdapter extends PagerAdapter {
        public Context context;
        public List<HeadLineConfigBean.ResponseDataBean.ListBean> items;

        public MenuPagerAdapter(Context context, List<HeadLineConfigBean.ResponseDataBean.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return countPages(items.size());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page,
            // so each one re-slices the refilled list instead of keeping stale entries.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand; the returned view is
            // also the key that isViewFromObject compares against.
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_pager_menu, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.item_view_pager_menu_recyclerView);
            bindPage(recyclerView, position);
            container.addView(view);
            return view;
        }

        /**
         * Copies this page's slice into a new list. For page 2 of 12 entries, i runs from 10 while
         * below both 15 and 12, giving entries 10 and 11. Because it is a copy, later changes only
         * show once the page is re-created.
         */
        private void bindPage(RecyclerView recyclerView, int position) {
            List<HeadLineConfigBean.ResponseDataBean.ListBean> pageItems = new ArrayList<>();
            for (int i = position * pageSize; i < (position + 1) * pageSize && i < items.size(); i++) {
                pageItems.add(items.get(i));
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            recyclerView.setAdapter(new MenuAdapter(context, pageItems));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            container.removeView((View) obj);
        }
    }


    public class MenuAdapter extends RecyclerView.Adapter<ItemHolder> {
        public Context context;
        public List<HeadLineConfigBean.ResponseDataBean.ListBean> items;

        public MenuAdapter(Context context, List<HeadLineConfigBean.ResponseDataBean.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_headline_menu, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // An empty title leaves the text view untouched. The click handler reads the outer
            // listener at click time, so a listener set after binding still receives taps.
            HeadLineConfigBean.ResponseDataBean.ListBean item = items.get(position);
            ImageLoadUtils.load(context, item.getImageUrl(), holder.icon);
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.title.setText(item.getTitle());
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onHeadLineSelected(item);
                    }
                }
            });
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_headline_menu_iv);
            title = itemView.findViewById(R.id.item_headline_menu_tv);
        }
    }

    /**
     * Stored in the outer field that every entry's click handler checks.
     */
    public void setOnHaeLineMenuItemClickListener(OnHeadLineSelectedListener listener) {
        this.listener = listener;
    }
}
