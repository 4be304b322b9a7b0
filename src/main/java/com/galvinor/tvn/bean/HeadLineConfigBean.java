package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the headline page's product menu and its colours.
 */
public class HeadLineConfigBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The menu entries and the colours of unselected and selected entries.
     */
    public static class ResponseDataBean {

        /**
         * The colours stay as strings and nothing here parses them, so a bad value fails only
         * where it is parsed.
         */
        public String pageColor;
        public String pageSelectColor;
        /**
         * This is null when the menu is missing.
         */
        public List<ListBean> list;

        public String getPageColor() {
            return pageColor;
        }

        public String getPageSelectColor() {
            return pageSelectColor;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One menu entry; actionType picks how it opens.
         */
        public static class ListBean {

            public String title;
            public String imageUrl;
            public String detailUrl;
            /**
             * actionType is 0 when absent, and its other values are not defined here.
             */
            public int actionType;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public int getActionType() {
                return actionType;
            }
        }
    }
}
