/*
 * Holds one response as a three-level tree of plain data: the outer object carries a numeric code,
 * a message and a ResponseDataBean, which carries two names, a purchase id and one
 * TrustpurchaseapplyBean record with many more fields. No method here computes, checks or converts
 * anything. Every getter returns the field as stored and every setter overwrites it. Because all
 * fields are also public, code can read or write them directly without going through the
 * accessors. No nested object is created eagerly, so each stays null until something assigns it,
 * and numeric fields start at zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Implementing IResult lets an instance be passed wherever that interface is expected. Beyond
 * that, the class has only its three fields and their accessor pairs.
 */
public class ConfirmProjectInfoEntity implements IResult {
    /**
     * Starts as null, since no default instance is built. Code that walks down to
     * TrustpurchaseapplyBean fields must check this, and then trustpurchaseapply, for null first,
     * or it throws NullPointerException.
     */
    public ResponseDataBean responseData;
    /**
     * An int with no null state: a response that never set it reads as 0, exactly like one that
     * sent 0.
     */
    public int responseCode;
    public String responseMessage;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * are seen by every later reader of this entity.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * Keeps the given reference as is, and null is accepted. A later change to the passed object
     * shows through this entity.
     */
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

    /**
     * Static nested, so it can be created and filled without an enclosing ConfirmProjectInfoEntity
     * instance. It must be attached with setResponseData to become part of one.
     */
    public static class ResponseDataBean {
        public String newCompanyName;
        public String productName;
        /**
         * Held apart from TrustpurchaseapplyBean.purchaseID. Setting one leaves the other
         * unchanged, so code that needs both to agree must set both.
         */
        public int purchaseID;
        /**
         * Null until assigned. The getter hands back this same reference, so edits to the returned
         * record change this bean.
         */
        public TrustpurchaseapplyBean trustpurchaseapply;

        public String getNewCompanyName() {
            return newCompanyName;
        }

