/*
 * Holds a response code, a message and a list of records, implementing IResult. Unlike the
 * single-object payloads of sibling beans, responseData here is a list, and each ResponseDataBean
 * carries user, company and job fields plus a creation time and a type. All fields are public and
 * the accessors only read or write them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class BrowseBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null until set; the class does not tell an empty list apart from a null one.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public String beReadUserName;
        /**
         * The company id is a string here, while userId is an int.
         */
        public String companyID;
        public String companyName;
        /**
         * Stored as text; no date parsing happens in this class.
         */
        public String createTime;
        public String department;
        public String headImage;
        public String jobTitle;
        /**
         * A plain int with no constants or range checks in this class; it reads 0 when unset.
         */
        public int type;
        public int userId;
        /**
         * Typed Object, unlike beReadUserName, so it holds whatever value was assigned and a
         * caller must check its runtime type before casting.
         */
        public Object userName;

        public String getBeReadUserName() {
            return beReadUserName;
        }

        public String getCompanyID() {
            return companyID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDepartment() {
            return department;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setBeReadUserName(String beReadUserName) {
            this.beReadUserName = beReadUserName;
        }

        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }
    }
}
