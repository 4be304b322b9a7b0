/*
 * Binds one shop advertisement page in a banner: onBind loads the bean's file name into the
 * layout's image view as a rounded image, with an advertisement default placeholder.
 */
package app.shop.binder;

import android.view.View;
import android.widget.ImageView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ShopAdvEntity;

import app.util.ImageLoadUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class ShopAdvBinder implements ViewHolder<ShopAdvEntity.ResponseDataBean> {
    @Override
    public int getLayoutId() {
        return R.layout.banner_item_mine;
    }

    @Override
    public void onBind(View view, ShopAdvEntity.ResponseDataBean bean, int position, int size) {
        ImageView imageView = view.findViewById(R.id.item_image_view_mine);
        ImageLoadUtils.loadRoundedWithSize(view.getContext(), bean.getFileName(), imageView, 4, R.mipmap.icon_adv_bg_default);
    }
}
