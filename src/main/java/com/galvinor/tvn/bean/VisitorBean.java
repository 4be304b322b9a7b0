/*
 * Holds a paged visitor listing: an int code and a String message around a ResponseDataBean that
 * has a page count and a list of ListBean records. Each record is a flat set of user and company
 * fields with no nested objects, reached through public fields or matching accessors. Nothing
 * checks or links the values, so unset ints read 0 and unset references read null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class VisitorBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }


    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public int pageCount;
        /**
         * The setter keeps the caller's list reference without copying, and the field is null
         * until set, which is different from an empty list.
         */
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * userID and companyID are plain ints, so a missing id reads as 0, and nothing here
             * checks that companyName belongs to companyID.
             */
            public int userID;
            public int companyID;
            public String userName;
            public String strData;
            /**
             * createTime is kept as a String and never parsed here, so any format rule is left to
             * the code that reads it.
             */
            public String createTime;
            public int record;
            public String companyName;
            public String jobTitle;
            public String department;
            /**
             * record and auditStatus are ints with no allowed range enforced; their setters store
             * any value they are given.
             */
            public int auditStatus;

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public int getCompanyID() {
                return companyID;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getStrData() {
                return strData;
            }

            public void setStrData(String strData) {
                this.strData = strData;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getRecord() {
                return record;
            }

            public void setRecord(int record) {
                this.record = record;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }
        }
    }
}
