/*
 * Holds a three-level result: an int code and a message string around a data object that carries
 * two int counters, a total and a list of items, and each item in turn carries its own list of
 * users with three string fields. Nothing here computes or checks anything. Every field is public
 * and also has a plain getter and setter, so writing a value either way has the same effect.
 * Callers walk responseData, then list, then each item's users, and must handle null at each
 * level, since reference fields start null until set.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MyShareRankHelpListBean implements IResult {

    /**
     * Starts at 0 when never assigned, so an unset code reads the same as a literal 0.
     */
    public int responseCode;
    /**
     * Null until set; read it before touching any of the nested counters or lists.
     */
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * The counters and the item list travel together, but no code ties totalCount to list.size()
     * or the two counttype values to each other; each is stored as given.
     */
    public static class ResponseDataBean {

        public int counttype_1;
        public int counttype_2;
        public int totalCount;
        /**
         * The setter keeps the caller's list reference and the getter hands back that same
         * reference, so adding to or clearing the returned list changes this bean too.
         */
        public List<ListBean> list;

        public int getCounttype_1() {
            return counttype_1;
        }

        public int getCounttype_2() {
            return counttype_2;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCounttype_1(int counttype_1) {
            this.counttype_1 = counttype_1;
        }

        public void setCounttype_2(int counttype_2) {
            this.counttype_2 = counttype_2;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One entry per item; users is a nested list whose length is not checked against
         * maxSupportNum or any other field.
         */
        public static class ListBean {

            public int id;
            public String title;
            public String logo;
            /**
             * Kept as raw text; nothing here parses it, so its format is whatever was stored.
             */
            public String startTime;
            public int maxSupportNum;
            public int appActivityId;
            public int supportStatus;
            public int isHasProduct;
            public List<UsersBean> users;

            public int getAppActivityId() {
                return appActivityId;
            }

            public int getId() {
                return id;
            }

            public int getIsHasProduct() {
                return isHasProduct;
            }

            public String getLogo() {
                return logo;
            }

            public int getMaxSupportNum() {
                return maxSupportNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getSupportStatus() {
                return supportStatus;
            }

            public String getTitle() {
                return title;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setAppActivityId(int appActivityId) {
                this.appActivityId = appActivityId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsHasProduct(int isHasProduct) {
                this.isHasProduct = isHasProduct;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMaxSupportNum(int maxSupportNum) {
                this.maxSupportNum = maxSupportNum;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSupportStatus(int supportStatus) {
                this.supportStatus = supportStatus;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            /**
             * Plain holder of three strings; activitySupportId is a String here, unlike the int
             * ids of the enclosing item.
             */
            public static class UsersBean {

                public String userId;
                public String headImage;
                public String activitySupportId;

                public String getActivitySupportId() {
                    return activitySupportId;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getUserId() {
                    return userId;
                }

                public void setActivitySupportId(String activitySupportId) {
                    this.activitySupportId = activitySupportId;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
