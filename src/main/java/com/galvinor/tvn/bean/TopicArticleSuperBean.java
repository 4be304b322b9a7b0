/*
 * Mutable holder for one item's type code, two integer positions and a title, with public fields
 * and matching getters and setters that read and write them directly.
 */
package com.galvinor.tvn.bean;

public class TopicArticleSuperBean {

    /**
     * Leaves every field at its Java default: type, anchorPosition and titlePosition are 0 and
     * itemTitle is null.
     */
    public TopicArticleSuperBean() {
    }

    /**
     * Sets only type; the two positions stay 0 and itemTitle stays null until their setters run.
     */
    public TopicArticleSuperBean(int type) {
        this.type = type;
    }

    public int type;
    public int anchorPosition;
    public int titlePosition;
    public String itemTitle;

    public int getAnchorPosition() {
        return anchorPosition;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public int getType() {
        return type;
    }

    public void setAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public void setType(int type) {
        this.type = type;
    }
}
