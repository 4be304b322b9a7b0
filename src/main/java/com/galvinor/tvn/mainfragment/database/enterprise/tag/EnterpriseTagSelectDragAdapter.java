/*
 * Renders company rows in a list whose items can be dragged (BaseItemDraggableAdapter). Each row
 * shows a logo, status badges, the name, tag labels, product and client text, and a selected or
 * unselected mark taken from bean.isSelected. A tap only reports the row's position to the
 * listener; the adapter never changes isSelected itself, so the listener's owner must update the
 * bean and refresh the list.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity.ResponseDataBean.ListBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.callback2.OnPositionListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class EnterpriseTagSelectDragAdapter
    extends BaseItemDraggableAdapter<ListBean, EnterpriseTagSelectDragAdapter.ViewHolder> {

  public Context context;

  public OnPositionListener listener;

  public EnterpriseTagSelectDragAdapter(Context context, List<ListBean> data) {
    // Every row is inflated from item_enterprise_tag_select, whose ids ViewHolder looks up.
    super(R.layout.item_enterprise_tag_select, data);
    this.context = context;
  }

  public void setListener(OnPositionListener listener) {
    this.listener = listener;
  }

  @Override
  public void convert(ViewHolder holder, ListBean bean) {
    // The logo is cropped with a 4 dp radius on all corners, shows a placeholder while loading and
    // a default image if loading fails.
    RequestOptions options = RequestOptions.bitmapTransform(
        new RoundedCornersTransformation(DensityUtil.dp2px(context, 4), 0,
            RoundedCornersTransformation.CornerType.ALL))
        .placeholder(R.mipmap.ic_company_placeholder)
        .error(R.mipmap.ic_company_default);
    ImageLoadUtils.loadWithOptions(context, bean.getLogoImagePath(), holder.logoIcon, options);
    // Rows are reused, so the badges from the row's previous company are removed first; without
    // this they would pile up.
    holder.iconContainer.removeAllViews();
    if (bean.getStatusTypeIcon() != null && !bean.getStatusTypeIcon().isEmpty()) {
      for (int i = 0; i < bean.getStatusTypeIcon().size(); i++) {
        ImageView statusIcon = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            DensityUtil.dp2px(context, 14),
            DensityUtil.dp2px(context, 14));
        // Each badge is 14 by 14 dp; the first gets a 6 dp left margin and the rest 3 dp, so three
        // badges get 6, 3 and 3 dp.
        if (i == 0) {
          lp.leftMargin = DensityUtil.dp2px(context, 6);
        } else {
          lp.leftMargin = DensityUtil.dp2px(context, 3);
        }
        statusIcon.setLayoutParams(lp);
        Glide.with(context).load(bean.getStatusTypeIcon().get(i))
            .into(statusIcon);
        holder.iconContainer.addView(statusIcon);
      }
    }
    // A null name is written as empty text so a reused row does not keep the previous company's
    // name.
    holder.nameText.setText(bean.getCompanyName() == null ? "" : bean.getCompanyName());
    // The labels view is hidden when the tag list is null or empty, and shown again otherwise,
    // since rows are reused.
    if (bean.getShowRoomTagList() != null && !bean.getShowRoomTagList().isEmpty()) {
      holder.labelsView.setVisibility(View.VISIBLE);
      holder.labelsView.setLabels(bean.getShowRoomTagList());
    } else {
      holder.labelsView.setVisibility(View.GONE);
    }
    // A null product leaves only the "Product:" prefix; the client line below works the same way
    // with "Customer:".
    if (bean.getMainProduct() != null) {
      holder.productText.setText("产品：" + bean.getMainProduct());
    } else {
      holder.productText.setText("产品：");
    }
    if (bean.getMainTypicClient() != null) {
      holder.customerText.setText("客户：" + bean.getMainTypicClient());
    } else {
      holder.customerText.setText("客户：");
    }
    if (bean.isSelected) {
      holder.statusIcon.setImageResource(R.mipmap.ic_enterprise_selected);
    } else {
      holder.statusIcon.setImageResource(R.mipmap.ic_enterprise_unselected);
    }

    // The position is read at click time with getAdapterPosition, so it follows drags and moves;
    // it can be RecyclerView.NO_POSITION (-1) while the row is being removed. The listener field
    // is also read at click time, so a listener set after binding still receives taps.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPosition(holder.getAdapterPosition());
        }
      }
    });
  }

  /**
   * Finds every child view once, when the holder is built; an id missing from the item layout
   * leaves its field null and makes convert fail with a NullPointerException.
   */
  public static class ViewHolder extends BaseViewHolder {

    public ImageView statusIcon;

    public ImageView logoIcon;

    public TextView nameText;

    public LabelsView labelsView;

    public TextView productText;

    public TextView customerText;
    public LinearLayout iconContainer;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      statusIcon = itemView.findViewById(R.id.item_enterprise_tag_select_status_iv);
      logoIcon = itemView.findViewById(R.id.item_enterprise_tag_select_logo_iv);
      nameText = itemView.findViewById(R.id.item_enterprise_tag_select_name_tv);
      productText = itemView.findViewById(R.id.item_enterprise_tag_select_product_tv);
      customerText = itemView.findViewById(R.id.item_enterprise_tag_select_customer_tv);
      labelsView = itemView.findViewById(R.id.item_enterprise_tag_select_labelsview);
      iconContainer = itemView.findViewById(R.id.item_enterprise_tag_select_icon_container_ll);
    }
  }
}
