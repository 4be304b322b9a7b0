/*
 * Binds a banner page that shows one image URL: the inflated layout's ImageView gets the string
 * loaded with rounded corners (a raw 4) and the big-image placeholder mipmap.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class NativeBannerItemBinder implements ViewHolder<String> {

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_page_native;
    }

    @Override
    public void onBind(View itemView, String data, int position, int pagepasition) {
        ImageView imageView = itemView.findViewById(R.id.item_banner_page_native_iv);
        ImageLoadUtils.loadRoundedWithSize(itemView.getContext(), data, imageView, 4, R.mipmap.ic_placeholder_big_image);
    }
}
