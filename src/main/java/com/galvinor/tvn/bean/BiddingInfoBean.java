/*
 * Holds a total and a list of entries, each made of province, pubdate and title strings, wrapped
 * with a response code and message and implementing IResult. The outer bean holds one
 * ResponseDataBean, which holds the total and a list of ListBean rows. Every field is public, so a
 * getter or setter reads and writes the same state that direct field access does.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class BiddingInfoBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * Stored apart from the list and never computed from it, so total and list.size() can
         * disagree.
         */
        public int total;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            public String province;
            /**
             * Kept as a raw string; the class neither parses nor checks its format.
             */
            public String pubdate;
            public String title;

            public String getProvince() {
                return province;
            }

            public String getPubdate() {
                return pubdate;
            }

            public String getTitle() {
                return title;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
