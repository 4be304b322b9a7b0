package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of companies found by keyword.
 */
public class EnterpriseSiftListBean implements IResult {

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
     * One page of companies.
     */
    public static class ResponseDataBean {

        public List<CompanyListBean> companyList;

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        /**
         * One company found.
         */
        public static class CompanyListBean extends EnterpriseBean.ResponseDataBean.CompanyListBean {
        }
    }
}
