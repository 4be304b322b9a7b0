/*
 * Holds one row for a ranking detail list: a boolean that marks the row as a title, plus the title
 * text.
 */
package com.galvinor.tvn.bean;

/**
 * Description: 排行榜详情
 */

public class RankDetailBean {

    /**
     * False by default, so a new instance is not a title row until setIsTitle(true) is called.
     */
    public boolean isTitle;
    public String titleName;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }
}
