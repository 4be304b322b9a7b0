/*
 * Holds one page of a company's employees. The response wraps a status code, message and payload,
 * and the payload wraps the list. Each employee entry gives the user id, full name, avatar, job
 * title, department and two int flags. Getters return the fields unchanged and there are no
 * setters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a company's employees.
 */
public class EnterpriseEmployeeEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null when no payload was set; callers check it before reading the list.
     */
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
     * One page of employees.
     */
    public static class ResponseDataBean {

        /**
         * Null unless set; an empty list and a null one are different states.
         */
        public List<EmployeeListBean> employeeList;

        public List<EmployeeListBean> getEmployeeList() {
            return employeeList;
        }

        /**
         * One employee.
         */
        public static class EmployeeListBean {

            public int userId;
            public String fullName;
            public String headImage;
            public String jobTitle;
            public String department;
            /**
             * memberType and isNioUser are plain ints. This class sets no range on them, and an
             * absent value reads as 0.
             */
            public int memberType;
            public int isNioUser;

            public int getUserId() {
                return userId;
            }

            public String getFullName() {
                return fullName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public String getDepartment() {
                return department;
            }

            public int getMemberType() {
                return memberType;
            }

            public int getIsNioUser() {
                return isNioUser;
            }
        }
    }
}
