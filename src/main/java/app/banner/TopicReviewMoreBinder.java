/*
 * Binds the "more" page of a topic review banner, loading the bean's logo into the page image with
 * corners scaled to the device density. The layout comes from getLayoutId.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TopicReviewBean;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class TopicReviewMoreBinder implements ViewHolder<TopicReviewBean.ResponseDataBean.MoreBean> {
    @Override
    public void onBind(View itemView, TopicReviewBean.ResponseDataBean.MoreBean data, int position, int pagepasition) {
        // Unlike the other binders, the corner value passes through DensityUtil, so it changes
        // with screen density.
        ImageView moreIV = itemView.findViewById(R.id.item_banner_topic_review_more_iv);
        // The radius is 8dp converted to pixels for this device.
        ImageLoadUtils.loadRoundedWithSize(itemView.getContext(), data.getLogo(), moreIV, DensityUtil.dp2px(itemView.getContext(), 8f), R.mipmap.ic_banner_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_topic_review_more;
    }
}
