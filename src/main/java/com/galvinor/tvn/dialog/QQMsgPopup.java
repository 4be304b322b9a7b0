/*
 * Shows a position-anchored XPopup whose content is inflated from the popup_qq_msg layout, adding
 * no behaviour of its own.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.lxj.xpopup.core.PositionPopupView;

public class QQMsgPopup extends PositionPopupView {
    public QQMsgPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_qq_msg;
    }
}
