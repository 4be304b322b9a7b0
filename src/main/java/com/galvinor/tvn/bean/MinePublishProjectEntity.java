/*
 * Holds a nested result as plain data: an outer object with a numeric code, a message text and a
 * data block; the data block with a record count and a list of entries; and each entry with a long
 * set of its own fields. Nothing here computes, checks or converts a value: each getter returns
 * its field and each setter stores its argument as given. Every field is also public, so writing
 * it directly has the same effect as calling its setter. Until something fills them, reference
 * fields stay null and numeric fields stay zero, so a zero or null read back may mean either real
 * data or a field never set.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Declared to implement IResult, so an instance can be passed wherever that type is expected. The
 * only state is the three fields below; there is no constructor logic, so a fresh instance has
 * code 0 and null data and message.
 */
public class MinePublishProjectEntity implements IResult {

    /**
     * Stored as any int with no range check; 0 is also the value before anything sets it, so a
     * caller cannot use 0 alone to tell a set code from an unset one.
     */
    public int responseCode;
    /**
     * Null until set. Callers reaching into the entry list must check this field first, because
     * getResponseData() hands back the reference unchanged, including null.
     */
    public ResponseDataBean responseData;
    /**
     * Kept apart from the code above and never compared with it; the two are set independently.
     */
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

    /**
     * Stores the code as given, including negative or zero values; nothing else in the object
     * changes as a result.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes made through that
     * reference show up here, and passing null clears the data block.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Inner data block, static so it can be built without an outer instance. It pairs a count with
     * a list, but nothing here ties the two together.
     */
    public static class ResponseDataBean {

        /**
         * Stored independently of purchaseInfoList. For example, recordCount may read 25 while the
         * list holds 10 entries, or the reverse, because neither setter touches the other field.
         */
        public int recordCount;
        /**
         * Null until set; an empty list and a null list are both possible and are distinct states.
         * Code that loops over this must guard against null itself.
         */
        public List<PurchaseInfoListBean> purchaseInfoList;

