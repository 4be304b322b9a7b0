/*
 * Holds one parsed list-of-purchases response: a top-level result code and message, a data object
 * with a record count, and a list of purchase entries. Each entry is a flat record of about
 * seventy-five fields. Every field is public and also has a plain getter and setter, so callers
 * can read or write either way with the same effect. No method checks, converts or links values:
 * each setter stores its argument as given, and each getter returns the stored value or reference
 * unchanged. Fields never assigned keep Java defaults: 0 for int, null for String, Object and
 * List.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implements IResult, so an instance can go wherever that type is expected. Apart from that it is
 * only storage for the three top-level values below.
 */
public class PurchaseProjectListBean implements IResult {

    /**
     * A plain int with no range check, so a code that was never set reads as 0, the same as an
     * explicit 0. Callers cannot tell the two cases apart from this field alone.
     */
    public int responseCode;
    /**
     * Null until set. Callers must check it before calling getRecordCount or getPurchaseInfoList
     * on it, or they get a NullPointerException.
     */
    public ResponseDataBean responseData;
    /**
     * Kept as given, including null or empty text; nothing here derives it from responseCode.
     */
    public String responseMessage;

    /**
     * Returns the field directly, so reading responseCode or calling this gives the same value at
     * any moment.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Overwrites with no validation; a negative or zero code is stored just like any other.
     */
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
     * The data payload nested in the response. It also implements IResult, unlike the data classes
     * in the sibling share and rank beans.
     */
    public static class ResponseDataBean implements IResult {

        /**
         * Set on its own and never computed from purchaseInfoList. For example, if only a list of
         * 3 entries is set, this still reads 0. Code that pages or shows totals must not assume it
         * equals the list size.
         */
        public int recordCount;
        /**
         * May be null as well as empty. Nothing here guarantees the order of the entries or that
         * each purchaseID is distinct.
         */
        public List<PurchaseInfoListBean> purchaseInfoList;

        /**
         * Returns the stored list itself, not a copy. Adding or removing through the returned list
         * changes what every other holder of this bean sees.
         */
        public List<PurchaseInfoListBean> getPurchaseInfoList() {
            return purchaseInfoList;
        }

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean; recordCount is left as it was.
         */
        public void setPurchaseInfoList(List<PurchaseInfoListBean> purchaseInfoList) {
            this.purchaseInfoList = purchaseInfoList;
        }

        /**
         * Does not touch purchaseInfoList, so updating one of the pair leaves the other stale
         * unless both are set.
         */
        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        /**
         * One purchase entry. All its members are independent values with no cross-field rules in
         * code, so related pairs below, such as a count and its list, can disagree.
         */
        public static class PurchaseInfoListBean implements IResult {

