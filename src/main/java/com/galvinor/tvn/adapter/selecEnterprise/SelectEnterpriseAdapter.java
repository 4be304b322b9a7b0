/*
 * Shows a mixed list of company rows and news rows, choosing each row's kind from the item's
 * itemType field. Company rows show a rounded logo, status icons, tags, an optional production
 * base, product and client lines and a selection mark, and report taps by index to an
 * OnPositionListener. News rows open a news detail screen themselves. Each company holder created
 * is kept in holders so revealAll and hideAll can animate them all together, while swipeOpen makes
 * rows bound later start in the matching state.
 */
package com.galvinor.tvn.adapter.selecEnterprise;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.callback2.OnPositionListener;
import app.util.StringUtils;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class SelectEnterpriseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match itemType on the list items; in onCreateViewHolder any type other
     * than 0 gets the news layout.
     */
    public static final int TYPE_ENTERPRISE = 0;
    public static final int TYPE_NEWS = 1;

    public Context context;
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies;
    /**
     * Holders are added on creation and never removed here, so the bulk animations also reach rows
     * that are off screen.
     */
    public List<SelectEnterpriseViewHolder> holders;
    public OnPositionListener listener;
    /**
     * True after revealAll and false after hideAll; decides whether a newly bound company row
     * starts shifted or closed.
     */
    public boolean swipeOpen;
    public boolean showBase = false;

    public SelectEnterpriseAdapter(Context context, List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies) {
        this.context = context;
        this.companies = companies;
        holders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items carry their own type, so news entries sit in the same list as companies.
        return companies.get(position).itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if(viewType == TYPE_ENTERPRISE) {
            SelectEnterpriseViewHolder viewHolder = (SelectEnterpriseViewHolder) holder;
            // Rows bound after a bulk toggle take the current state at once, without animating.
            if(swipeOpen) {
                viewHolder.reveal();
            } else {
                viewHolder.resetScroll();
            }
            // The logo gets 4dp rounded corners on all sides, and the default company image is
            // shown both while loading and on failure.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dpToPx(context, 4), 0, RoundedCornersTransformation.CornerType.ALL)).placeholder(R.mipmap.ic_company_default).error(R.mipmap.ic_company_default);
            ImageLoadUtils.loadWithOptions(context, companies.get(position).getLogoImagePath(), viewHolder.logoView, options);
            // Icons from an earlier bind are removed first because this holder may be recycled
            // from another company.
            viewHolder.iconContainer.removeAllViews();
            if(companies.get(position).getStatusTypeIcon() != null && !companies.get(position).getStatusTypeIcon().isEmpty()) {
                for (int i = 0; i < companies.get(position).getStatusTypeIcon().size(); i++) {
                    ImageView icon = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 14), DensityUtil.dpToPx(context, 14));
                    // Each icon is 14dp square; the first gets a 6dp left margin and later ones
                    // 3dp.
                    params.leftMargin = DensityUtil.dpToPx(context, i == 0 ? 6 : 3);
                    icon.setLayoutParams(params);
                    Glide.with(context).load(companies.get(position).getStatusTypeIcon().get(i)).into(icon);
                    viewHolder.iconContainer.addView(icon);
                }
            }
            viewHolder.nameView.setText(companies.get(position).getCompanyName() == null ? "" : companies.get(position).getCompanyName());
            // The tag row is hidden when there are no tags.
            if(companies.get(position).getShowRoomTagList() != null && !companies.get(position).getShowRoomTagList().isEmpty()) {
                viewHolder.labelsView.setVisibility(View.VISIBLE);
                viewHolder.labelsView.setLabels(companies.get(position).getShowRoomTagList());
            } else {
                viewHolder.labelsView.setVisibility(View.GONE);
            }
            // The production base line appears only when showBase is set and the name is not
            // empty; setShowBase changes nothing until rows are rebound.
            if(showBase && !TextUtils.isEmpty(companies.get(position).getProBaseName())) {
                viewHolder.productBaseView.setVisibility(View.VISIBLE);
                viewHolder.productBaseView.setText("生产基地：".concat(StringUtils.stripLineBreaks(companies.get(position).getProBaseName())));
            } else {
                viewHolder.productBaseView.setVisibility(View.GONE);
            }
            // A null product shows only the label, which also replaces text left from a recycled
            // row.
            if(companies.get(position).getMainProduct() != null) {
                viewHolder.productView.setText("产品：".concat(StringUtils.stripLineBreaks(companies.get(position).getMainProduct())));
            } else {
                viewHolder.productView.setText("产品：");
            }
            if(companies.get(position).getMainTypicClient() != null) {
                viewHolder.customerView.setText("客户：".concat(StringUtils.stripLineBreaks(companies.get(position).getMainTypicClient())));
            } else {
                viewHolder.customerView.setText("客户：");
            }
            // The adapter only reads isSelected; a tap just reports the index, so the mark changes
            // when the owner updates the item and the row is rebound.
            if(companies.get(position).isSelected) {
                viewHolder.selectStatusView.setImageResource(R.mipmap.ic_enterprise_selected);
            } else {
                viewHolder.selectStatusView.setImageResource(R.mipmap.ic_enterprise_unselected);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onPosition(position);
                    }
                }
            });
        }

        if(viewType == TYPE_NEWS) {
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            // News items live in the same list and are cast to NewsBean to reach their own fields.
            final EnterpriseBean.ResponseDataBean.NewsBean bean = (EnterpriseBean.ResponseDataBean.NewsBean) companies.get(position);
            viewHolder.titleView.setText(bean.getTitle() == null ? "" : bean.getTitle());
            viewHolder.describeView.setText(bean.getDescribe() == null ? "" : bean.getDescribe());
            Glide.with(context).load(bean.getLogo()).into(viewHolder.logoView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailActivity.start(context, bean.getSourceId(), false);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only company holders are recorded, since only they take part in the bulk reveal and
        // hide.
        if(i == TYPE_ENTERPRISE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_enterprise, viewGroup, false);
            SelectEnterpriseViewHolder holder = new SelectEnterpriseViewHolder(view);
            holders.add(holder);
            return holder;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_enterprise_whole_scene, viewGroup, false);
            return new NewsViewHolder(view);
        }
    }

    public void setListener(OnPositionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is set first so rows bound during or after the animation open at once through
     * reveal.
     */
    public void revealAll() {
        swipeOpen = true;
        for (SelectEnterpriseViewHolder holder: holders) {
            holder.expand();
        }
    }

    /**
     * Every recorded holder runs its closing animation, and the cleared flag makes later binds
     * reset rows to closed.
     */
    public void hideAll() {
        swipeOpen = false;
        for (SelectEnterpriseViewHolder holder: holders) {
            holder.collapse();
        }
    }

    public void setShowBase(boolean showBase) {
        this.showBase = showBase;
    }

    public static class NewsViewHolder extends  RecyclerView.ViewHolder {
        public MarkImageView logoView;
        public TextView titleView;
        public TextView describeView;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_enterprise_whole_scene_iv);
            titleView = itemView.findViewById(R.id.item_enterprise_whole_scene_title_tv);
            describeView = itemView.findViewById(R.id.item_enterprise_whole_scene_describe_tv);
        }
    }
}
