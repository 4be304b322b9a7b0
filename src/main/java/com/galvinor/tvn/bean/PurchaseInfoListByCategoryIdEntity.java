/*
 * Holds the result of a purchase-listing request as a plain three-level data tree: an outer
 * envelope with a response code and message, a data block with a record count and a list, and one
 * flat record per list entry. No method here computes, validates or converts anything; every
 * getter returns its field as stored and every setter overwrites it. All fields are also public,
 * so code can read or write them directly and bypass the accessors with the same effect. Nothing
 * ties the levels together beyond the field references, so any of them can be null at any depth
 * and callers must check before walking down.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implementing IResult lets this envelope be handed to code that works with that type; nothing
 * else in the class depends on it. A freshly constructed instance has responseCode 0 and a null
 * message and data until they are set.
 */
public class PurchaseInfoListByCategoryIdEntity implements IResult {

    /**
     * Plain int with no range check; the class gives no meaning to particular codes, so deciding
     * success or failure is left entirely to callers.
     */
    public int responseCode;
    public String responseMessage;
    /**
     * Null until assigned, so a caller that reads getResponseData().getPurchaseInfoList() must
     * check both links for null before using the list.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Overwrites the field with no validation; the same holds for every setter in this class and
     * its nested classes.
     */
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
     * Returns the stored nested object itself, so changes made through it are visible to every
     * other holder of this envelope.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    /**
     * Static nested, so it can be created on its own without an outer envelope instance, for
     * example by a deserializer or a test.
     */
    public static class ResponseDataBean {

        /**
         * Kept independently of the list: nothing here sets it from purchaseInfoList.size() or
         * checks that the two agree, so a count of 25 with a list of 10 entries can be stored, and
         * code that pages or sizes views has to decide which one to rely on.
         */
        public int recordCount;
        /**
         * Null until set, which is distinct from an empty list; loops over getPurchaseInfoList()
         * need a null guard.
         */
        public List<PurchaseInfoListBean> purchaseInfoList;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        /**
         * Hands back the stored list itself rather than a copy, so adding or removing entries
         * through the result changes this bean's contents directly.
         */
        public List<PurchaseInfoListBean> getPurchaseInfoList() {
            return purchaseInfoList;
        }

        /**
         * Stores the caller's list reference as is; later changes the caller makes to that list
         * show up here too.
         */
        public void setPurchaseInfoList(List<PurchaseInfoListBean> purchaseInfoList) {
            this.purchaseInfoList = purchaseInfoList;
        }

        /**
         * One flat record per list entry. Fields mix three kinds: String for text and for
         * numeric-looking values kept as text, int for counts, IDs and flags, and Object for
         * values whose type is left open. Every int field reads 0 and every reference field reads
         * null until something assigns it, so a 0 cannot be told apart from a value that was never
         * supplied.
         */
        public static class PurchaseInfoListBean {

