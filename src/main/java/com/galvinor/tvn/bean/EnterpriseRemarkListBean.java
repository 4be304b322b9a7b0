/*
 * Holds one decoded response listing the user's remarks on a company: a code and a message, then a
 * data object whose list gives each remark's id, text and creation time. All fields are public and
 * the getters only return them. Nothing is checked or defaulted, so a missing list or field stays
 * null or zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of the user's remarks on a company.
 */
public class EnterpriseRemarkListBean implements IResult {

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
     * One page of remarks.
     */
    public static class ResponseDataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One remark.
         */
        public static class ListBean {

            public int id;
            public String remakeText;
            public String createTime;

            public int getId() {
                return id;
            }

            public String getRemakeText() {
                return remakeText;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
