/*
 * Holds a flat list of categories, each with an id, a name, an orderBy value and an icon, beside
 * the int code and String message. It has the shape of a WholeSceneCategoryBean top-level entry
 * without the child list, but the two types are unrelated.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class WholeSceneSiftBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public int categoryId;
        public String categoryName;
        public int orderBy;
        /**
         * icon is typed Object, not String as in WholeSceneCategoryBean's children. Readers must
         * check its runtime type with instanceof before casting, or the cast throws
         * ClassCastException.
         */
        public Object icon;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public Object getIcon() {
            return icon;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }
    }
}
