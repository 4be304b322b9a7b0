/*
 * Holds one response as a tree of plain mutable objects. The outer class carries an int code, a
 * message string and a ResponseDataBean. That holds three strings and one PurchaseInfoEntityBean,
 * whose list of FilePathsBean items ends the tree. Every field is public, and each getter and
 * setter only reads or writes that same field, so direct access and accessor calls see the same
 * value. No method checks, converts or copies anything, so callers must build and attach each
 * nested object, and any level left unset reads as null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implements IResult, declared elsewhere; this outer level adds only the three response fields
 * below and does nothing beyond storing them.
 */
public class PurchaseProjectDetailEntity implements IResult {

    /**
     * Starts at 0 until set; nothing in this class gives any value a meaning, so deciding whether
     * a response succeeded is left to callers.
     */
    public int responseCode;
    /**
     * Stays null until setResponseData runs or the field is assigned, so code walking down to
     * purchaseInfoEntity must check each level for null.
     */
    public ResponseDataBean responseData;
    /**
     * Null until set; stored exactly as given, with no trimming and no default text.
     */
    public String responseMessage;

    /**
     * Returns the field as stored, with no copy or conversion, so a value written straight to the
     * public field is what this returns.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Hands back the same ResponseDataBean instance that is stored, so changes made through the
     * result are changes to this object's data.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Accepts any int, negatives included, with no range check.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Stores the reference itself, so later changes made through the passed object are also seen
     * through getResponseData; passing null detaches the whole lower tree.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Static nested class, so instances can be created without an outer
     * PurchaseProjectDetailEntity and attached later through setResponseData.
     */
    public static class ResponseDataBean {

        /**
         * The getter and setter use the same spelling as this field, so renaming only one of the
         * three would split reads from writes.
         */
        public String orginImagePath;
        /**
         * The only link from this level down to the item fields; null until set.
         */
        public PurchaseInfoEntityBean purchaseInfoEntity;
        public String shareImagePath;
        /**
         * Held as a plain string; nothing here parses it or checks its form.
         */
        public String shareLink;

        public String getOrginImagePath() {
            return orginImagePath;
        }

        public PurchaseInfoEntityBean getPurchaseInfoEntity() {
            return purchaseInfoEntity;
        }

        public String getShareImagePath() {
            return shareImagePath;
        }

        public String getShareLink() {
            return shareLink;
        }

        /**
         * Like every setter in this file, this overwrites the field with the argument, null
         * included, and returns nothing.
         */
        public void setOrginImagePath(String orginImagePath) {
            this.orginImagePath = orginImagePath;
        }

        /**
         * Keeps the caller's instance rather than a copy, so the caller and this object share one
         * PurchaseInfoEntityBean afterwards.
         */
        public void setPurchaseInfoEntity(PurchaseInfoEntityBean purchaseInfoEntity) {
            this.purchaseInfoEntity = purchaseInfoEntity;
        }

