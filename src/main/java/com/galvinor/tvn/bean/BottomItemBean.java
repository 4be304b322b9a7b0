/*
 * Describes one bottom bar item: a name, a pair of Bitmaps and a pair of text colors for the
 * selected and unselected looks. Values come in through the five-argument constructor or the
 * setters, and each is kept by reference with no checks.
 */
package com.galvinor.tvn.bean;

import android.graphics.Bitmap;

public class BottomItemBean {

    public String name;
    public Bitmap selectedIcon;
    public Bitmap unSelectedIcon;
    /**
     * Colors are plain strings that nothing here parses, so a bad value only fails where a caller
     * converts it.
     */
    public String selectedTextColor;
    public String unSelectedTextColor;

    /**
     * Leaves every field null until the setters are called.
     */
    public BottomItemBean() {
    }

    public String getName() {
        return name;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public Bitmap getUnSelectedIcon() {
        return unSelectedIcon;
    }

    public String getUnSelectedTextColor() {
        return unSelectedTextColor;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedIcon(Bitmap selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setSelectedTextColor(String selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedIcon(Bitmap unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    public void setUnSelectedTextColor(String unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }


    public BottomItemBean(String name, Bitmap selectedIcon, Bitmap unSelectedIcon, String selectedTextColor, String unSelectedTextColor) {
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedTextColor = selectedTextColor;
        this.unSelectedTextColor = unSelectedTextColor;
    }
}
