/*
 * Holds a title flag, a title name and three super_ values (a badge count, a red-point flag and a
 * miles count) as public fields with matching accessors. Nothing validates or links these fields,
 * so any that are never set read as false, null or 0.
 */
package com.galvinor.tvn.bean;

public class FunctionParentBean {
    public boolean isTitleType;
    public String titleName;
    public int super_badgeNumber;
    public boolean super_showRedPoint;
    public int super_miles;

    public int getSuper_badgeNumber() {
        return super_badgeNumber;
    }

    public int getSuper_miles() {
        return super_miles;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isSuper_showRedPoint() {
        return super_showRedPoint;
    }

    /**
     * This getter has the same name as the field it returns, which Java allows. The matching
     * setter below is named setTitleType.
     */
    public boolean isTitleType() {
        return isTitleType;
    }

    public void setSuper_badgeNumber(int super_badgeNumber) {
        this.super_badgeNumber = super_badgeNumber;
    }

    public void setSuper_miles(int super_miles) {
        this.super_miles = super_miles;
    }

    public void setSuper_showRedPoint(boolean super_showRedPoint) {
        this.super_showRedPoint = super_showRedPoint;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleType(boolean titleType) {
        isTitleType = titleType;
    }
}