            /**
             * Text, not a number; arithmetic on it needs parsing by the caller, and
             * Integer.parseInt throws on empty or non-numeric text. It is separate from the int
             * fields getEffectiveDays and effectiveDay; the three hold independent values and
             * setting one leaves the others unchanged.
             */
            public String effectiveDays;
            /**
             * Kept as the supplied text, like annualSales and annualPurchase; nothing here parses
             * these values or links them to selectUnit or amountUnit.
             */
            public String weight;
            public String autoModel;
            /**
             * purchaseType, sourceType, type and loginType are separate ints; nothing here links
             * them or restricts them to particular values.
             */
            public int purchaseType;
            public String certification;
            /**
             * int rather than boolean, so any integer is accepted and none is rejected; the same
             * holds for the other is-prefixed fields such as isOutDate, isEnd and isTrust. Code
             * that tests them should compare against the exact values the producer sends rather
             * than assume only two occur.
             */
            public int isDeleted;
            public String annualSales;
            public String productName;
            public String selectUnit;
            public String amountUnit;
            /**
             * Dates are held as unparsed text and nothing here checks their format, so ordering or
             * range tests on them need parsing by the caller first.
             */
            public String endDate;
            public String createDate;
            public String updateDate;
            public int status;
            public String viewReplacedCompanyName;
            /**
             * Declared Object, so this bean fixes no type for the value; callers must test with
             * instanceof before casting, and a wrong cast throws ClassCastException. The same
             * applies to every other Object field below, such as the trust, city, province and
             * file fields.
             */
            public Object remark;
            /**
             * The underscore stays in the name; its accessor pair is getMobile_AttachmentIds and
             * setMobile_AttachmentIds, and it is separate from the String field attachmentIds.
             */
            public Object mobile_AttachmentIds;
            public String annualPurchase;
            /**
             * A field named like a getter: Java keeps fields and methods in separate namespaces,
             * so it coexists with the getEffectiveDays() method, which returns the String
             * effectiveDays instead. Its own accessors are getGetEffectiveDays and
             * setGetEffectiveDays.
             */
            public int getEffectiveDays;
            public String beginDate;
            /**
             * IDs are 32-bit ints, so values above 2,147,483,647 cannot be held, and nothing here
             * checks that an ID is positive or non-zero.
             */
            public int purchaseID;
            public int companyID;
            public int userID;
            public String attachmentIds;
            public int sourceType;
            public int isOutDate;
            public int isEnd;
            public int isShowBuyerNum;
            public Object trustName;
            public Object trustCompanyName;
            public Object trustMobile;
            public Object trustEmail;
            /**
             * trustCount and trustcount differ only by letter case and are two distinct fields
             * with their own accessors; writing one never updates the other, so code must pick the
             * right one by its exact spelling.
             */
            public int trustCount;
            public int replyCount;
            public int trustcount;
            public int isMouldPurchase;
            public int applyCount;
            public int type;
            public Object newCompanyName;
            public int isSupplierList;
            public int isTrust;
            public String companyName;
            /**
             * An int kept apart from the String effectiveDays and the int getEffectiveDays; all
             * three are stored independently.
             */
            public int effectiveDay;
            public String supplierLocation;
            public Object city;
            public Object province;
            /**
             * Numeric location IDs sit next to the Object-typed city and province values and the
             * cityCN and provinceCN values; nothing here keeps the IDs and those values consistent
             * with each other.
             */
            public int countryID;
            public int provinceID;
            public int cityID;
            public Object cityCN;
            public Object provinceCN;
            public Object purchaseContent;
            public String manufacture;
            public int colleageApplyCount;
            public int isTopic;
            public Object className;
            public Object fileName;
            public Object filePath;
            public Object fileExtension;
            public Object otherRequirements;
            /**
             * A plain int set from outside; this class does not assign row numbers or keep them
             * aligned with the entry's position in purchaseInfoList.
             */
            public int rowNumber;
            public Object fromPlat;
            /**
             * An int, so it holds at most 2,147,483,647; nothing here relates it to the text
             * createDate or converts between them, and the same goes for updateDateTimeInt and
             * updateDate.
             */
            public int createDateTimeInt;
            public int updateDateTimeInt;
            public String purchaseAccount;
            public String newAuditSucDate;
            public int loginType;

            /**
             * Shares its name with the int field getEffectiveDays but returns the String
             * effectiveDays; to read that int field, call getGetEffectiveDays instead.
             */
            public String getEffectiveDays() {
                return effectiveDays;
            }

