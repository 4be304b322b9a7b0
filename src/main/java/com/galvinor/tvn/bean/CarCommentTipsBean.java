/*
 * Wraps a list of comment tags, each holding an id, a name, a count and a selection flag. All four
 * values have setters, so a tag can be changed after it is built.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * The comment tags of a car model, with how many comments each has.
 */
public class CarCommentTipsBean implements IResult {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tag; custom_selected is the screen's own selection flag.
     */
    public static class DataBean {

        public int id;
        public String tipName;
        public int count;
        /**
         * Starts as false and is a plain field, with no link to the id or the count.
         */
        public boolean custom_selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTipName() {
            return tipName;
        }

        public void setTipName(String tipName) {
            this.tipName = tipName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isCustom_selected() {
            return custom_selected;
        }

        public void setCustom_selected(boolean custom_selected) {
            this.custom_selected = custom_selected;
        }
    }
}
