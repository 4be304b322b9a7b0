/*
 * Holds a response code, a message and a ResponseDataBean payload. That payload in turn carries a
 * record count and a list of TrustPurchaseApplyBean rows, each a flat set of public fields. Every
 * accessor only reads or writes its own field, with no checks, copies or conversions, so direct
 * field access and accessors see the same state. Implementing IResult lets the whole object go
 * wherever that type is expected.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class GasgoosRecommendEntity implements IResult {

    /**
     * Until set, responseCode reads as 0 and the two reference fields read as null. Callers should
     * check responseData for null before walking into it.
     */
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

    /**
     * This is a static nested class, so it can be created without an outer GasgoosRecommendEntity
     * instance.
     */
    public static class ResponseDataBean {

        /**
         * Nothing in this class keeps recordCount equal to trustPurchaseApply.size(). The two are
         * set separately and may differ, for example 40 against a list of 10 rows.
         */
        public int recordCount;
        /**
         * This reads as null when never set. An empty list and null are distinct states, and
         * callers must handle both.
         */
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
         * Stores the caller's list reference itself rather than a copy, so later changes to that
         * list show through getTrustPurchaseApply.
         */
        public void setTrustPurchaseApply(List<TrustPurchaseApplyBean> trustPurchaseApply) {
            this.trustPurchaseApply = trustPurchaseApply;
        }

        /**
         * One row of the list. All 54 fields are public and hold raw values without any parsing or
         * checks.
         */
        public static class TrustPurchaseApplyBean {

            /**
             * The accessors for aType capitalize only its first letter, giving getAType and
             * setAType. The same pattern applies to sCity, sProvince, sMainProduct,
             * sMainTypicClient, uCompanyID and uCompanyName.
             */
            public int aType;
            public int attachmentId;
            public int auditStatus;
            /**
             * beginDate, createDate, endDate and updateDate are kept as plain strings. No parsing
             * or format check happens in this class.
             */
            public String beginDate;
            /**
             * Object-typed fields such as this one accept any value, whether a map, a list, a
             * string or null. A reader must test the runtime type before casting, or a
             * ClassCastException follows.
             */
            public Object certificate;
            public int city;
            public int companyID;
            public String companyName;
            /**
             * Unlike its neighbours, this field name starts with a capital letter. Its accessors
             * are still named getContactBuyer and setContactBuyer.
             */
            public int ContactBuyer;
            public String createDate;
            /**
             * Declared long, so it can hold values past the int limit of 2,147,483,647, such as
             * 3,000,000,000.
             */
            public long createDateTimeInt;
            /**
             * Held as a String rather than a number. Callers must parse it themselves, and parsing
             * can fail on non-numeric text.
             */
            public String effectiveDays;
            public String email;
            public String endDate;
            public Object feedbackList;
            public String fileName;
            public String filePath;
            /**
             * firstName, lastName, jobTitle, mobile and userName are typed Object, while email and
             * phoneNum are String. Each getter returns exactly what was stored, with no conversion
             * to text.
             */
            public Object firstName;
            /**
             * The is-prefixed fields here are ints, not booleans, and no range is enforced. A
             * value such as 2 is stored exactly as given.
             */
            public int isEnd;
            public int isListdownload;
            public int isReadByBuyer;
            public int isShowBuyerNum;
            public int isSupplierList;
            public int isTrust;
            public Object jobTitle;
            public Object lastName;
            public Object mainProduct;
            public Object mainTypicClient;
            public Object mobile;
            public int monitorFlag;
            public String phoneNum;
            public String productName;
            public int province;
            /**
             * companyID, purchaseCompanyID and uCompanyID are three independent ints. Nothing here
             * copies or compares one to another.
             */
            public int purchaseCompanyID;
            public int purchaseID;
            public int purchaseType;
            public String refusereason;
            public Object replyContent;
            /**
             * sCity and sProvince are separate from city and province, and setting one pair leaves
             * the other untouched.
             */
            public int sCity;
            /**
             * sMainProduct and sMainTypicClient are independent of mainProduct and
             * mainTypicClient, even though both pairs are typed Object.
             */
            public Object sMainProduct;
            public Object sMainTypicClient;
            public int sProvince;
            public int seeSupplier;
            /**
             * A plain int with no link to any list in this row. It keeps whatever value was last
             * assigned.
             */
            public int supplierCount;
            public String trustEmail;
            public String trustGender;
            public String trustName;
            public int type;
            public int uCompanyID;
            /**
             * Typed Object, while companyName and viewReplacedCompanyName are String. These three
             * names cannot be handled alike without a type check.
             */
            public Object uCompanyName;
            public String updateDate;
            public int userID;
            public Object userName;
            public String viewReplacedCompanyName;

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

            /**
             * Returns the stored reference unchanged, or null if it was never set.
             */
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
                // Returns the full long value. Narrowing it to int would drop the high bits, so
                // 3,000,000,000 would become a negative number.
                return createDateTimeInt;
            }

            public String getEffectiveDays() {
                return effectiveDays;
            }

            public String getEmail() {
                return email;
            }

            public String getEndDate() {
                return endDate;
            }

            public Object getFeedbackList() {
                return feedbackList;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public Object getFirstName() {
                return firstName;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public int getIsListdownload() {
                return isListdownload;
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

            public Object getJobTitle() {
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

            public Object getMobile() {
                return mobile;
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

            /**
             * Returns the field named refusereason as it stands, and the accessor follows that
             * lower-case spelling.
             */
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

            /**
             * Exposes uCompanyID under the capital-U name getUCompanyID. Bean-style lookups that
             * expect a different spelling will not find it.
             */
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

            public Object getUserName() {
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

            /**
             * Any Object is accepted and stored without a type check, including null.
             */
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

            /**
             * The parameter shadows the field of the same capitalized name. The this. prefix is
             * what makes the assignment reach the field rather than the parameter.
             */
            public void setContactBuyer(int ContactBuyer) {
                this.ContactBuyer = ContactBuyer;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            /**
             * Any long is stored as given, negative values included.
             */
            public void setCreateDateTimeInt(long createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public void setEffectiveDays(String effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFeedbackList(Object feedbackList) {
                this.feedbackList = feedbackList;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFirstName(Object firstName) {
                this.firstName = firstName;
            }

            /**
             * Any int is stored, since no check limits the value.
             */
            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public void setIsListdownload(int isListdownload) {
                this.isListdownload = isListdownload;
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

            public void setJobTitle(Object jobTitle) {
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

            public void setMobile(Object mobile) {
                this.mobile = mobile;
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

            /**
             * Writes only sMainProduct. mainProduct, set through setMainProduct, is not affected.
             */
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

            /**
             * Accepts any Object, and null replaces the earlier value.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }

            /**
             * The last setter of the row. Like the rest, it overwrites the field without
             * validation, and passing null clears it.
             */
            public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }
        }
    }
}