            public void setEffectiveDays(String effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getAutoModel() {
                return autoModel;
            }

            public void setAutoModel(String autoModel) {
                this.autoModel = autoModel;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public String getCertification() {
                return certification;
            }

            public void setCertification(String certification) {
                this.certification = certification;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public String getAnnualSales() {
                return annualSales;
            }

            public void setAnnualSales(String annualSales) {
                this.annualSales = annualSales;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSelectUnit() {
                return selectUnit;
            }

            public void setSelectUnit(String selectUnit) {
                this.selectUnit = selectUnit;
            }

            public String getAmountUnit() {
                return amountUnit;
            }

            public void setAmountUnit(String amountUnit) {
                this.amountUnit = amountUnit;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getMobile_AttachmentIds() {
                return mobile_AttachmentIds;
            }

            public void setMobile_AttachmentIds(Object mobile_AttachmentIds) {
                this.mobile_AttachmentIds = mobile_AttachmentIds;
            }

            public String getAnnualPurchase() {
                return annualPurchase;
            }

            public void setAnnualPurchase(String annualPurchase) {
                this.annualPurchase = annualPurchase;
            }

            /**
             * The doubled prefix comes from the field itself being named getEffectiveDays; this
             * returns that int field, not effectiveDays or effectiveDay.
             */
            public int getGetEffectiveDays() {
                return getEffectiveDays;
            }

            public void setGetEffectiveDays(int getEffectiveDays) {
                this.getEffectiveDays = getEffectiveDays;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public int getPurchaseID() {
                return purchaseID;
            }

            public void setPurchaseID(int purchaseID) {
                this.purchaseID = purchaseID;
            }

            public int getCompanyID() {
                return companyID;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getAttachmentIds() {
                return attachmentIds;
            }

            public void setAttachmentIds(String attachmentIds) {
                this.attachmentIds = attachmentIds;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public int getIsOutDate() {
                return isOutDate;
            }

            public void setIsOutDate(int isOutDate) {
                this.isOutDate = isOutDate;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public int getIsShowBuyerNum() {
                return isShowBuyerNum;
            }

            public void setIsShowBuyerNum(int isShowBuyerNum) {
                this.isShowBuyerNum = isShowBuyerNum;
            }

            public Object getTrustName() {
                return trustName;
            }

            public void setTrustName(Object trustName) {
                this.trustName = trustName;
            }

            public Object getTrustCompanyName() {
                return trustCompanyName;
            }

            public void setTrustCompanyName(Object trustCompanyName) {
                this.trustCompanyName = trustCompanyName;
            }

            public Object getTrustMobile() {
                return trustMobile;
            }

            public void setTrustMobile(Object trustMobile) {
                this.trustMobile = trustMobile;
            }

            public Object getTrustEmail() {
                return trustEmail;
            }

            public void setTrustEmail(Object trustEmail) {
                this.trustEmail = trustEmail;
            }

            public int getTrustCount() {
                return trustCount;
            }

            public void setTrustCount(int trustCount) {
                this.trustCount = trustCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            /**
             * Reads the lowercase-c field, not trustCount; getTrustCount and getTrustcount are
             * separate methods that return separate values.
             */
            public int getTrustcount() {
                return trustcount;
            }

            public void setTrustcount(int trustcount) {
                this.trustcount = trustcount;
            }

            public int getIsMouldPurchase() {
                return isMouldPurchase;
            }

            public void setIsMouldPurchase(int isMouldPurchase) {
                this.isMouldPurchase = isMouldPurchase;
            }

            public int getApplyCount() {
                return applyCount;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getNewCompanyName() {
                return newCompanyName;
            }

            public void setNewCompanyName(Object newCompanyName) {
                this.newCompanyName = newCompanyName;
            }

            public int getIsSupplierList() {
                return isSupplierList;
            }

            public void setIsSupplierList(int isSupplierList) {
                this.isSupplierList = isSupplierList;
            }

            public int getIsTrust() {
                return isTrust;
            }

            public void setIsTrust(int isTrust) {
                this.isTrust = isTrust;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getEffectiveDay() {
                return effectiveDay;
            }

            public void setEffectiveDay(int effectiveDay) {
                this.effectiveDay = effectiveDay;
            }

            public String getSupplierLocation() {
                return supplierLocation;
            }

            public void setSupplierLocation(String supplierLocation) {
                this.supplierLocation = supplierLocation;
            }

            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public Object getProvince() {
                return province;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public int getCountryID() {
                return countryID;
            }

            public void setCountryID(int countryID) {
                this.countryID = countryID;
            }

            public int getProvinceID() {
                return provinceID;
            }

            public void setProvinceID(int provinceID) {
                this.provinceID = provinceID;
            }

            public int getCityID() {
                return cityID;
            }

            public void setCityID(int cityID) {
                this.cityID = cityID;
            }

            public Object getCityCN() {
                return cityCN;
            }

            public void setCityCN(Object cityCN) {
                this.cityCN = cityCN;
            }

            public Object getProvinceCN() {
                return provinceCN;
            }

            public void setProvinceCN(Object provinceCN) {
                this.provinceCN = provinceCN;
            }

            public Object getPurchaseContent() {
                return purchaseContent;
            }

            public void setPurchaseContent(Object purchaseContent) {
                this.purchaseContent = purchaseContent;
            }

            public String getManufacture() {
                return manufacture;
            }

            public void setManufacture(String manufacture) {
                this.manufacture = manufacture;
            }

            public int getColleageApplyCount() {
                return colleageApplyCount;
            }

            public void setColleageApplyCount(int colleageApplyCount) {
                this.colleageApplyCount = colleageApplyCount;
            }

            public int getIsTopic() {
                return isTopic;
            }

            public void setIsTopic(int isTopic) {
                this.isTopic = isTopic;
            }

            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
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

            public Object getFileExtension() {
                return fileExtension;
            }

            public void setFileExtension(Object fileExtension) {
                this.fileExtension = fileExtension;
            }

            public Object getOtherRequirements() {
                return otherRequirements;
            }

            public void setOtherRequirements(Object otherRequirements) {
                this.otherRequirements = otherRequirements;
            }

            public int getRowNumber() {
                return rowNumber;
            }

            public void setRowNumber(int rowNumber) {
                this.rowNumber = rowNumber;
            }

            public Object getFromPlat() {
                return fromPlat;
            }

            public void setFromPlat(Object fromPlat) {
                this.fromPlat = fromPlat;
            }

            public int getCreateDateTimeInt() {
                return createDateTimeInt;
            }

            public void setCreateDateTimeInt(int createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public int getUpdateDateTimeInt() {
                return updateDateTimeInt;
            }

            public void setUpdateDateTimeInt(int updateDateTimeInt) {
                this.updateDateTimeInt = updateDateTimeInt;
            }

            public String getPurchaseAccount() {
                return purchaseAccount;
            }

            public void setPurchaseAccount(String purchaseAccount) {
                this.purchaseAccount = purchaseAccount;
            }

            public String getNewAuditSucDate() {
                return newAuditSucDate;
            }

            public void setNewAuditSucDate(String newAuditSucDate) {
                this.newAuditSucDate = newAuditSucDate;
            }

            public int getLoginType() {
                return loginType;
            }

            /**
             * The last accessor pair; like all the others it stores the value without checks, so
             * any int, including a negative one, is accepted.
             */
            public void setLoginType(int loginType) {
                this.loginType = loginType;
            }
        }
    }
}
