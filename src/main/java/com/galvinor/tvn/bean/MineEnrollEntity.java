/*
 * Holds a response whose data part is a record count plus a list of TrustPurchaseApplyBean
 * records, each a flat set of fields with matching getters and setters. The outer entity,
 * ResponseDataBean and TrustPurchaseApplyBean nest one inside the next. Data is read by walking
 * getResponseData, then getTrustPurchaseApply, then each record's getters. Every field is public,
 * and its accessors read or assign that same field with no validation, conversion or copying.
 * Neither nested class here implements Serializable, so passing these objects to Java
 * serialization throws NotSerializableException.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MineEnrollEntity implements IResult {

    /**
     * Stays 0 until set, and the class attaches no meaning to particular values.
     */
    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns null until setResponseData is called, so chained calls into the data part need a
     * null check first.
     */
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

    /**
     * Plain holder with no Serializable marker. Unset fields read as 0 for recordCount and null
     * for the list.
     */
    public static class ResponseDataBean {

        /**
         * Assigned on its own and never computed from trustPurchaseApply. For example, a
         * recordCount of 25 with a list of 10 entries is stored exactly as given, so code
         * comparing the two must not assume they match.
         */
        public int recordCount;
        public List<TrustPurchaseApplyBean> trustPurchaseApply;

        public int getRecordCount() {
            return recordCount;
        }

        public List<TrustPurchaseApplyBean> getTrustPurchaseApply() {
            return trustPurchaseApply;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        /**
         * Stores the reference without copying, so caller edits to the list appear through
         * getTrustPurchaseApply. Passing null makes that getter return null.
         */
        public void setTrustPurchaseApply(List<TrustPurchaseApplyBean> trustPurchaseApply) {
            this.trustPurchaseApply = trustPurchaseApply;
        }

        /**
         * Every Object-typed field here accepts any value, so readers must check the runtime type
         * before casting. The int flags such as isRead or isEnd take any int, not just 0 and 1.
         */
        public static class TrustPurchaseApplyBean {

            /**
             * The field name starts with a capital C, while its accessors are getContactBuyer and
             * setContactBuyer. Field-based mapping therefore sees the name ContactBuyer, while
             * JavaBeans introspection of the accessors derives contactBuyer.
             */
            public int ContactBuyer;
            /**
             * The accessor names getAType and setAType have two capitals right after get or set,
             * so JavaBeans introspection keeps the property name as AType rather than aType. The
             * same holds for the sCity, sMainProduct, sMainTypicClient, sProvince, uCompanyID and
             * uCompanyName accessors.
             */
            public int aType;
            public int attachmentId;
            public int auditStatus;
            /**
             * beginDate, endDate, createDate and updateDate are strings stored exactly as set.
             * Nothing here parses them or checks that endDate comes after beginDate.
             */
            public String beginDate;
            /**
             * certificate, feedbackList, replyContent, firstName and lastName are typed Object, so
             * a string, a list or null can all land here. Readers must test with instanceof before
             * use.
             */
            public Object certificate;
            public int city;
            public int companyID;
            public String companyName;
            public String createDate;
            /**
             * Declared long despite the Int in its name, so values above Integer.MAX_VALUE
             * (2,147,483,647) fit without overflow. It is not derived from createDate.
             */
            public long createDateTimeInt;
            /**
             * A String, not a number, so any arithmetic on it needs parsing by the caller, which
             * must handle null or non-numeric text.
             */
            public String effectiveDays;
            public String email;
            public int emailIconStatus;
            public String endDate;
            public Object feedbackList;
            public Object fileName;
            /**
             * filePath is an untyped Object, filePaths further down is a List<String>, and
             * filePathCount is a third, independent int. None is computed from another, so a count
             * of 3 alongside a two-item list is kept as is.
             */
            public Object filePath;
            public int filePathCount;
            public Object firstName;
            /**
             * id, purchaseID, purchaseCompanyID, companyID, uCompanyID and userID are separate
             * ints, each set on its own, and the class draws no link between them.
             */
            public int id;
            public int isApplyAdvancedAccount;
            /**
             * isEnd and the other is-prefixed ints stay at 0 when unset, which cannot be told
             * apart from an explicit 0.
             */
            public int isEnd;
            public int isListdownload;
            public int isRead;
            public int isReadByBuyer;
            public int isShowBuyerNum;
            public int isSupplierList;
            public int isTrust;
            public String jobTitle;
            public Object lastName;
            public Object mainProduct;
            public Object mainTypicClient;
            /**
             * mobile and phoneNum are kept as strings, so leading zeros and symbols survive
             * exactly as set. No format check happens here.
             */
            public String mobile;
            public int mobileIconStatus;
            public int monitorFlag;
            public String phoneNum;
            public String productName;
            public int province;
            public int purchaseCompanyID;
            public int purchaseID;
            public int purchaseType;
            public String refusereason;
            public Object replyContent;
            /**
             * The s-prefixed fields are separate from city, province, mainProduct and
             * mainTypicClient, so setting one never changes its unprefixed counterpart.
             */
            public int sCity;
            public Object sMainProduct;
            public Object sMainTypicClient;
            public int sProvince;
            public int seeSupplier;
            public int supplierCount;
            public String trustEmail;
            public String trustGender;
            public String trustName;
            /**
             * type, aType and purchaseType are three independent ints, and the class does not
             * limit any of them to a set of values.
             */
            public int type;
            public int uCompanyID;
            public Object uCompanyName;
            public String updateDate;
            public int userID;
            public String userName;
            public String viewReplacedCompanyName;
            /**
             * Follows the same reference-keeping rule as the outer list: no copy on set, and null
             * if never set.
             */
            public List<String> filePaths;

            public int getAType() {
                return aType;
            }

            public int getAttachmentId() {
                return attachmentId;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public Object getCertificate() {
                return certificate;
            }

            public int getCity() {
                return city;
            }

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getContactBuyer() {
                return ContactBuyer;
            }

            public String getCreateDate() {
                return createDate;
            }

            public long getCreateDateTimeInt() {
                return createDateTimeInt;
            }

            public String getEffectiveDays() {
                return effectiveDays;
            }

            public String getEmail() {
                return email;
            }

            public int getEmailIconStatus() {
                return emailIconStatus;
            }

            public String getEndDate() {
                return endDate;
            }

            public Object getFeedbackList() {
                return feedbackList;
            }

            public Object getFileName() {
                return fileName;
            }

            public Object getFilePath() {
                return filePath;
            }

            public int getFilePathCount() {
                return filePathCount;
            }

            public Object getFirstName() {
                return firstName;
            }

            public int getId() {
                return id;
            }

            public int getIsApplyAdvancedAccount() {
                return isApplyAdvancedAccount;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public int getIsListdownload() {
                return isListdownload;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getIsReadByBuyer() {
                return isReadByBuyer;
            }

            public int getIsShowBuyerNum() {
                return isShowBuyerNum;
            }

            public int getIsSupplierList() {
                return isSupplierList;
            }

            public int getIsTrust() {
                return isTrust;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public Object getLastName() {
                return lastName;
            }

            public Object getMainProduct() {
                return mainProduct;
            }

            public Object getMainTypicClient() {
                return mainTypicClient;
            }

            public String getMobile() {
                return mobile;
            }

            public int getMobileIconStatus() {
                return mobileIconStatus;
            }

            public int getMonitorFlag() {
                return monitorFlag;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getProductName() {
                return productName;
            }

            public int getProvince() {
                return province;
            }

            public int getPurchaseCompanyID() {
                return purchaseCompanyID;
            }

            public int getPurchaseID() {
                return purchaseID;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public String getRefusereason() {
                return refusereason;
            }

            public Object getReplyContent() {
                return replyContent;
            }

            public int getSCity() {
                return sCity;
            }

            public Object getSMainProduct() {
                return sMainProduct;
            }

            public Object getSMainTypicClient() {
                return sMainTypicClient;
            }

            public int getSProvince() {
                return sProvince;
            }

            public int getSeeSupplier() {
                return seeSupplier;
            }

            public int getSupplierCount() {
                return supplierCount;
            }

            public String getTrustEmail() {
                return trustEmail;
            }

            public String getTrustGender() {
                return trustGender;
            }

            public String getTrustName() {
                return trustName;
            }

            public int getType() {
                return type;
            }

            public int getUCompanyID() {
                return uCompanyID;
            }

            public Object getUCompanyName() {
                return uCompanyName;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public int getUserID() {
                return userID;
            }

            public String getUserName() {
                return userName;
            }

            public String getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public void setAType(int aType) {
                this.aType = aType;
            }

            public void setAttachmentId(int attachmentId) {
                this.attachmentId = attachmentId;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setCertificate(Object certificate) {
                this.certificate = certificate;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setContactBuyer(int contactBuyer) {
                // Needs no this prefix because Java names are case-sensitive. The parameter
                // contactBuyer does not shadow the field ContactBuyer, so the assignment reaches
                // the field.
                ContactBuyer = contactBuyer;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateTimeInt(long createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public void setEffectiveDays(String effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEmailIconStatus(int emailIconStatus) {
                this.emailIconStatus = emailIconStatus;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFeedbackList(Object feedbackList) {
                this.feedbackList = feedbackList;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(Object filePath) {
                this.filePath = filePath;
            }

            public void setFilePathCount(int filePathCount) {
                this.filePathCount = filePathCount;
            }

            public void setFirstName(Object firstName) {
                this.firstName = firstName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsApplyAdvancedAccount(int isApplyAdvancedAccount) {
                this.isApplyAdvancedAccount = isApplyAdvancedAccount;
            }

            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public void setIsListdownload(int isListdownload) {
                this.isListdownload = isListdownload;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setIsReadByBuyer(int isReadByBuyer) {
                this.isReadByBuyer = isReadByBuyer;
            }

            public void setIsShowBuyerNum(int isShowBuyerNum) {
                this.isShowBuyerNum = isShowBuyerNum;
            }

            public void setIsSupplierList(int isSupplierList) {
                this.isSupplierList = isSupplierList;
            }

            public void setIsTrust(int isTrust) {
                this.isTrust = isTrust;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public void setLastName(Object lastName) {
                this.lastName = lastName;
            }

            public void setMainProduct(Object mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(Object mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setMobileIconStatus(int mobileIconStatus) {
                this.mobileIconStatus = mobileIconStatus;
            }

            public void setMonitorFlag(int monitorFlag) {
                this.monitorFlag = monitorFlag;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public void setPurchaseCompanyID(int purchaseCompanyID) {
                this.purchaseCompanyID = purchaseCompanyID;
            }

            public void setPurchaseID(int purchaseID) {
                this.purchaseID = purchaseID;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public void setRefusereason(String refusereason) {
                this.refusereason = refusereason;
            }

            public void setReplyContent(Object replyContent) {
                this.replyContent = replyContent;
            }

            public void setSCity(int sCity) {
                this.sCity = sCity;
            }

            public void setSMainProduct(Object sMainProduct) {
                this.sMainProduct = sMainProduct;
            }

            public void setSMainTypicClient(Object sMainTypicClient) {
                this.sMainTypicClient = sMainTypicClient;
            }

            public void setSProvince(int sProvince) {
                this.sProvince = sProvince;
            }

            public void setSeeSupplier(int seeSupplier) {
                this.seeSupplier = seeSupplier;
            }

            public void setSupplierCount(int supplierCount) {
                this.supplierCount = supplierCount;
            }

            public void setTrustEmail(String trustEmail) {
                this.trustEmail = trustEmail;
            }

            public void setTrustGender(String trustGender) {
                this.trustGender = trustGender;
            }

            public void setTrustName(String trustName) {
                this.trustName = trustName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUCompanyID(int uCompanyID) {
                this.uCompanyID = uCompanyID;
            }

            public void setUCompanyName(Object uCompanyName) {
                this.uCompanyName = uCompanyName;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            /**
             * Returns the stored list itself, so callers that modify it change this record's
             * state.
             */
            public List<String> getFilePaths() {
                return filePaths;
            }

            public void setFilePaths(List<String> filePaths) {
                this.filePaths = filePaths;
            }
        }
    }
}
