package com.galvinor.tvn.bean;

/**
 * One row of the scene list: a category title or an entry with an icon.
 */
public class WholeSceneBean {

    /**
     * Tells a category title row from an icon entry row.
     */
    public int type;
    public String categoryName;
    public String icon;

    public int getType() {
        return type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }
}