        public void setNewCompanyName(String newCompanyName) {
            this.newCompanyName = newCompanyName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getPurchaseID() {
            return purchaseID;
        }

        public void setPurchaseID(int purchaseID) {
            this.purchaseID = purchaseID;
        }

        public TrustpurchaseapplyBean getTrustpurchaseapply() {
            return trustpurchaseapply;
        }

        public void setTrustpurchaseapply(TrustpurchaseapplyBean trustpurchaseapply) {
            this.trustpurchaseapply = trustpurchaseapply;
        }

        /**
         * A flat record of public fields with pass-through accessors. Like its parent, it is
         * static nested and can be built on its own.
         */
        public static class TrustpurchaseapplyBean {
            public int userID;
            public int companyID;
            /**
             * These flag-like fields are plain ints, not booleans. Any int is stored as given:
             * nothing here limits them to particular values or tests them.
             */
            public int isTrust;
            public int isListdownload;
            public int isEnd;
            public String replyContent;
            /**
             * Typed as Object, so this field and the other Object fields accept a value of any
             * runtime type. A reader must check the type with instanceof before casting, or a
             * wrong guess throws ClassCastException.
             */
            public Object trustName;
            public Object trustGender;
            public Object trustEmail;
            /**
             * Declared as Object rather than a List, so getFeedbackList offers no list operations.
             * The caller has to cast to whatever type was actually stored.
             */
            public Object feedbackList;
            /**
             * The String date fields are kept apart from the int fields ending in DateTimeInt.
             * Setting one never updates its partner, so both must be set if both are read.
             */
            public String beginDate;
            public String endDate;
            /**
             * firstName, lastName and fullName are three independent strings. fullName is not
             * built from the other two, so changing firstName leaves fullName as it was.
             */
            public String firstName;
            public String lastName;
            public String fullName;
            public String email;
            public String jobTitle;
            public String companyName;
            public int isSupplierList;
            public int seeSupplier;
            /**
             * A second copy of the purchase id, apart from ResponseDataBean.purchaseID; nothing
             * here keeps the two equal.
             */
            public int purchaseID;
            public int isReadByBuyer;
            public int purchaseType;
            public String updateDate;
            public String mobile;
            public String fieldID;
            /**
             * fileName and filePath are both Object. Neither is resolved, opened or checked here.
             */
            public Object fileName;
            public Object filePath;
            public String certificate;
            public String phoneNum;
            /**
             * city and province are ints, held next to the String fields cityCN and provinceCN. No
             * lookup links a number to its text, so each must be set on its own.
             */
            public int city;
            public int province;
            public int isShowBuyerNum;
            /**
             * Here productName is an Object, while ResponseDataBean.productName is a String. The
             * getProductName methods of the two classes therefore return different types.
             */
            public Object productName;
            public String mainProduct;
            public String mainTypicClient;
            public int monitorFlag;
            public int type;
            /**
             * uCompanyID and uCompanyName sit beside companyID and companyName as separate values.
             * Setting one pair does not touch the other.
             */
            public int uCompanyID;
            public String uCompanyName;
            public int auditStatus;
            public Object viewReplacedCompanyName;
            /**
             * Four int time fields. As ints they hold only the signed 32-bit range, and each is
             * stored exactly as given.
             */
            public int createDateTimeInt;
            public int beginDateTimeInt;
            public int endDateTimeInt;
            public int updateDateTimeInt;
            public int aType;
            public int supplierCount;
            public Object effectiveDays;
            public Object userName;
            public int attachmentId;
            /**
             * The s-prefixed fields, running from sPhoneNum to sProvinceCN, form a second set
             * alongside the unprefixed phoneNum, province, city, mainTypicClient, mainProduct,
             * certificate and the CN names. Each pair is set independently.
             */
            public String sPhoneNum;
            public int sProvince;
            public int sCity;
            public String sMainTypicClient;
            public String sMainProduct;
            public String sCertificate;
            /**
             * Object-typed like trustName: a reader must check its runtime type before using it.
             */
            public Object refusereason;
            public String cityCN;
            public String provinceCN;
            public String sCityCN;
            public String sProvinceCN;
            /**
             * Pairs with createDateTimeInt. As with the other date pairs, the two are never
             * converted into each other here.
             */
            public String createDate;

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

            public int getIsTrust() {
                return isTrust;
            }

            public void setIsTrust(int isTrust) {
                this.isTrust = isTrust;
            }

            public int getIsListdownload() {
                return isListdownload;
            }

            public void setIsListdownload(int isListdownload) {
                this.isListdownload = isListdownload;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public Object getTrustName() {
                return trustName;
            }

            /**
             * Accepts any Object, null included, and stores it without a type check.
             */
            public void setTrustName(Object trustName) {
                this.trustName = trustName;
            }

            public Object getTrustGender() {
                return trustGender;
            }

            public void setTrustGender(Object trustGender) {
                this.trustGender = trustGender;
            }

            public Object getTrustEmail() {
                return trustEmail;
            }

            public void setTrustEmail(Object trustEmail) {
                this.trustEmail = trustEmail;
            }

            public Object getFeedbackList() {
                return feedbackList;
            }

            public void setFeedbackList(Object feedbackList) {
                this.feedbackList = feedbackList;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getIsSupplierList() {
                return isSupplierList;
            }

            public void setIsSupplierList(int isSupplierList) {
                this.isSupplierList = isSupplierList;
            }

            public int getSeeSupplier() {
                return seeSupplier;
            }

            public void setSeeSupplier(int seeSupplier) {
                this.seeSupplier = seeSupplier;
            }

            public int getPurchaseID() {
                return purchaseID;
            }

            public void setPurchaseID(int purchaseID) {
                this.purchaseID = purchaseID;
            }

            public int getIsReadByBuyer() {
                return isReadByBuyer;
            }

            public void setIsReadByBuyer(int isReadByBuyer) {
                this.isReadByBuyer = isReadByBuyer;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getFieldID() {
                return fieldID;
            }

            public void setFieldID(String fieldID) {
                this.fieldID = fieldID;
            }

            public Object getFileName() {
                return fileName;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public Object getFilePath() {
                return filePath;
            }

            public void setFilePath(Object filePath) {
                this.filePath = filePath;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getIsShowBuyerNum() {
                return isShowBuyerNum;
            }

            public void setIsShowBuyerNum(int isShowBuyerNum) {
                this.isShowBuyerNum = isShowBuyerNum;
            }

            public Object getProductName() {
                return productName;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public int getMonitorFlag() {
                return monitorFlag;
            }

            public void setMonitorFlag(int monitorFlag) {
                this.monitorFlag = monitorFlag;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * JavaBeans introspection names the property behind this accessor UCompanyID, because
             * a name whose first two letters are capitals keeps its case. Code that binds by
             * property name must use that spelling.
             */
            public int getUCompanyID() {
                return uCompanyID;
            }

            public void setUCompanyID(int uCompanyID) {
                this.uCompanyID = uCompanyID;
            }

            public String getUCompanyName() {
                return uCompanyName;
            }

            public void setUCompanyName(String uCompanyName) {
                this.uCompanyName = uCompanyName;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public Object getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public void setViewReplacedCompanyName(Object viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            public int getCreateDateTimeInt() {
                return createDateTimeInt;
            }

            public void setCreateDateTimeInt(int createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public int getBeginDateTimeInt() {
                return beginDateTimeInt;
            }

            public void setBeginDateTimeInt(int beginDateTimeInt) {
                this.beginDateTimeInt = beginDateTimeInt;
            }

            public int getEndDateTimeInt() {
                return endDateTimeInt;
            }

            public void setEndDateTimeInt(int endDateTimeInt) {
                this.endDateTimeInt = endDateTimeInt;
            }

            public int getUpdateDateTimeInt() {
                return updateDateTimeInt;
            }

            public void setUpdateDateTimeInt(int updateDateTimeInt) {
                this.updateDateTimeInt = updateDateTimeInt;
            }

            /**
             * Introspection derives the property name AType here, for the same two-capitals rule
             * as UCompanyID.
             */
            public int getAType() {
                return aType;
            }

            public void setAType(int aType) {
                this.aType = aType;
            }

            public int getSupplierCount() {
                return supplierCount;
            }

            public void setSupplierCount(int supplierCount) {
                this.supplierCount = supplierCount;
            }

            public Object getEffectiveDays() {
                return effectiveDays;
            }

            public void setEffectiveDays(Object effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public int getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(int attachmentId) {
                this.attachmentId = attachmentId;
            }

            /**
             * This accessor uses a lowercase s, so introspection yields the property sPhoneNum.
             * getSProvince, by contrast, yields SProvince. Renaming either changes the property
             * name that reflection-based code sees.
             */
            public String getsPhoneNum() {
                return sPhoneNum;
            }

            public void setsPhoneNum(String sPhoneNum) {
                this.sPhoneNum = sPhoneNum;
            }

            /**
             * Capital-S accessors map to properties beginning with S, unlike the lowercase-s pairs
             * getsPhoneNum, getsCertificate, getsCityCN and getsProvinceCN.
             */
            public int getSProvince() {
                return sProvince;
            }

            public void setSProvince(int sProvince) {
                this.sProvince = sProvince;
            }

            public int getSCity() {
                return sCity;
            }

            public void setSCity(int sCity) {
                this.sCity = sCity;
            }

            public String getSMainTypicClient() {
                return sMainTypicClient;
            }

            public void setSMainTypicClient(String sMainTypicClient) {
                this.sMainTypicClient = sMainTypicClient;
            }

            public String getSMainProduct() {
                return sMainProduct;
            }

            public void setSMainProduct(String sMainProduct) {
                this.sMainProduct = sMainProduct;
            }

            public String getsCertificate() {
                return sCertificate;
            }

            public void setsCertificate(String sCertificate) {
                this.sCertificate = sCertificate;
            }

            public Object getRefusereason() {
                return refusereason;
            }

            public void setRefusereason(Object refusereason) {
                this.refusereason = refusereason;
            }

            public String getCityCN() {
                return cityCN;
            }

            public void setCityCN(String cityCN) {
                this.cityCN = cityCN;
            }

            public String getProvinceCN() {
                return provinceCN;
            }

            public void setProvinceCN(String provinceCN) {
                this.provinceCN = provinceCN;
            }

            /**
             * Lowercase s again, matching getsPhoneNum and getsCertificate, so the bean property
             * is sCityCN.
             */
            public String getsCityCN() {
                return sCityCN;
            }

            public void setsCityCN(String sCityCN) {
                this.sCityCN = sCityCN;
            }

            public String getsProvinceCN() {
                return sProvinceCN;
            }

            public void setsProvinceCN(String sProvinceCN) {
                this.sProvinceCN = sProvinceCN;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
