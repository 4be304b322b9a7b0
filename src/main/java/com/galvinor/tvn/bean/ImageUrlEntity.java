package com.galvinor.tvn.bean;

/**
 * One image address of a picture list.
 */
public class ImageUrlEntity {

    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * The setter lets a picture list be built locally, not only read from a response.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
