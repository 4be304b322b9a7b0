/*
 * Holds a two-level category tree. The top level is a list of ResponseDataBean categories, each
 * with an id, a name, an orderBy value and a list of ChildCategoryBean children that also carry an
 * icon String. Accessors only pass values through, so the tree is built and read field by field,
 * with no sorting, no checks and no defaults beyond 0 and null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class WholeSceneCategoryBean implements IResult {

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
        /**
         * orderBy is only stored. Nothing here sorts responseData or childCategory by it, so a
         * caller that wants that order must sort the lists itself.
         */
        public int orderBy;
        /**
         * Null until set, and the setter keeps the caller's list reference, so a category with no
         * children may hold either null or an empty list.
         */
        public List<ChildCategoryBean> childCategory;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public List<ChildCategoryBean> getChildCategory() {
            return childCategory;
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

        public void setChildCategory(List<ChildCategoryBean> childCategory) {
            this.childCategory = childCategory;
        }

        /**
         * Has the same id, name and orderBy fields as its parent, plus icon, but it is a separate
         * type with no link back to the parent. categoryId values are not checked for uniqueness
         * within a level or across levels.
         */
        public static class ChildCategoryBean {

            public int categoryId;
            public String categoryName;
            public int orderBy;
            public String icon;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getOrderBy() {
                return orderBy;
            }

            public String getIcon() {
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

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
