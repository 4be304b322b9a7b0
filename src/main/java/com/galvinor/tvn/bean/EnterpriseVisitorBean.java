/*
 * Holds one decoded response with a company's recent visitors. Here responseData is the list
 * itself, with no wrapping object, and each entry gives a visitor's name, head image, company and
 * job title. The getters return the public fields unchanged, so missing values stay null or zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the recent visitors of a company.
 */
public class EnterpriseVisitorBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One visitor.
     */
    public static class ResponseDataBean {

        public String userName;
        public String headImage;
        public String companyName;
        public String jobTitle;

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getJobTitle() {
            return jobTitle;
        }
    }
}
