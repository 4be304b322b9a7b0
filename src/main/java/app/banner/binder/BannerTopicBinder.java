/*
 * Binds one topic page inside a banner, showing the first entry of the bean's logo image list as a
 * rounded image with a topic placeholder.
 */
package app.banner.binder;

import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivityChannelListBean;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerTopicBinder implements ViewHolder<ActivityChannelListBean.ResponseDataBean.TopicsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_banner_topic;
    }

    @Override
    public void onBind(View view, ActivityChannelListBean.ResponseDataBean.TopicsBean bean, int position, int size) {
        ImageView topicImage = view.findViewById(R.id.item_banner_topic_iv);
        // With a null or empty list no load is started, so the image view keeps whatever it showed
        // before.
        if (null != bean.getLogoImagePath() && !bean.getLogoImagePath().isEmpty()) {
            ImageLoadUtils.loadRoundedWithSize(view.getContext(), bean.getLogoImagePath().get(0), topicImage, 4, R.mipmap.ic_placeholder_banner_topic);
        }
    }
}
