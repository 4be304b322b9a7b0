/*
 * Pairs an image's file id with its URL string; both stay null unless the two-argument constructor
 * or the setters assign them.
 */
package com.galvinor.tvn.bean;

public class ProjectImgBean {

    public String fileId;
    public String netTypeUrl;

    public ProjectImgBean(){
    }

    public String getFileId() {
        return fileId;
    }

    public String getNetTypeUrl() {
        return netTypeUrl;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setNetTypeUrl(String netTypeUrl) {
        this.netTypeUrl = netTypeUrl;
    }

    /**
     * Takes the URL first and the id second.
     */
    public ProjectImgBean(String netTypeUrl, String fileId) {
        this.netTypeUrl = netTypeUrl;
        this.fileId = fileId;
    }
}
