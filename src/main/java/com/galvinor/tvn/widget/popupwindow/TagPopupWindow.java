package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Adds only the layout below; the other overrides just call the superclass.
 */
public class TagPopupWindow extends PartShadowPopupView {
    public TagPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void u() {
        super.u();
    }

    @Override
    public void v() {
        super.v();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.enterprise_category_popupwindow;
    }
}
