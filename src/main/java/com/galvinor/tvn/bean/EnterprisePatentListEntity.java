package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a company's patents.
 */
public class EnterprisePatentListEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of patents.
     */
    public static class ResponseDataBean {
        /**
         * PatentListBean is in this package. The list is null rather than empty when the page
         * brings none.
         */
        public List<PatentListBean> patentList;

        public List<PatentListBean> getPatentList() {
            return patentList;
        }
    }
}
