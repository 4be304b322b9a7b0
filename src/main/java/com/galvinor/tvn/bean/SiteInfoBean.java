/*
 * Carries one page of a company's sites: responseData holds a list of ListBean, each with a title,
 * the beiAn and sDate strings, and a list of home site addresses.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a company's registered websites.
 */
public class SiteInfoBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of sites.
     */
    public static class ResponseDataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One registered website.
         */
        public static class ListBean {

            public String title;
            public String beiAn;
            public String sDate;
            /**
             * One record can list several home sites; getHomeSiteList returns this same list, not
             * a copy, so changes made by callers show here.
             */
            public List<String> homeSiteList;

            public String getTitle() {
                return title;
            }

            public String getBeiAn() {
                return beiAn;
            }

            public String getSDate() {
                return sDate;
            }

            public List<String> getHomeSiteList() {
                return homeSiteList;
            }
        }
    }
}
