/*
 * Holds one share option as an int image source, a display name and an int type, set through the
 * constructor or the setters.
 */
package com.galvinor.tvn.bean;

public class ShareItemBean {

    public int imgSource;
    public String name;
    public int type;

    public int getImgSource() {
        return imgSource;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Kept because declaring the three-argument constructor drops the implicit default one.
     */
    public ShareItemBean(){}


    public ShareItemBean(int imgSource, String name, int type) {
        this.imgSource = imgSource;
        this.name = name;
        this.type = type;
    }
}
