/*
 * Turns grouped menu data into one flat list of title rows and content rows for a sectioned grid.
 * setData flattens each group that has children into a title entry followed by those children, and
 * getItemViewType tells the two apart by isTitleType. The isInFirstRow, isRowStart, isSecondInRow
 * and isLastRow helpers place an item within its section by searching backwards for its title and
 * counting four content items per row. updateRedPoint, updateSuperMiles and updateBadgeNumber
 * change one child in place and refresh only that row. Taps on content rows may require login
 * before the listener is told.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.FunctionParentBean;
import com.galvinor.tvn.bean.UserCenterInfoBean;
import com.galvinor.tvn.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;
import app.util.UserInfoUtils;

public class MinePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; the row helpers compare against them to find section
     * titles.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    /**
     * Flat list of title and content entries, starting empty and rebuilt by setData; content
     * entries must be ChildListBean because onBindViewHolder casts them.
     */
    public List<FunctionParentBean> items = new ArrayList<>();
    public Context context;
    public OnItemPositionListener<UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean> listener;

    public MinePageAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemPositionListener<UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean> listener) {
        this.listener = listener;
    }

    /**
     * True for content items whose offset from their section title is 1 through 4, e.g. with a
     * title at 5, positions 6 to 9 qualify and 10 does not; titles, out-of-range positions and
     * items with no title before them give false.
     */
    public boolean isInFirstRow(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return false;
        }
        if (getItemViewType(position) == TYPE_TITLE) {
            return false;
        }

        // 向前查找最近的 title
        int titlePos = -1;
        // Walks back from the item to the nearest title, so each call costs time in proportion to
        // the item's distance from its title.
        for (int i = position; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_TITLE) {
                titlePos = i;
                break;
            }
        }
        if (titlePos == -1) {
            return false;
        }

        // 如果当前 position 在 title 后的第一行（positionInSection <= 4）
        return position - titlePos <= 4;
    }


    /**
     * True when the offset from the section title is a multiple of 4, i.e. offsets 4, 8, 12, which
     * with four per row is the fourth item of each row; the same cases as isInFirstRow give false.
     */
    public boolean isRowStart(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return false;

        if (getItemViewType(position) == TYPE_TITLE) return false;

        int titlePos = -1;
        for (int i = position; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_TITLE) {
                titlePos = i;
                break;
            }
        }
        if (titlePos == -1) return false;

        // 判断是否是行内第四个（即 spanIndex == 3）
        return (position - titlePos) % 4 == 0;
    }

    /**
     * True when the offset from the section title leaves remainder 1 when divided by 4, i.e.
     * offsets 1, 5, 9, the first item of each row of four.
     */
    public boolean isSecondInRow(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return false;

        if (getItemViewType(position) == TYPE_TITLE) return false;

        int titlePos = -1;
        for (int i = position; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_TITLE) {
                titlePos = i;
                break;
            }
        }
        if (titlePos == -1) return false;

        // 判断是否是行内第一个（即 spanIndex == 0）
        return (position - titlePos) % 4 == 1;
    }

    /**
     * 判断当前item是否在它所属标题下的最后一行
     */
    public boolean isLastRow(int position) {
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
            return false;
        }

        // 当前item不能是标题，且必须是子项
        if (getItemViewType(position) == TYPE_TITLE) {
            return false;
        }

        // 找到它所属标题的索引
        int titlePosition = -1;
        for (int i = position; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_TITLE) {
                titlePosition = i;
                break;
            }
        }
        if (titlePosition == -1) return false; // 理论上不会发生

        // 统计该标题下有多少个子项
        int contentCount = 0;

        // Counts content entries from just after the title until the next title or the end of the
        // list.
        for (int i = titlePosition + 1; i < items.size(); i++) {
            if (getItemViewType(i) == TYPE_CONTENT) {
                contentCount++;
            } else {
                // 遇到下一个标题，停止
                break;
            }
        }

        // 每行 4 个，计算总行数
        int totalRows = (contentCount % 4 == 0) ? (contentCount / 4) : (contentCount / 4 + 1);

        // Row count is the content count divided by 4 and rounded up, e.g. 10 children give 3 rows
        // and 8 give 2.
        if (totalRows == 1) {
            // 只有一行，当前 item 必在最后一行
            return true;
        }

        // 最后一行起始位置 = 标题 + (totalRows - 1) * 4 + 1（+1 因为是 title）
        // 所以如果 position >= 最后一行起始位置，就说明当前 item 属于最后一行
        int lastRowStart = titlePosition + (totalRows - 1) * 4 + 1;
        // E.g. a title at 0 with 10 children gives lastRowStart = 0 + 2 * 4 + 1 = 9, so positions
        // 9 and 10 are in the last row.
        return position >= lastRowStart;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Requires a valid index into items; every helper above checks the range before calling
        // this.
        return items.get(position).isTitleType() ? TYPE_TITLE : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TITLE inflates a content row.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_page_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_page_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FunctionParentBean bean = items.get(position);
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleTv.setText(bean.getTitleName() == null ? "" : bean.getTitleName());
        }
        if (getItemViewType(position) == TYPE_CONTENT) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // The cast holds for entries added by setData, where every non-title entry comes from
            // a group's child list.
            UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean childListBean =
                    (UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) bean;
            ImageLoadUtils.loadDefaultSize(context, childListBean.getIcon(),
                    contentHolder.iconIv, R.color.text_color_f5f6f7);
            contentHolder.nameTv.setText(childListBean.getName() != null ? childListBean.getName() : "");
            // Red point, badge and miles views are set on every bind, shown or hidden, so a
            // recycled row never keeps another item's values.
            contentHolder.redPointView.setVisibility(childListBean.isSuper_showRedPoint() ? View.VISIBLE : View.GONE);
            if (childListBean.getSuper_badgeNumber() > 0) {
                contentHolder.numberTv.setVisibility(View.VISIBLE);
                contentHolder.numberTv.setText(String.valueOf(childListBean.getSuper_badgeNumber()));
            } else {
                contentHolder.numberTv.setVisibility(View.GONE);
            }
            //里程 miles
            if (childListBean.getSuper_miles() > 0) {
                contentHolder.mileTv.setVisibility(View.VISIBLE);
                // E.g. 120 miles shows as "120里程"; zero or fewer hides the view.
                contentHolder.mileTv.setText(childListBean.getSuper_miles() + "里程");
            } else {
                contentHolder.mileTv.setVisibility(View.GONE);
            }
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the child needs login and the user is not logged in, the login screen
                    // opens and the listener is not called; otherwise the listener gets the child
                    // and its bind-time position.
                    if (childListBean.getIsNeedLogin() == 1) {
                        // 表示该页面需要登录才能访问
                        if (!UserInfoUtils.isLoggedIn()) {
                            LoginActivity.start(context, false, "");
                            return;
                        }
                    }

                    if (listener != null) {
                        listener.onItemAt(childListBean, position);
                    }
                }
            });
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mine_page_title_tv);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconIv;
        public TextView nameTv;
        public View redPointView;
        public TextView mileTv;
        public TextView numberTv;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.item_mine_page_inner_iv);
            nameTv = itemView.findViewById(R.id.item_mine_page_inner_name_tv);
            redPointView = itemView.findViewById(R.id.item_mine_page_inner_red_point_view);
            mileTv = itemView.findViewById(R.id.item_mine_page_inner_mile_tv);
            numberTv = itemView.findViewById(R.id.item_mine_page_inner_number_tv);
        }
    }

    public void setData(List<UserCenterInfoBean.ResponseDataBean.ListBean> list) {
        // A null or empty list returns without clearing, so the rows shown before stay in place.
        if (list == null || list.isEmpty()) {
            return;
        }

        items.clear();
        // 遍历组（每个 ListBean）
        for (int i = 0; i < list.size(); i++) {
            // Groups with a null or empty child list are skipped, so no title is added without
            // content under it.
            if (list.get(i).getChildList() == null || list.get(i).getChildList().isEmpty()) {
                continue;
            }

            FunctionParentBean headerBean = new FunctionParentBean();
            headerBean.setTitleType(true);
            headerBean.setTitleName(list.get(i).getTitle() == null ? "" : list.get(i).getTitle());
            items.add(headerBean);

            // 添加 Content 项
            items.addAll(list.get(i).getChildList());
        }

        notifyDataSetChanged();
    }

    /**
     * Sets the red point on the first child whose typeCode matches and refreshes only that row;
     * later matches stay unchanged, and with no match nothing happens.
     */
    public void updateRedPoint(int typeCode, boolean hasRedPoint) {
        for (int i = 0; i < items.size(); i++) {
            FunctionParentBean bean = items.get(i);
            if (bean instanceof UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) {
                UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean childListBean =
                        (UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) bean;
                if (childListBean.getTypeCode() == typeCode) {
                    childListBean.setSuper_showRedPoint(hasRedPoint);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Stores miles on the first child with typeCode 206 and refreshes that row; with no such child
     * nothing changes.
     */
    public void updateSuperMiles(int miles) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // 查找 typeCode == 206 的项
        for (int i = 0; i < items.size(); i++) {
            FunctionParentBean bean = items.get(i);
            if (bean instanceof UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) {
                UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean child =
                        (UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) bean;
                if (child.getTypeCode() == 206) {
                    // 找到该项，更新里程
                    child.setSuper_miles(miles);
                    // 只更新这一项，避免整个列表刷新
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    /**
     * Uses the same first-match lookup as updateRedPoint but writes the badge count; a count of
     * zero or less hides the badge at the next bind.
     */
    public void updateBadgeNumber(int typeCode, int badgeNumber) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // 遍历整个列表
        for (int i = 0; i < items.size(); i++) {
            FunctionParentBean bean = items.get(i);

            if (bean instanceof UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) {
                UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean child =
                        (UserCenterInfoBean.ResponseDataBean.ListBean.ChildListBean) bean;

                if (child.getTypeCode() == typeCode) {
                    // 命中：更新角标数
                    child.setSuper_badgeNumber(badgeNumber);
                    // 只刷新该单元项
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

}