        /**
         * Returns the held list itself, so adding or removing through the result changes this
         * object's contents.
         */
        public List<PurchaseInfoListBean> getPurchaseInfoList() {
            return purchaseInfoList;
        }

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * Stores the given reference with no copy and no null check; recordCount is left as it
         * was.
         */
        public void setPurchaseInfoList(List<PurchaseInfoListBean> purchaseInfoList) {
            this.purchaseInfoList = purchaseInfoList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        /**
         * One entry of the list, with many fields and one getter and one setter for each. Fields
         * typed Object accept any value at all, while String, int and long fields hold only those
         * types. Each accessor reads or writes exactly its own field, with no defaults or derived
         * values.
         */
        public static class PurchaseInfoListBean {

            /**
             * Fields declared as Object carry no type information here. Reading one gives back
             * whatever was stored, and callers that need a specific type must check and cast it
             * themselves.
             */
            public Object addressCode;
            public Object amountUnit;
            /**
             * Declared as String, but its getter further down returns Object. Code that reads
             * through the getter and needs text must cast or convert the result, while direct
             * field access yields a String.
             */
            public String annualPurchase;
            public String annualSales;
            /**
             * Like the other int counts in this class, any int is accepted, including negatives;
             * zero is also the default when nothing was set.
             */
            public int applyCount;
            public Object attachmentIds;
            public Object autoModel;
            public String beginDate;
            public String certification;
            public Object city;
            public int cityID;
            public Object className;
            public int colleageApplyCount;
            public int companyID;
            public String companyName;
            public int contactBuyer;
            public int countryID;
            public String createDate;
            /**
             * Declared long, so it holds values beyond the int range that every other numeric
             * field here is limited to, and it is not tied to createDate in any way.
             */
            public long createDateTimeInt;
            /**
             * Three separate fields share this stem: effectiveDay (int), effectiveDays (String)
             * and getEffectiveDays (int). Setting one never updates the others, so each must be
             * read and written on its own.
             */
            public int effectiveDay;
            public String effectiveDays;
            public String endDate;
            public Object fileExtension;
            public String fileName;
            public String filePath;
            /**
             * Kept independently of filePaths. For example, this may hold 3 while filePaths has 2
             * items or is null, because no setter keeps the two in step.
             */
            public int filePathCount;
            /**
             * Null until set, and held by reference like purchaseInfoList above; filePath and
             * fileName beside it are separate single values, not derived from this list.
             */
            public List<String> filePaths;
            public Object fromPlat;
            /**
             * A field whose own name begins with get. Its accessors are therefore
             * getGetEffectiveDays() and setGetEffectiveDays(), while getEffectiveDays() belongs to
             * the String field effectiveDays.
             */
            public int getEffectiveDays;
            /**
             * The is-prefixed fields from here on are plain ints, not booleans, so any integer can
             * be stored and callers decide for themselves which values count as set.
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
            public String material;
            public Object mobile_AttachmentIds;
            public String newAuditSucDate;
            public Object newCompanyName;
            public String otherRequirements;
            public String productName;
            public Object province;
            public int provinceID;
            public Object purchaseAccount;
            public String purchaseContent;
            public int purchaseID;
            public int purchaseType;
            public String refusereason;
            public Object remark;
            public int replyCount;
            public int rowNumber;
            public Object selectUnit;
            public int sourceType;
            public int status;
            public int statusType;
            public int supplierCount;
            public String supplierLocation;
            public Object trustCompanyName;
            public int trustCount;
            public Object trustEmail;
            public Object trustMobile;
            public Object trustName;
            /**
             * Java names are case-sensitive, so this is a different field from trustCount above,
             * with its own getTrustcount() and setTrustcount(). Setting one leaves the other
             * unchanged.
             */
            public int trustcount;
            public int type;
            public String updateDate;
            public int userID;
            public Object viewName;
            public String viewReplacedCompanyName;
            public String weight;
            /**
             * Accessed as getaType() and setaType(), with a lowercase a after get and set, in line
             * with the field name as written.
             */
            public int aType;

            public Object getAddressCode() {
                return addressCode;
            }

            public Object getAmountUnit() {
                return amountUnit;
            }

            /**
             * The return type is Object although the field is a String, so the caller gets the
             * same String reference back and must cast it to use String methods.
             */
            public Object getAnnualPurchase() {
                return annualPurchase;
            }

            /**
             * Same pattern as getAnnualPurchase: it returns the String field typed as Object.
             */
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

            public String getCertification() {
                return certification;
            }

            public Object getCity() {
                return city;
            }

            public int getCityID() {
                return cityID;
            }

            public Object getClassName() {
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

            /**
             * Returns the long as stored; assigning the result to an int without a cast will not
             * compile.
             */
            public long getCreateDateTimeInt() {
                return createDateTimeInt;
            }

            public int getEffectiveDay() {
                return effectiveDay;
            }

            /**
             * Returns the String field effectiveDays, not the int field named getEffectiveDays,
             * which is read through getGetEffectiveDays() below.
             */
            public String getEffectiveDays() {
                return effectiveDays;
            }

            public String getEndDate() {
                return endDate;
            }

            public Object getFileExtension() {
                return fileExtension;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public int getFilePathCount() {
                return filePathCount;
            }

            /**
             * Returns the list reference itself, so changes made through it alter this entry's
             * contents.
             */
            public List<String> getFilePaths() {
                return filePaths;
            }

            public Object getFromPlat() {
                return fromPlat;
            }

            /**
             * Reads the int field getEffectiveDays; zero if nothing was stored.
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

            public String getMaterial() {
                return material;
            }

            public Object getMobile_AttachmentIds() {
                return mobile_AttachmentIds;
            }

            public String getNewAuditSucDate() {
                return newAuditSucDate;
            }

            public Object getNewCompanyName() {
                return newCompanyName;
            }

            public String getOtherRequirements() {
                return otherRequirements;
            }

            public String getProductName() {
                return productName;
            }

            public Object getProvince() {
                return province;
            }

            public int getProvinceID() {
                return provinceID;
            }

            public Object getPurchaseAccount() {
                return purchaseAccount;
            }

            public String getPurchaseContent() {
                return purchaseContent;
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

            public int getStatusType() {
                return statusType;
            }

            public int getSupplierCount() {
                return supplierCount;
            }

            /**
             * Like getAnnualPurchase, this returns the String field supplierLocation typed as
             * Object.
             */
            public Object getSupplierLocation() {
                return supplierLocation;
            }

            public Object getTrustCompanyName() {
                return trustCompanyName;
            }

            /**
             * Reads trustCount with a capital C; the field with a lowercase c is read through
             * getTrustcount() further down.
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
             * Reads trustcount, the lowercase-c field, which is separate from trustCount.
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

            public int getUserID() {
                return userID;
            }

            public Object getViewName() {
                return viewName;
            }

            public String getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Reads aType; callers must use this exact lowercase-a spelling.
             */
            public int getaType() {
                return aType;
            }

            /**
             * The setters that follow each assign exactly one field with no validation, trimming
             * or null check, and none of them touches any other field.
             */
            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }

            public void setAmountUnit(Object amountUnit) {
                this.amountUnit = amountUnit;
            }

            /**
             * Takes a String even though the matching getter returns Object, so values stored
             * through here are always String unless the public field is written directly.
             */
            public void setAnnualPurchase(String annualPurchase) {
                this.annualPurchase = annualPurchase;
            }

            public void setAnnualSales(String annualSales) {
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

            public void setCertification(String certification) {
                this.certification = certification;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCityID(int cityID) {
                this.cityID = cityID;
            }

            public void setClassName(Object className) {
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

            public void setCreateDateTimeInt(long createDateTimeInt) {
                this.createDateTimeInt = createDateTimeInt;
            }

            public void setEffectiveDay(int effectiveDay) {
                this.effectiveDay = effectiveDay;
            }

            public void setEffectiveDays(String effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFileExtension(Object fileExtension) {
                this.fileExtension = fileExtension;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFilePathCount(int filePathCount) {
                this.filePathCount = filePathCount;
            }

            /**
             * Keeps the caller's list reference with no copy, and filePathCount is not updated to
             * match its size.
             */
            public void setFilePaths(List<String> filePaths) {
                this.filePaths = filePaths;
            }

            public void setFromPlat(Object fromPlat) {
                this.fromPlat = fromPlat;
            }

            /**
             * Writes the int field getEffectiveDays, not effectiveDays; for example,
             * setGetEffectiveDays(7) leaves getEffectiveDays() returning whatever String was there
             * before.
             */
            public void setGetEffectiveDays(int getEffectiveDays) {
                this.getEffectiveDays = getEffectiveDays;
            }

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

            public void setMaterial(String material) {
                this.material = material;
            }

            public void setMobile_AttachmentIds(Object mobile_AttachmentIds) {
                this.mobile_AttachmentIds = mobile_AttachmentIds;
            }

            public void setNewAuditSucDate(String newAuditSucDate) {
                this.newAuditSucDate = newAuditSucDate;
            }

            public void setNewCompanyName(Object newCompanyName) {
                this.newCompanyName = newCompanyName;
            }

            public void setOtherRequirements(String otherRequirements) {
                this.otherRequirements = otherRequirements;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public void setProvinceID(int provinceID) {
                this.provinceID = provinceID;
            }

            public void setPurchaseAccount(Object purchaseAccount) {
                this.purchaseAccount = purchaseAccount;
            }

            public void setPurchaseContent(String purchaseContent) {
                this.purchaseContent = purchaseContent;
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

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public void setSupplierCount(int supplierCount) {
                this.supplierCount = supplierCount;
            }

            /**
             * Takes a String; it is read back as Object through getSupplierLocation().
             */
            public void setSupplierLocation(String supplierLocation) {
                this.supplierLocation = supplierLocation;
            }

            public void setTrustCompanyName(Object trustCompanyName) {
                this.trustCompanyName = trustCompanyName;
            }

            /**
             * Writes trustCount only; trustcount keeps its own value.
             */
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
             * Writes the lowercase trustcount field only; trustCount keeps its own value.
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

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public void setViewName(Object viewName) {
                this.viewName = viewName;
            }

            public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * Writes aType through the lowercase-a accessor name; like every setter here it only
             * assigns the given value.
             */
            public void setaType(int aType) {
                this.aType = aType;
            }
        }
    }
}
