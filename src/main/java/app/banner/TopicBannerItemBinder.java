/*
 * Binds a topic banner page from a response bean: the bean's file name is loaded as a rounded
 * image (raw corner value 4) and its title fills the page's text view. The banner library inflates
 * getLayoutId's layout for each page.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TopicBannerBean;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class TopicBannerItemBinder implements ViewHolder<TopicBannerBean.ResponseDataBean> {
    @Override
    public void onBind(View itemView, TopicBannerBean.ResponseDataBean data, int position, int pagepasition) {
        ImageView imageView = itemView.findViewById(R.id.item_banner_topic_page_iv);
        TextView titleTV = itemView.findViewById(R.id.item_banner_topic_page_title_tv);
        ImageLoadUtils.loadRoundedWithSize(itemView.getContext(), data.getFileName(), imageView, 4, R.mipmap.ic_banner_default);
        // A null title leaves the TextView with whatever text it already holds.
        if (data.getTitle() != null) {
            titleTV.setText(data.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_page;
    }
}
