package com.galvinor.tvn.bean;

/**
 * One option of a filter list: an id and its text, with the scene it belongs to when it comes from
 * a scene.
 */
public class SimpleSiftBean {

    public int id;
    public String value;
    public String categoryValue;
    /**
     * Ints default to 0, so an option with no scene reads 0 here; a real id of 0 would look the
     * same.
     */
    public int wholeSceneId;
    public String wholeSceneTitle;
    public int wholeSceneParentId;
    public String wholeSceneParentTitle;

    public SimpleSiftBean() {
    }

    /**
     * Leaves categoryValue and the scene fields at null or 0, for options that belong to no scene.
     */
    public SimpleSiftBean(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public int getWholeSceneId() {
        return wholeSceneId;
    }

    public String getWholeSceneTitle() {
        return wholeSceneTitle;
    }

    public int getWholeSceneParentId() {
        return wholeSceneParentId;
    }

    public String getWholeSceneParentTitle() {
        return wholeSceneParentTitle;
    }
}