            /**
             * Fields typed Object, like this one, can hold a value of any type, including null. A
             * caller must test with instanceof or cast before using a specific type, and a wrong
             * cast throws ClassCastException.
             */
            public Object addressCode;
            public Object amountUnit;
            public Object annualPurchase;
            public Object annualSales;
            /**
             * Like the other int counters in this class, it has no lower bound here, so a negative
             * value is stored as is.
             */
            public int applyCount;
            public Object attachmentIds;
            public Object autoModel;
            /**
             * Dates are kept as raw strings; nothing here parses them or checks that beginDate
             * comes before endDate.
             */
            public String beginDate;
            public Object certification;
            public Object city;
            public Object cityCN;
            /**
             * Numeric IDs default to 0 when absent, so 0 cannot be told apart from an unset ID.
             */
            public int cityID;
            public String className;
            /**
             * The name is kept as spelled; the getter and setter use the same spelling, so any
             * rename has to change all three together.
             */
            public int colleageApplyCount;
            public int companyID;
            public String companyName;
            public int contactBuyer;
            public int countryID;
            /**
             * Stored separately from createDateTimeInt; setting one never updates the other.
             */
            public String createDate;
            /**
             * Held in a 32-bit int, so it can only store values from -2147483648 to 2147483647.
             */
            public int createDateTimeInt;
            /**
             * An int, separate from the Object field effectiveDays and from the int field
             * getEffectiveDays. The three are written by different setters and never kept in step.
             */
            public int effectiveDay;
            /**
             * Its getter is getEffectiveDays(), which shares its name with the int field below but
             * returns this Object field.
             */
            public Object effectiveDays;
            public String endDate;
            public int fieldID;
            public Object fileExtension;
            public Object fileName;
            public Object filePath;
            /**
             * Not derived from filePaths. For example, a filePaths list of 2 leaves this at 0
             * unless it is set too.
             */
            public int filePathCount;
            public Object fromPlat;
            /**
             * Read through getGetEffectiveDays and written through setGetEffectiveDays, not
             * through getEffectiveDays().
             */
            public int getEffectiveDays;
            /**
             * This and the other is-prefixed flags are ints, not booleans, and nothing limits them
             * to 0 and 1. Tests written as == 1 and != 0 give different answers for a value like
             * 2.
             */
            public int isDeleted;
            public int isEnd;
            public int isMouldPurchase;
            public int isOutDate;
            public int isShowBuyerNum;
            public int isSupplierList;
            public int isTopic;
            public int isTrust;
            public int loginType;
            public Object manufacture;
            public Object material;
            public Object mobile_AttachmentIds;
            public String newAuditSucDate;
            public String newCompanyName;
            public Object otherRequirements;
            public String productName;
            public Object province;
            public Object provinceCN;
            public int provinceID;
            public Object purchaseAccount;
            public Object purchaseContent;
            public int purchaseID;
            public int purchaseType;
            public Object refusereason;
            public Object remark;
            public int replyCount;
            /**
             * A stored int only; the class does not assign it from the entry's position in
             * purchaseInfoList.
             */
            public int rowNumber;
            public Object selectUnit;
            public int sourceType;
            public int status;
            public Object supplierLocation;
            public Object trustCompanyName;
            /**
             * A separate field from trustcount below; the two differ only in letter case and are
             * never synced.
             */
            public int trustCount;
            public Object trustEmail;
            public Object trustMobile;
            public Object trustName;
            /**
             * Has its own getter getTrustcount and setter setTrustcount. Writing trustCount leaves
             * this at its earlier value.
             */
            public int trustcount;
            public int type;
            public String updateDate;
            public int updateDateTimeInt;
            public int userID;
            public Object viewName;
            public String viewReplacedCompanyName;
            public Object weight;
            /**
             * Separate from the single Object field filePath and from filePathCount; each is set
             * independently.
             */
            public List<String> filePaths;

            /**
             * Returns Object, so callers need a type check before use; null comes back both when
             * the field was never set and when it was set to null.
             */
            public Object getAddressCode() {
                return addressCode;
            }

            public Object getAmountUnit() {
                return amountUnit;
            }

            public Object getAnnualPurchase() {
                return annualPurchase;
            }

            public Object getAnnualSales() {
                return annualSales;
            }

            public int getApplyCount() {
                return applyCount;
            }

            public Object getAttachmentIds() {
                return attachmentIds;
            }

