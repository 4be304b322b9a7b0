/*
 * Models a category tree response: a status code and a message wrap a list of top-level
 * categories. Each top-level category holds a list of ChildCategoryBeanX entries, and each of
 * those holds a list of ChildCategoryBean entries whose own children list is left untyped. Every
 * level carries the same int id, value string and name. The tree is therefore typed to a fixed
 * depth of three, and anything deeper is reachable only as raw elements. The accessors only read
 * or assign the public fields.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class PurchaseCategroyEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null until it is set. A traversal should check each level's list for null, because no level
     * creates an empty list by default.
     */
    public List<ResponseDataBean> responseData;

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

        /**
         * An int id that defaults to 0, so an entry built without it reads as id 0, the same as a
         * real id of 0.
         */
        public int categoryId;
        public String categoryValue;
        public String name;
        /**
         * The second level of the tree. Each element repeats this class's three scalar fields
         * under a different type.
         */
        public List<ChildCategoryBeanX> childCategory;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryValue() {
            return categoryValue;
        }

        public String getName() {
            return name;
        }

        public List<ChildCategoryBeanX> getChildCategory() {
            return childCategory;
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

        public void setChildCategory(List<ChildCategoryBeanX> childCategory) {
            this.childCategory = childCategory;
        }

        public static class ChildCategoryBeanX {

            public int categoryId;
            public String categoryValue;
            public String name;
            /**
             * The third level. A walk from the top goes from responseData to childCategory one
             * level up and then to this list, in that order, with a null check at each step.
             */
            public List<ChildCategoryBean> childCategory;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryValue() {
                return categoryValue;
            }

            public String getName() {
                return name;
            }

            public List<ChildCategoryBean> getChildCategory() {
                return childCategory;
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

            public void setChildCategory(List<ChildCategoryBean> childCategory) {
                this.childCategory = childCategory;
            }

            public static class ChildCategoryBean {

                public int categoryId;
                public String categoryValue;
                public String name;
                /**
                 * The elements are wildcard-typed, so they can be read only as Object, and nothing
                 * except null can be added through this reference. Deeper levels must be cast
                 * after an instanceof check.
                 */
                public List<?> childCategory;

                public int getCategoryId() {
                    return categoryId;
                }

                public String getCategoryValue() {
                    return categoryValue;
                }

                public String getName() {
                    return name;
                }

                public List<?> getChildCategory() {
                    return childCategory;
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

                public void setChildCategory(List<?> childCategory) {
                    this.childCategory = childCategory;
                }
            }
        }
    }
}
