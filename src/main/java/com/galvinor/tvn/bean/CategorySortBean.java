/*
 * Holds one level of a category list: a code, a message, and responseData with an int isHasChild
 * and a list of ListBean items, each with a categoryId, an isHasChild and a name. Unlike
 * CategoryBean, nothing nests here: the int isHasChild on the level and on each item is the only
 * sign that a deeper level exists, and its children are not held in these classes.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CategorySortBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        /**
         * An int rather than a boolean, and the values that mean "has children" are not defined
         * here; it is 0 when never set.
         */
        public int isHasChild;
        public List<ListBean> list;

        public int getIsHasChild() {
            return isHasChild;
        }

        public void setIsHasChild(int isHasChild) {
            this.isHasChild = isHasChild;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            public int categoryId;
            /**
             * Per-item flag, separate from the level-wide isHasChild above; the two may differ and
             * nothing reconciles them.
             */
            public int isHasChild;
            public String name;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getIsHasChild() {
                return isHasChild;
            }

            public void setIsHasChild(int isHasChild) {
                this.isHasChild = isHasChild;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
