/*
 * Binds one interview page inside a banner. The library inflates the layout id returned here and
 * calls onBind per item, which sets the title and loads the video logo as a rounded image with the
 * default banner placeholder.
 */
package app.banner.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivityChannelListBean;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerInterviewBinder implements ViewHolder<ActivityChannelListBean.ResponseDataBean.InterviewsBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_banner_interview;
    }

    @Override
    public void onBind(View view, ActivityChannelListBean.ResponseDataBean.InterviewsBean bean, int position, int size) {
        TextView titleText = view.findViewById(R.id.item_banner_interview_title_tv);
        ImageView videoIcon = view.findViewById(R.id.item_banner_interview_iv);
        // A null title leaves the text view as it was, while an empty string is still written.
        if (null != bean.getTitle()) {
            titleText.setText(bean.getTitle());
        }
        ImageLoadUtils.loadRoundedWithSize(view.getContext(), bean.getVideoLogo(), videoIcon, 4, R.mipmap.ic_banner_default);
    }
}