            public Object getAutoModel() {
                return autoModel;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public Object getCertification() {
                return certification;
            }

            public Object getCity() {
                return city;
            }

            public Object getCityCN() {
                return cityCN;
            }

            public int getCityID() {
                return cityID;
            }

            public String getClassName() {
                return className;
            }

            public int getColleageApplyCount() {
                return colleageApplyCount;
            }

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getContactBuyer() {
                return contactBuyer;
            }

            public int getCountryID() {
                return countryID;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getCreateDateTimeInt() {
                return createDateTimeInt;
            }

            public int getEffectiveDay() {
                return effectiveDay;
            }

            /**
             * Returns the Object field effectiveDays, not the int field named getEffectiveDays, so
             * the result may need a cast.
             */
            public Object getEffectiveDays() {
                return effectiveDays;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getFieldID() {
                return fieldID;
            }

            public Object getFileExtension() {
                return fileExtension;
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

            public Object getFromPlat() {
                return fromPlat;
            }

            /**
             * The only getter for the int field getEffectiveDays; the doubled get prefix comes
             * from that field's name.
             */
            public int getGetEffectiveDays() {
                return getEffectiveDays;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public int getIsEnd() {
                return isEnd;
            }

            public int getIsMouldPurchase() {
                return isMouldPurchase;
            }

            public int getIsOutDate() {
                return isOutDate;
            }

            public int getIsShowBuyerNum() {
                return isShowBuyerNum;
            }

            public int getIsSupplierList() {
                return isSupplierList;
            }

            public int getIsTopic() {
                return isTopic;
            }

            public int getIsTrust() {
                return isTrust;
            }

            public int getLoginType() {
                return loginType;
            }

            public Object getManufacture() {
                return manufacture;
            }

            public Object getMaterial() {
                return material;
            }

            public Object getMobile_AttachmentIds() {
                return mobile_AttachmentIds;
            }

            public String getNewAuditSucDate() {
                return newAuditSucDate;
            }

            public String getNewCompanyName() {
                return newCompanyName;
            }

            public Object getOtherRequirements() {
                return otherRequirements;
            }

            public String getProductName() {
                return productName;
            }

            public Object getProvince() {
                return province;
            }

            public Object getProvinceCN() {
                return provinceCN;
            }

            public int getProvinceID() {
                return provinceID;
            }

            public Object getPurchaseAccount() {
                return purchaseAccount;
            }

            public Object getPurchaseContent() {
                return purchaseContent;
            }

            public int getPurchaseID() {
                return purchaseID;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public Object getRefusereason() {
                return refusereason;
            }

            public Object getRemark() {
                return remark;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public int getRowNumber() {
                return rowNumber;
            }

            public Object getSelectUnit() {
                return selectUnit;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getStatus() {
                return status;
            }

            public Object getSupplierLocation() {
                return supplierLocation;
            }

            public Object getTrustCompanyName() {
                return trustCompanyName;
            }

            /**
             * Reads trustCount only. For example, after setTrustcount(5) alone, this still returns
             * 0.
             */
            public int getTrustCount() {
                return trustCount;
            }

            public Object getTrustEmail() {
                return trustEmail;
            }

            public Object getTrustMobile() {
                return trustMobile;
            }

            public Object getTrustName() {
                return trustName;
            }

            /**
             * Reads trustcount only, the lower-case field, independent of getTrustCount.
             */
            public int getTrustcount() {
                return trustcount;
            }

            public int getType() {
                return type;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public int getUpdateDateTimeInt() {
                return updateDateTimeInt;
            }

            public int getUserID() {
                return userID;
            }

            public Object getViewName() {
                return viewName;
            }

            public String getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public Object getWeight() {
                return weight;
            }

            /**
             * Accepts any object, including null, and stores it without a type check; the type is
             * only checked later, when a reader casts it.
             */
            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }

            public void setAmountUnit(Object amountUnit) {
                this.amountUnit = amountUnit;
            }

            public void setAnnualPurchase(Object annualPurchase) {
                this.annualPurchase = annualPurchase;
            }

            public void setAnnualSales(Object annualSales) {
                this.annualSales = annualSales;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
            }

            public void setAttachmentIds(Object attachmentIds) {
                this.attachmentIds = attachmentIds;
            }

            public void setAutoModel(Object autoModel) {
                this.autoModel = autoModel;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setCertification(Object certification) {
                this.certification = certification;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCityCN(Object cityCN) {
                this.cityCN = cityCN;
            }

            public void setCityID(int cityID) {
                this.cityID = cityID;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setColleageApplyCount(int colleageApplyCount) {
                this.colleageApplyCount = colleageApplyCount;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setContactBuyer(int contactBuyer) {
                this.contactBuyer = contactBuyer;
            }

            public void setCountryID(int countryID) {
                this.countryID = countryID;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateTimeInt(int createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public void setEffectiveDay(int effectiveDay) {
                this.effectiveDay = effectiveDay;
            }

            /**
             * Stores an Object into effectiveDays; neither effectiveDay nor getEffectiveDays
             * changes.
             */
            public void setEffectiveDays(Object effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFieldID(int fieldID) {
                this.fieldID = fieldID;
            }

            public void setFileExtension(Object fileExtension) {
                this.fileExtension = fileExtension;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(Object filePath) {
                this.filePath = filePath;
            }

            /**
             * Sets the count only; it does not resize or check filePaths.
             */
            public void setFilePathCount(int filePathCount) {
                this.filePathCount = filePathCount;
            }

            public void setFromPlat(Object fromPlat) {
                this.fromPlat = fromPlat;
            }

            public void setGetEffectiveDays(int getEffectiveDays) {
                this.getEffectiveDays = getEffectiveDays;
            }

            /**
             * Stores any int. A value of 2, for example, is kept as is and is not coerced to 1.
             */
            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setIsEnd(int isEnd) {
                this.isEnd = isEnd;
            }

            public void setIsMouldPurchase(int isMouldPurchase) {
                this.isMouldPurchase = isMouldPurchase;
            }

            public void setIsOutDate(int isOutDate) {
                this.isOutDate = isOutDate;
            }

            public void setIsShowBuyerNum(int isShowBuyerNum) {
                this.isShowBuyerNum = isShowBuyerNum;
            }

            public void setIsSupplierList(int isSupplierList) {
                this.isSupplierList = isSupplierList;
            }

            public void setIsTopic(int isTopic) {
                this.isTopic = isTopic;
            }

            public void setIsTrust(int isTrust) {
                this.isTrust = isTrust;
            }

            public void setLoginType(int loginType) {
                this.loginType = loginType;
            }

            public void setManufacture(Object manufacture) {
                this.manufacture = manufacture;
            }

            public void setMaterial(Object material) {
                this.material = material;
            }

            public void setMobile_AttachmentIds(Object mobile_AttachmentIds) {
                this.mobile_AttachmentIds = mobile_AttachmentIds;
            }

            public void setNewAuditSucDate(String newAuditSucDate) {
                this.newAuditSucDate = newAuditSucDate;
            }

            public void setNewCompanyName(String newCompanyName) {
                this.newCompanyName = newCompanyName;
            }

            public void setOtherRequirements(Object otherRequirements) {
                this.otherRequirements = otherRequirements;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public void setProvinceCN(Object provinceCN) {
                this.provinceCN = provinceCN;
            }

            public void setProvinceID(int provinceID) {
                this.provinceID = provinceID;
            }

            public void setPurchaseAccount(Object purchaseAccount) {
                this.purchaseAccount = purchaseAccount;
            }

            public void setPurchaseContent(Object purchaseContent) {
                this.purchaseContent = purchaseContent;
            }

            public void setPurchaseID(int purchaseID) {
                this.purchaseID = purchaseID;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public void setRefusereason(Object refusereason) {
                this.refusereason = refusereason;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public void setRowNumber(int rowNumber) {
                this.rowNumber = rowNumber;
            }

            public void setSelectUnit(Object selectUnit) {
                this.selectUnit = selectUnit;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSupplierLocation(Object supplierLocation) {
                this.supplierLocation = supplierLocation;
            }

            public void setTrustCompanyName(Object trustCompanyName) {
                this.trustCompanyName = trustCompanyName;
            }

            public void setTrustCount(int trustCount) {
                this.trustCount = trustCount;
            }

            public void setTrustEmail(Object trustEmail) {
                this.trustEmail = trustEmail;
            }

            public void setTrustMobile(Object trustMobile) {
                this.trustMobile = trustMobile;
            }

            public void setTrustName(Object trustName) {
                this.trustName = trustName;
            }

            /**
             * Writes the lower-case trustcount field; use setTrustCount to change trustCount.
             */
            public void setTrustcount(int trustcount) {
                this.trustcount = trustcount;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateTimeInt(int updateDateTimeInt) {
                this.updateDateTimeInt = updateDateTimeInt;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public void setViewName(Object viewName) {
                this.viewName = viewName;
            }

            public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            /**
             * Returns the stored list reference, which may be null; edits to it change this entry.
             */
            public List<String> getFilePaths() {
                return filePaths;
            }

            /**
             * Keeps the given list by reference and leaves filePathCount and filePath unchanged.
             */
            public void setFilePaths(List<String> filePaths) {
                this.filePaths = filePaths;
            }
        }
    }
}
