/*
 * Holds a category tree response: a code, a message and a list of top-level ResponseDataBean
 * nodes; unlike neighbouring beans, responseData is a list here. Each node has an id, a value and
 * a name, plus a childCategory list of the same type, so the tree can nest to any depth. A
 * separate set of pbom-prefixed fields holds a second id/title pair and its parent's id/title.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CategoryBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        public int categoryId;
        /**
         * categoryValue is a String kept next to the int categoryId, and nothing derives one from
         * the other.
         */
        public String categoryValue;
        public String name;
        /**
         * A recursive walk must handle null as well as an empty list at each level.
         */
        public List<ResponseDataBean> childCategory;

        //pbom
        public int pbomCategoryId;
        public String pbomTitle;
        public int pbomParentCategoryId;
        public String pbomParentTitle;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryValue() {
            return categoryValue;
        }

        public String getName() {
            return name;
        }


        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryValue(String categoryValue) {
            this.categoryValue = categoryValue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ResponseDataBean> getChildCategory() {
            return childCategory;
        }

        public void setChildCategory(List<ResponseDataBean> childCategory) {
            this.childCategory = childCategory;
        }

        public int getPbomCategoryId() {
            return pbomCategoryId;
        }

        public String getPbomTitle() {
            return pbomTitle;
        }

        public int getPbomParentCategoryId() {
            return pbomParentCategoryId;
        }

        public String getPbomParentTitle() {
            return pbomParentTitle;
        }

        public void setPbomCategoryId(int pbomCategoryId) {
            this.pbomCategoryId = pbomCategoryId;
        }

        public void setPbomTitle(String pbomTitle) {
            this.pbomTitle = pbomTitle;
        }

        public void setPbomParentCategoryId(int pbomParentCategoryId) {
            this.pbomParentCategoryId = pbomParentCategoryId;
        }

        public void setPbomParentTitle(String pbomParentTitle) {
            this.pbomParentTitle = pbomParentTitle;
        }
    }
}
