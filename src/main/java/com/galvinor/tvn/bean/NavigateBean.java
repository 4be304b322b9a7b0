package com.galvinor.tvn.bean;

/**
 * Where a banner or advert leads: an id, a page address, a title and the share record.
 */
public class NavigateBean {

    public int id;
    public String url;
    public String title;
    public ShareInfoBean shareInfoBean;

    /**
     * Stores shareInfoBean by reference, not a copy. The fields are public, so any holder can
     * change them after construction.
     */
    public NavigateBean(int id, String url, String title, ShareInfoBean shareInfoBean) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.shareInfoBean = shareInfoBean;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public ShareInfoBean getShareInfoBean() {
        return shareInfoBean;
    }
}
