// Stand-in for XPopup 2 (com.lxj.xpopup): the side a drawer opens at (left when unset).
package com.lxj.xpopup.enums;

/**
 * Only Right exists here; XPopup also has Left, Top and Bottom.
 */
public enum PopupPosition {
    Right
}
