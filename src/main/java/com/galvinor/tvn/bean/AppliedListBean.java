/*
 * Holds a result code, a message and one page of suppliers that applied to a purchase project. The
 * page is a list of companies together with a total. Each supplier row carries the company, the
 * user who applied and a buyer feedback flag. All fields are public and have getters, and only the
 * feedback flag also has a setter.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of suppliers that applied to a purchase project.
 */
public class AppliedListBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of applicants and their total.
     */
    public static class ResponseDataBean {

        /**
         * A count sent by the server. It is kept separate from list, so it can be larger than the
         * size of this page.
         */
        public int total;
        /**
         * Null unless the response fills it; an empty list means the page has no applicants.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One applying supplier.
         */
        public static class ListBean {

            /**
             * companyId identifies the company, while applyUserId identifies the user who applied
             * for it.
             */
            public int companyId;
            public String companyName;
            public String logoImagePath;
            public String mainProduct;
            public String mainTypicClient;
            /**
             * Kept as the raw int sent by the server.
             */
            public int memberType;
            public int applyUserId;
            /**
             * The only field in this file with a setter, so a caller can change the flag in place
             * without parsing a new response.
             */
            public int isBuyerFeedback;

            public int getCompanyId() {
                return companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public int getApplyUserId() {
                return applyUserId;
            }

            public int getIsBuyerFeedback() {
                return isBuyerFeedback;
            }

            public void setIsBuyerFeedback(int isBuyerFeedback) {
                this.isBuyerFeedback = isBuyerFeedback;
            }
        }
    }
}
