package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a company's software copyrights.
 */
public class SoftWareRightBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of copyrights.
     */
    public static class ResponseDataBean {

        /**
         * Stays null when the response leaves it out, so callers check before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One software copyright.
         */
        public static class ListBean {

            public String name;
            public String versionNo;
            public String registerNo;
            /**
             * Kept as the string the response sends; nothing here parses it, so its format is
             * whatever arrives.
             */
            public String publishDateStr;

            public String getName() {
                return name;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public String getRegisterNo() {
                return registerNo;
            }

            public String getPublishDateStr() {
                return publishDateStr;
            }
        }
    }
}
