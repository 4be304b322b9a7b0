/*
 * A partial-shadow popup that only inflates enterprise_category_popupwindow; its lifecycle
 * overrides just call the superclass, so no views are bound and no listeners are set here.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class TagPopupWindow extends PartShadowPopupView {
    public TagPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.enterprise_category_popupwindow;
    }
}
