/*
 * Maps one page of a company's administrative licences from the commerce bureau. The response
 * wraps a status code and payload, and the payload wraps the list. Each entry names the licence
 * document, the issuing office and its validity span. Getters only return their fields.
 */
package com.galvinor.tvn.bean;

import java.util.List;

import bean.IResult;

/**
 * Response of the company's administrative licences from the commerce bureau, one page.
 */
public class CommerceLicenseBean implements IResult {
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public static class ResponseDataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String licensDocName;
            public String licensOffice;
            /**
             * validityFrom and validityTo are kept as strings; no date parsing or check that one
             * precedes the other happens here.
             */
            public String validityFrom;
            public String validityTo;

            public String getLicensDocName() {
                return licensDocName;
            }

            public String getLicensOffice() {
                return licensOffice;
            }

            public String getValidityFrom() {
                return validityFrom;
            }

            public String getValidityTo() {
                return validityTo;
            }
        }
    }
}
