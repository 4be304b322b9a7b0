/*
 * Holds the views of one company row and slides its content sideways to show or hide a 40dp strip.
 * The content layout's horizontal scroll offset is the only state: 0 is closed and minus
 * swipeWidth is open, which shifts the content right. expand and collapse animate between the two
 * over 300 ms, while reveal and resetScroll jump straight to open or closed.
 */
package com.galvinor.tvn.adapter.selecEnterprise;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class SelectEnterpriseViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public ImageView selectStatusView;
    public ImageView logoView;
    public TextView nameView;
    public TextView productBaseView;
    public TextView productView;
    public TextView customerView;
    public LabelsView labelsView;
    public LinearLayout iconContainer;
    /**
     * Strip width in pixels, 40dp converted once for the device's density.
     */
    public int swipeWidth;

    public SelectEnterpriseViewHolder(@NonNull View itemView) {
        super(itemView);
        contentLayout = itemView.findViewById(R.id.item_select_enterprise_content_rl);
        selectStatusView = itemView.findViewById(R.id.item_select_enterprise_select_status_iv);
        logoView = itemView.findViewById(R.id.item_select_enterprise_logo_iv);
        nameView = itemView.findViewById(R.id.item_select_enterprise_name_tv);
        productBaseView = itemView.findViewById(R.id.item_select_enterprise_product_base_tv);
        productView = itemView.findViewById(R.id.item_select_enterprise_product_tv);
        customerView = itemView.findViewById(R.id.item_select_enterprise_customer_tv);
        labelsView = itemView.findViewById(R.id.item_select_enterprise_labelsview);
        iconContainer = itemView.findViewById(R.id.item_select_enterprise_icon_container_ll);
        swipeWidth = DensityUtil.dpToPx(itemView.getContext(), 40);
    }

    public void resetScroll() {
        contentLayout.scrollTo(0, 0);
    }

    public void collapse() {
        ValueAnimator animator = new ValueAnimator();
        // The 0 to 1 values only drive the animation; the listener computes the scroll from the
        // animated fraction.
        animator.setIntValues(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Runs from -swipeWidth at fraction 0 to 0 at fraction 1, always starting from
                // fully open; with swipeWidth of 120 px, halfway gives -60.
                int currentScroll = (int) (-swipeWidth * (1f - value));
                contentLayout.scrollTo(currentScroll, 0);
            }
        });
        animator.start();
    }

    public void reveal() {
        // Same end point as expand, set at once; used when binding while swipeOpen is true.
        contentLayout.scrollTo(-swipeWidth, 0);
    }

    public void expand() {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Runs from 0 to -swipeWidth; with 120 px, a fraction of 0.25 gives -30.
                int currentScroll = (int) (-swipeWidth * value);
                contentLayout.scrollTo(currentScroll, 0);
            }
        });
        animator.start();
    }
}
