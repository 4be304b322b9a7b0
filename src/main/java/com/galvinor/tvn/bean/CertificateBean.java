/*
 * Unwraps a response code and a payload whose list holds certificate records, each with a name, a
 * number, and start and end dates.
 */
package com.galvinor.tvn.bean;

import java.util.List;

import bean.IResult;

/**
 * Response of the company certificate list, one page of records.
 */
public class CertificateBean implements IResult {
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public static class ResponseDataBean {
        /**
         * Holds the records of the current page only; this payload carries no page index or total.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String name;
            public String no;
            /**
             * Both dates are kept as strings, so comparing or sorting them requires parsing first.
             */
            public String startDate;
            public String endDate;

            public String getName() {
                return name;
            }

            public String getNo() {
                return no;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }
}
