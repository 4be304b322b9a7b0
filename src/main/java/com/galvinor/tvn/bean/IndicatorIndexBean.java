/*
 * Holds three mutable int positions into a flat list. All start at 0, and the setters store any
 * value, including negatives, without checking it against a list size.
 */
package com.galvinor.tvn.bean;

/**
 * Where a ranking's indicator pair starts in the flat car list.
 */
public class IndicatorIndexBean {

    public int firstIndicatorIndex;
    public int secondIndicatorIndex;
    /**
     * listIndex is set apart from the two indicator indexes; nothing here ties the three values
     * together.
     */
    public int listIndex;

    public int getFirstIndicatorIndex() {
        return firstIndicatorIndex;
    }

    public void setFirstIndicatorIndex(int firstIndicatorIndex) {
        this.firstIndicatorIndex = firstIndicatorIndex;
    }

    public int getSecondIndicatorIndex() {
        return secondIndicatorIndex;
    }

    public void setSecondIndicatorIndex(int secondIndicatorIndex) {
        this.secondIndicatorIndex = secondIndicatorIndex;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