        public void setShareImagePath(String shareImagePath) {
            this.shareImagePath = shareImagePath;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        /**
         * Static even though it is nested in ResponseDataBean, so it can be created on its own. It
         * extends AnnexBean, declared elsewhere, and adds three string fields with their accessors
         * to whatever that parent holds.
         */
        public static class FilePathsBean extends AnnexBean {

            /**
             * Independent of the fileExtension field of PurchaseInfoEntityBean; setting one never
             * changes the other.
             */
            public String fileExtension;
            /**
             * Kept as a string, so any numeric ordering or arithmetic on it needs a parse done by
             * the caller.
             */
            public String fileId;
            public String url;

            public String getFileExtension() {
                return fileExtension;
            }

            public String getFileId() {
                return fileId;
            }

            public String getUrl() {
                return url;
            }

            public void setFileExtension(String fileExtension) {
                this.fileExtension = fileExtension;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            /**
             * Stores the string unchanged; nothing here checks that it is well formed.
             */
            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Static nested class holding most of the data: int, String and Object fields plus one
         * list. Int fields default to 0 and the others to null. A 0 read back therefore cannot
         * show whether an int field was never set or was set to 0.
         */
        public static class PurchaseInfoEntityBean {

            /**
             * Typed Object, like the other Object fields here, so it can hold a value of any type;
             * code reading it must test the runtime type before casting, or the cast throws
             * ClassCastException.
             */
            public Object addressCode;
            public Object amountUnit;
            public String annualPurchase;
            public String annualSales;
            /**
             * Plain int with no bounds: values above 2147483647 cannot be held, and a count
             * computed past that wraps to a negative before it can be stored.
             */
            public int applyCount;
            public int applyStatus;
            public String attachmentIds;
            public String autoModel;
            public String beginDate;
            public String certification;
            public String city;
            public String cityCN;
            /**
             * Stored apart from city and cityCN, and nothing keeps the three in step, so a caller
             * changing one must set the others itself.
             */
            public int cityID;
            public String className;
            public int colleageApplyCount;
            public int companyID;
            public String companyName;
            public int contactBuyer;
            public int countryID;
            public String createDate;
            /**
             * Stored as an int beside the string createDate; they are separate fields, and
             * changing one leaves the other as it was.
             */
            public int createDateTimeInt;
            /**
             * effectiveDay, effectiveDays and getEffectiveDays are three separate fields of two
             * types; setting any one of them leaves the other two unchanged.
             */
            public int effectiveDay;
            public String effectiveDays;
            public String endDate;
            public int fieldID;
            public String fileExtension;
            public Object fileName;
            public Object filePath;
            public String fromPlat;
            /**
             * Because this field's own name begins with get, its accessors are getGetEffectiveDays
             * and setGetEffectiveDays; renaming the field without renaming them breaks the
             * pairing.
             */
            public int getEffectiveDays;
            /**
             * An int rather than a boolean, so values other than 0 and 1 can be stored; nothing
             * here limits the range, and the same holds for the other is-prefixed fields.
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
            public String manufacture;
            public String material;
            public String mobile;
            /**
             * The underscore in this name carries into its accessors, getMobile_AttachmentIds and
             * setMobile_AttachmentIds.
             */
            public String mobile_AttachmentIds;
            public String newAuditSucDate;
            public String newCompanyName;
            public String otherRequirements;
            public String phoneNum;
            public String productName;
            public String province;
            public String provinceCN;
            public int provinceID;
            public String purchaseAccount;
            public String purchaseContent;
            public int purchaseID;
            public int purchaseStatus;
            public int purchaseType;
            public String refusereason;
            public Object remark;
            public int replyCount;
            public int rowNumber;
            public String selectUnit;
            public int sourceType;
            public int status;
            public String supplierLocation;
            public Object trustCompanyName;
            /**
             * trustCount and trustcount differ only in letter case but are two separate fields
             * with separate accessors; writing one leaves the other unchanged.
             */
            public int trustCount;
            public Object trustEmail;
            public Object trustMobile;
            public Object trustName;
            public int trustcount;
            public int type;
            public String updateDate;
            public int updateDateTimeInt;
            public int userID;
            public String userName;
            public Object viewName;
            public Object viewReplacedCompanyName;
            public String weight;
            public String email;
            /**
             * Holds whatever list reference was assigned or passed to setFilePaths and stays null
             * until then; an empty list is kept as empty, not turned into null.
             */
            public List<FilePathsBean> filePaths;
            /**
             * An int like the other flags, so it starts at 0 until set.
             */
            public int mobileIconStatus;


            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getMobileIconStatus() {
                return mobileIconStatus;
            }

            public void setMobileIconStatus(int mobileIconStatus) {
                this.mobileIconStatus = mobileIconStatus;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing items through the
             * result changes what this object holds.
             */
            public List<FilePathsBean> getFilePaths() {
                return filePaths;
            }

            /**
             * Keeps the caller's list reference, so edits the caller makes to that list later also
             * show up here; null is stored as given.
             */
            public void setFilePaths(List<FilePathsBean> filePaths) {
                this.filePaths = filePaths;
            }

            /**
             * The result is only an Object; callers must check its runtime type before using it as
             * anything narrower.
             */
            public Object getAddressCode() {
                return addressCode;
            }

            public Object getAmountUnit() {
                return amountUnit;
            }

            public String getAnnualPurchase() {
                return annualPurchase;
            }

            public String getAnnualSales() {
                return annualSales;
            }

            public int getApplyCount() {
                return applyCount;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public String getAttachmentIds() {
                return attachmentIds;
            }

            public String getAutoModel() {
                return autoModel;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getCertification() {
                return certification;
            }

            public String getCity() {
                return city;
            }

            public String getCityCN() {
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
             * Returns the String field effectiveDays, not the int fields effectiveDay or
             * getEffectiveDays.
             */
            public String getEffectiveDays() {
                return effectiveDays;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getFieldID() {
                return fieldID;
            }

            /**
             * Reads only this class's fileExtension; the items in filePaths keep their own
             * separate values.
             */
            public String getFileExtension() {
                return fileExtension;
            }

            public Object getFileName() {
                return fileName;
            }

            public Object getFilePath() {
                return filePath;
            }

            public String getFromPlat() {
                return fromPlat;
            }

            /**
             * Reads the int field named getEffectiveDays, which is independent of the String
             * returned by getEffectiveDays().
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

            public String getManufacture() {
                return manufacture;
            }

            public String getMaterial() {
                return material;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMobile_AttachmentIds() {
                return mobile_AttachmentIds;
            }

            public String getNewAuditSucDate() {
                return newAuditSucDate;
            }

            public String getNewCompanyName() {
                return newCompanyName;
            }

            public String getOtherRequirements() {
                return otherRequirements;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getProductName() {
                return productName;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceCN() {
                return provinceCN;
            }

            public int getProvinceID() {
                return provinceID;
            }

            public String getPurchaseAccount() {
                return purchaseAccount;
            }

            public String getPurchaseContent() {
                return purchaseContent;
            }

            public int getPurchaseID() {
                return purchaseID;
            }

            public int getPurchaseStatus() {
                return purchaseStatus;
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

            public String getSelectUnit() {
                return selectUnit;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getStatus() {
                return status;
            }

            public String getSupplierLocation() {
                return supplierLocation;
            }

            public Object getTrustCompanyName() {
                return trustCompanyName;
            }

            /**
             * Reads trustCount with a capital C; getTrustcount below reads the other, lowercase
             * field.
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
             * Reads trustcount, the lowercase field, so it can return a different number from
             * getTrustCount.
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

            public String getUserName() {
                return userName;
            }

            public Object getViewName() {
                return viewName;
            }

            public Object getViewReplacedCompanyName() {
                return viewReplacedCompanyName;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Accepts any object, null included, with no type check, so a value of any runtime
             * type can end up stored here.
             */
            public void setAddressCode(Object addressCode) {
                this.addressCode = addressCode;
            }

            public void setAmountUnit(Object amountUnit) {
                this.amountUnit = amountUnit;
            }

            public void setAnnualPurchase(String annualPurchase) {
                this.annualPurchase = annualPurchase;
            }

            public void setAnnualSales(String annualSales) {
                this.annualSales = annualSales;
            }

            public void setApplyCount(int applyCount) {
                this.applyCount = applyCount;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public void setAttachmentIds(String attachmentIds) {
                this.attachmentIds = attachmentIds;
            }

            public void setAutoModel(String autoModel) {
                this.autoModel = autoModel;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setCertification(String certification) {
                this.certification = certification;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCityCN(String cityCN) {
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
             * Takes a String and writes only effectiveDays; effectiveDay and getEffectiveDays keep
             * their values.
             */
            public void setEffectiveDays(String effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setFieldID(int fieldID) {
                this.fieldID = fieldID;
            }

            /**
             * Writes only this class's fileExtension; FilePathsBean items keep their own separate
             * field.
             */
            public void setFileExtension(String fileExtension) {
                this.fileExtension = fileExtension;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(Object filePath) {
                this.filePath = filePath;
            }

            public void setFromPlat(String fromPlat) {
                this.fromPlat = fromPlat;
            }

            /**
             * Writes the int field getEffectiveDays; the String effectiveDays is untouched.
             */
            public void setGetEffectiveDays(int getEffectiveDays) {
                this.getEffectiveDays = getEffectiveDays;
            }

            /**
             * Stores any int given, so a caller that treats this as a flag must keep to the values
             * it expects.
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

            public void setManufacture(String manufacture) {
                this.manufacture = manufacture;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setMobile_AttachmentIds(String mobile_AttachmentIds) {
                this.mobile_AttachmentIds = mobile_AttachmentIds;
            }

            public void setNewAuditSucDate(String newAuditSucDate) {
                this.newAuditSucDate = newAuditSucDate;
            }

            public void setNewCompanyName(String newCompanyName) {
                this.newCompanyName = newCompanyName;
            }

            public void setOtherRequirements(String otherRequirements) {
                this.otherRequirements = otherRequirements;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setProvinceCN(String provinceCN) {
                this.provinceCN = provinceCN;
            }

            public void setProvinceID(int provinceID) {
                this.provinceID = provinceID;
            }

            public void setPurchaseAccount(String purchaseAccount) {
                this.purchaseAccount = purchaseAccount;
            }

            public void setPurchaseContent(String purchaseContent) {
                this.purchaseContent = purchaseContent;
            }

            public void setPurchaseID(int purchaseID) {
                this.purchaseID = purchaseID;
            }

            public void setPurchaseStatus(int purchaseStatus) {
                this.purchaseStatus = purchaseStatus;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public void setRefusereason(String refusereason) {
                this.refusereason = refusereason;
            }

            /**
             * Takes any Object, like the other Object setters, so mixed types can be stored in
             * this field over time.
             */
            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public void setRowNumber(int rowNumber) {
                this.rowNumber = rowNumber;
            }

            public void setSelectUnit(String selectUnit) {
                this.selectUnit = selectUnit;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSupplierLocation(String supplierLocation) {
                this.supplierLocation = supplierLocation;
            }

            public void setTrustCompanyName(Object trustCompanyName) {
                this.trustCompanyName = trustCompanyName;
            }

            /**
             * Writes trustCount only; trustcount keeps its previous value.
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
             * Writes trustcount only; trustCount and getTrustCount are unaffected.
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

            /**
             * Updates the int alone; updateDate, the String beside it, keeps whatever it held.
             */
            public void setUpdateDateTimeInt(int updateDateTimeInt) {
                this.updateDateTimeInt = updateDateTimeInt;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setViewName(Object viewName) {
                this.viewName = viewName;
            }

            public void setViewReplacedCompanyName(Object viewReplacedCompanyName) {
                this.viewReplacedCompanyName = viewReplacedCompanyName;
            }

            /**
             * Like the other setters, stores the string exactly as given, empty or null included,
             * with no parsing of its content.
             */
            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
