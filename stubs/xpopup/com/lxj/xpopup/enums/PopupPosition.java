// Stand-in for XPopup 2 (com.lxj.xpopup): where a drawer or attached popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
