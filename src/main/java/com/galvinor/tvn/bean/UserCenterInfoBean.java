/*
 * Carries the mine page layout as a tree: responseData holds a list of groups, and each group has
 * a title and a list of ChildListBean entries. ChildListBean extends FunctionParentBean, so
 * entries can be handed to code written for that base type, and their own fields say where each
 * entry links.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the groups of entries on the "mine" page.
 */
public class UserCenterInfoBean implements IResult {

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

    /**
     * The groups.
     */
    public static class ResponseDataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One group with its title.
         */
        public static class ListBean {

            public String title;
            public List<ChildListBean> childList;

            public String getTitle() {
                return title;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            /**
             * One entry: its name, icon, link and how it opens.
             */
            public static class ChildListBean extends FunctionParentBean {

                /**
                 * An int code read by whatever opens the entry; no values are defined in this
                 * file.
                 */
                public int typeCode;
                public String name;
                public String icon;
                /**
                 * Held as given; nothing here adds a token or sign to it.
                 */
                public String link;
                /**
                 * isNeedLogin and isAddTokenSign are ints rather than booleans, and both read 0
                 * when unset.
                 */
                public int isNeedLogin;
                public int isAddTokenSign;

                public int getTypeCode() {
                    return typeCode;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getLink() {
                    return link;
                }

                public int getIsNeedLogin() {
                    return isNeedLogin;
                }

                public int getIsAddTokenSign() {
                    return isAddTokenSign;
                }
            }
        }
    }
}
