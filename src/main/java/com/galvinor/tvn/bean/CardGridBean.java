/*
 * Describes one cell in a grid of cards: a name, two int icon values for the active and inactive
 * states, a count and two display flags. Unlike the other beans here, it does not implement
 * IResult, and it has a constructor that sets all six fields in declaration order.
 */
package com.galvinor.tvn.bean;

public class CardGridBean {
    public String name;
    /**
     * Both icons are stored. Nothing here chooses between them; showActiveIcon is kept alongside,
     * and the choice is left to the reader.
     */
    public int icon_active;
    public int icon_inactive;
    /**
     * count is kept whatever showBadge is; e.g. count 3 with showBadge false still holds 3.
     */
    public int count;
    public boolean showBadge;//是否展示数字，如名片夹
    public boolean showActiveIcon;

    public CardGridBean() {
    }

    /**
     * Three consecutive int parameters (icon_active, icon_inactive, count) mean that swapping
     * arguments still compiles and silently stores the wrong values.
     */
    public CardGridBean(String name, int icon_active, int icon_inactive, int count,
                        boolean showBadge, boolean showActiveIcon) {
        this.name = name;
        this.icon_active = icon_active;
        this.icon_inactive = icon_inactive;
        this.count = count;
        this.showBadge = showBadge;
        this.showActiveIcon = showActiveIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon_active() {
        return icon_active;
    }

    public void setIcon_active(int icon_active) {
        this.icon_active = icon_active;
    }

    public int getIcon_inactive() {
        return icon_inactive;
    }

    public void setIcon_inactive(int icon_inactive) {
        this.icon_inactive = icon_inactive;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public boolean isShowActiveIcon() {
        return showActiveIcon;
    }

    public void setShowActiveIcon(boolean showActiveIcon) {
        this.showActiveIcon = showActiveIcon;
    }
}
