package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the tip shown on the invoice centre.
 */
public class InvoiceConfigBean implements IResult {

    public int responseCode;
    /**
     * Stays null unless the parsed response sets it; check it before reading the tip.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * Whether the tip shows and its text.
     */
    public static class ResponseDataBean {

        /**
         * An int flag, not a boolean; tip is set independently of it.
         */
        public int isShowTip;
        public String tip;

        public int getIsShowTip() {
            return isShowTip;
        }

        public String getTip() {
            return tip;
        }
    }
}
