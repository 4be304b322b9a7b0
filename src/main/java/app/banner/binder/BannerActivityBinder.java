/*
 * Binds one activity banner page for the banner view. The library inflates the layout id returned
 * here, then calls onBind for each bean. onBind loads the bean's file name as a rounded image and
 * shows the title, with its cover overlay, only when a title is present.
 */
package app.banner.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivityBannerBean;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerActivityBinder implements ViewHolder<ActivityBannerBean.ResponseDataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_banner_activity;
    }

    @Override
    public void onBind(View view, ActivityBannerBean.ResponseDataBean bean, int position, int size) {
        ImageView imageView = view.findViewById(R.id.item_banner_activity_iv);
        TextView textView = view.findViewById(R.id.item_banner_activity_title_tv);
        View coverView = view.findViewById(R.id.item_banner_activity_cover_iv);
        ImageLoadUtils.loadRoundedWithSize(view.getContext(), bean.getFileName(), imageView, 4, R.mipmap.ic_banner_default);
        // Both branches set the text and the cover visibility, so a recycled page never keeps the
        // previous bean's title or overlay.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            textView.setText(bean.getTitle());
            coverView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            coverView.setVisibility(View.GONE);
        }
    }
}
