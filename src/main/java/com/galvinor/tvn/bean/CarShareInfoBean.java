/*
 * Holds a car's share data: two link strings (h5Link and wxMpLink), a title, a description and an
 * image string. CarParamBean references it through shareInfo. Every accessor reads or writes one
 * field, no link is checked for format, and unset fields are null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class CarShareInfoBean implements IResult {

    public String h5Link;
    public String shareDesc;
    public String shareImage;
    public String shareTitle;
    public String wxMpLink;

    public String getH5Link() {
        return h5Link;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getWxMpLink() {
        return wxMpLink;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setWxMpLink(String wxMpLink) {
        this.wxMpLink = wxMpLink;
    }
}
