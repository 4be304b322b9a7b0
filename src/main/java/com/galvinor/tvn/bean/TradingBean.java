/*
 * Carries one page of import and export credit records: responseData holds a list of ListBean,
 * each with the registering customs office, management category and record date as strings.
 */
package com.galvinor.tvn.bean;

import java.util.List;

import bean.IResult;

/**
 * Response of the company's import and export credit records, one page.
 */
public class TradingBean implements IResult {
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The list field stays null when the response leaves it out, so callers check before
     * iterating.
     */
    public static class ResponseDataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String regCustoms;
            public String managementCategory;
            /**
             * Kept as a string; nothing here parses the date.
             */
            public String recordDate;

            public String getRegCustoms() {
                return regCustoms;
            }

            public String getManagementCategory() {
                return managementCategory;
            }

            public String getRecordDate() {
                return recordDate;
            }
        }
    }
}
