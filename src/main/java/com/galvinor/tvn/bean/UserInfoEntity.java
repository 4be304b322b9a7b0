/*
 * Carries the signed-in user's profile: responseCode and responseMessage beside a ResponseDataBean
 * with identity, company, job, membership, card and region fields, plus audit copies of the
 * editable ones. Only ResponseDataBean implements Serializable, so the payload can be written out
 * on its own, while serializing the outer object would throw NotSerializableException. Every
 * getter returns its field unchanged, and because the fields are public, code can also set them
 * directly.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;

/**
 * Response with the signed-in user's profile.
 */
public class UserInfoEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null when the response has no payload, so callers check before reading the profile.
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
     * The user's profile; it is cached on disk as the session. audit* fields hold edits waiting for
     * review.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * Every field is a primitive or a String, so Java serialization of this bean needs no
         * other Serializable types.
         */
        public int userId;
        public String userName;
        public String nickName;
        public String headImage;
        public String email;
        public String phone;
        public String company;
        public int companyId;
        public String companyAddress;
        public int companyType;
        public String companyTypeName;
        /**
         * companyAudit and isCompanyApplied are int codes; their values are not defined in this
         * class.
         */
        public int companyAudit;
        public int isCompanyApplied;
        public String department;
        public String job;
        public int memberType;
        /**
         * isMain and isNioUser are ints, so callers compare numbers; nowRegistered below is the
         * only boolean.
         */
        public int isMain;
        public int isNioUser;
        public int appScore;
        public int cardID;
        /**
         * The only long field; it is a number rather than a date string, and its unit is not fixed
         * here.
         */
        public long cardEndTime;
        /**
         * province and city are int codes, and an unset one reads as 0.
         */
        public int province;
        public int city;
        public boolean nowRegistered;
        /**
         * Each audit field mirrors a live one, such as auditUserName for userName and
         * auditCompanyId for companyId; nothing here copies between the two sets, so callers
         * choose which to show.
         */
        public String auditUserName;
        public String auditEmail;
        public String auditPhone;
        public String auditCompany;
        public int auditCompanyId;
        public String auditCompanyTypeName;
        public String auditDepartment;
        public String auditJob;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getCompany() {
            return company;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getCompanyTypeName() {
            return companyTypeName;
        }

        public int getCompanyAudit() {
            return companyAudit;
        }

        public int getIsCompanyApplied() {
            return isCompanyApplied;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob() {
            return job;
        }

        public int getMemberType() {
            return memberType;
        }

        public int getIsMain() {
            return isMain;
        }

        public int getIsNioUser() {
            return isNioUser;
        }

        public int getAppScore() {
            return appScore;
        }

        public int getCardID() {
            return cardID;
        }

        public long getCardEndTime() {
            return cardEndTime;
        }

        public int getProvince() {
            return province;
        }

        public int getCity() {
            return city;
        }

        /**
         * Named isNowRegistered, not getNowRegistered, following the boolean getter form.
         */
        public boolean isNowRegistered() {
            return nowRegistered;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public String getAuditEmail() {
            return auditEmail;
        }

        public String getAuditPhone() {
            return auditPhone;
        }

        public String getAuditCompany() {
            return auditCompany;
        }

        public int getAuditCompanyId() {
            return auditCompanyId;
        }

        public String getAuditCompanyTypeName() {
            return auditCompanyTypeName;
        }

        public String getAuditDepartment() {
            return auditDepartment;
        }

        public String getAuditJob() {
            return auditJob;
        }
    }
}
