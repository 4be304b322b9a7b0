/*
 * Pairs two strings, barrageInfo and barrageUrl, which are set through the constructor and can be
 * changed later with the setters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class BarrageEntity implements IResult {

    public String barrageInfo;
    public String barrageUrl;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with both values, either of which may be null.
     */
    public BarrageEntity(String barrageInfo, String barrageUrl) {
        this.barrageInfo = barrageInfo;
        this.barrageUrl = barrageUrl;
    }

    public String getBarrageInfo() {
        return barrageInfo;
    }

    public void setBarrageInfo(String barrageInfo) {
        this.barrageInfo = barrageInfo;
    }

    public String getBarrageUrl() {
        return barrageUrl;
    }

    public void setBarrageUrl(String barrageUrl) {
        this.barrageUrl = barrageUrl;
    }
}
