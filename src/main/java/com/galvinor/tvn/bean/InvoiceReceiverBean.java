package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the invoice details the user gave last time.
 */
public class InvoiceReceiverBean implements IResult {

    public int responseCode;
    /**
     * Null unless the parsed response sets it; each of the three strings inside may be null as
     * well.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The company name, tax number and email.
     */
    public static class ResponseDataBean {

        public String companyName;
        public String taxNumber;
        public String email;

        public String getCompanyName() {
            return companyName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public String getEmail() {
            return email;
        }
    }
}
