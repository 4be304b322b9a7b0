/*
 * Holds one page of a contacts listing. The outer object carries a code, a message and a
 * ResponseDataBean, which holds a page count and a list of ContactsListBean entries, one per
 * contact. Accessors only read and overwrite the public fields, with no checks, so unset
 * references are null and unset numbers are zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ContactsBean implements IResult {

    public ResponseDataBean responseData;
    public int responseCode;
    public String responseMessage;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {
        /**
         * Stored apart from contactsList. Nothing ties it to the list's size, so each must be read
         * and set on its own.
         */
        public int pageCount;
        /**
         * Null until assigned, which differs from an empty list. Code that loops over it must
         * check for null first.
         */
        public List<ContactsListBean> contactsList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * bean.
         */
        public List<ContactsListBean> getContactsList() {
            return contactsList;
        }

        public void setContactsList(List<ContactsListBean> contactsList) {
            this.contactsList = contactsList;
        }

        public static class ContactsListBean {
            public int userID;
            public String firstName;
            /**
             * firstName, fullName and viewName are independent strings. isShowFullName does not
             * pick among them inside this class.
             */
            public String fullName;
            public int gender;
            /**
             * A String here, while DailyRankBean.RankBean and ConfirmProjectInfoEntity store
             * companyID as an int. Comparing across these beans needs a conversion.
             */
            public String companyID;
            public int masterUserID;
            public String headPic;
            public String companyName;
            /**
             * isNioUser and isMain are ints, not booleans, and are stored without range checks.
             */
            public int isNioUser;
            public int comMemberType;
            public String jobTitle;
            public String memberType;
            public int isMain;
            /**
             * The field is named isShowFullName, but its accessor pair is isShowFullName and
             * setShowFullName. JavaBeans introspection therefore names the property showFullName,
             * so code that binds by field and code that binds by accessor see different names.
             */
            public boolean isShowFullName;
            public String viewName;

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getCompanyID() {
                return companyID;
            }

            public void setCompanyID(String companyID) {
                this.companyID = companyID;
            }

            public int getMasterUserID() {
                return masterUserID;
            }

            public void setMasterUserID(int masterUserID) {
                this.masterUserID = masterUserID;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getIsNioUser() {
                return isNioUser;
            }

            public void setIsNioUser(int isNioUser) {
                this.isNioUser = isNioUser;
            }

            public int getComMemberType() {
                return comMemberType;
            }

            public void setComMemberType(int comMemberType) {
                this.comMemberType = comMemberType;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getMemberType() {
                return memberType;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public int getIsMain() {
                return isMain;
            }

            public void setIsMain(int isMain) {
                this.isMain = isMain;
            }

            public boolean isShowFullName() {
                return isShowFullName;
            }

            /**
             * Assigns the field without this., which works because the parameter name showFullName
             * differs from the field name.
             */
            public void setShowFullName(boolean showFullName) {
                isShowFullName = showFullName;
            }

            public String getViewName() {
                return viewName;
            }

            public void setViewName(String viewName) {
                this.viewName = viewName;
            }
        }
    }
}
