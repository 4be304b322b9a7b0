/*
 * Binds a topic review picture page: the string is loaded into the page ImageView with a raw
 * corner value of 8 and the default banner mipmap.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class TopicReviewPicBinder implements ViewHolder<String> {
    @Override
    public void onBind(View itemView, String data, int position, int pagepasition) {
        ImageView imageView = itemView.findViewById(R.id.item_banner_topic_review_pic_iv);
        ImageLoadUtils.loadRoundedWithSize(itemView.getContext(), data, imageView, 8, R.mipmap.ic_banner_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_topic_review_pic;
    }
}
