/*
 * Fills each card-folder grid cell from a CardGridBean, using the item_common_module layout: a
 * name, an icon and a count. The count's position depends on how many characters it has. Its color
 * and the icon follow showActiveIcon, and showBadge decides whether the count is shown.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CardGridBean;

import java.util.List;

/**
 * 名片夹，九宫格
 */

public class CardGridAdapter extends BaseQuickAdapter<CardGridBean, BaseViewHolder> {

  public CardGridAdapter(@Nullable List<CardGridBean> data) {
    // Every item uses the single item_common_module layout.
    super(R.layout.item_common_module, data);
  }

  @Override
  public void convert(BaseViewHolder helper, CardGridBean item) {
    TextView nameTv = helper.itemView.findViewById(R.id.item_common_module_name_tv);
    TextView numberTv = helper.itemView.findViewById(R.id.item_common_module_number_tv);
    ImageView moduleIv = helper.itemView.findViewById(R.id.item_common_module_iv);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberTv.getLayoutParams();
    // A count of four or more characters is placed against the parent's right edge; shorter counts
    // sit right of the icon. For example, 1000 becomes "1000" (length 4), so it aligns right,
    // while 999 sits beside the icon.
    if (String.valueOf(item.count).length() >= 4) {
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    } else {
      params.addRule(RelativeLayout.RIGHT_OF, R.id.item_common_module_iv);
    }
    numberTv.setLayoutParams(params);
    if (!TextUtils.isEmpty(item.name)) {
      nameTv.setText(item.name);
    } else {
      nameTv.setText(item.name);
    }
    if (item.showActiveIcon) {
      moduleIv.setImageResource(item.icon_active);
      numberTv.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
    } else {
      moduleIv.setImageResource(item.icon_inactive);
      numberTv.setTextColor(mContext.getResources().getColor(R.color.text_color_BBBBBB));
    }
    // The count text is set in every case, even when showBadge below hides the view.
    numberTv.setText(String.valueOf(item.count));
    if (item.showBadge) {
      numberTv.setVisibility(View.VISIBLE);
    } else {
      numberTv.setVisibility(View.GONE);
    }
  }
}
