// Stand-in for EasyFloat 1.x's OnInvokeView: hands over the float's inflated view.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
