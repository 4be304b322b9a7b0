/*
 * Holds what the data page shows: a dated sales ranking with a link to the full ranking, and a row
 * of menu tabs. Each tab has a title, description and target link. The two lists are independent,
 * and nothing ties a tab to a ranking entry. Getters return fields unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for the data page: the sales ranking and the data menu tabs.
 */
public class DataRankBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The sales ranking with its date and "more" link, and the menu tabs.
     */
    public static class ResponseDataBean {

        public String indexUrl;
        /**
         * A preformatted string, not a date object; it is shown as given.
         */
        public String dateStr;
        public List<SaleRankListBean> saleRankList;
        public List<TabsBean> tabs;

        public String getIndexUrl() {
            return indexUrl;
        }

        public String getDateStr() {
            return dateStr;
        }

        public List<SaleRankListBean> getSaleRankList() {
            return saleRankList;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        /**
         * One ranked entry.
         */
        public static class SaleRankListBean {

            public String title;
            /**
             * total is held as a string. Code that compares or sums totals must parse it first and
             * handle text that is not a number.
             */
            public String total;
            public String url;

            public String getTitle() {
                return title;
            }

            public String getTotal() {
                return total;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * One menu tab.
         */
        public static class TabsBean {

            public String title;
            public String desc;
            public String url;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
