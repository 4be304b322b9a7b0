/*
 * Holds a nested result as four plain types: the outer object keeps an integer code, a message and
 * a data payload; the payload keeps a keyword list and a result; the result keeps a list of record
 * objects and a separate record count; each record keeps a flat set of fields. Every type stores
 * values in public fields and also has getter and setter pairs that read or assign those same
 * fields directly. No method validates, converts, copies or derives anything, and none depends on
 * another, so fields may be set in any order or left unset. All four types implement IResult.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Top level of the tree. The class declares no constructor, so Java supplies a public no-argument
 * one, and a new instance starts with responseCode 0 and with responseData and responseMessage
 * null until a setter or a direct field write fills them.
 */
public class PurchaseProjectEntity implements IResult {

    /**
     * Defaults to 0 when never assigned, so reading this field alone cannot tell an unset code
     * from one explicitly set to 0.
     */
    public int responseCode;
    /**
     * Null until set; a caller reaching into getResponseData().getResult() must check each step
     * for null, since nothing here creates the nested objects.
     */
    public ResponseDataBean responseData;
    /**
     * Kept apart from responseCode; nothing here ties the message text to the code value.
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
     * Setters store the argument unchanged with no range check, so any int, including negatives,
     * is accepted.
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
     * Static nested class, so it can be created on its own as new
     * PurchaseProjectEntity.ResponseDataBean() without an outer instance; the outer object only
     * holds a reference to it through responseData.
     */
    public static class ResponseDataBean implements IResult {

        /**
         * Holds whatever list reference was assigned; it may be null, empty or hold duplicates,
         * and the getter hands back that same list, so changes made through it are seen by every
         * holder of the reference.
         */
        public List<String> hotKeyWord;
        /**
         * Sits beside hotKeyWord rather than inside it; each can be set or left null on its own.
         */
        public ResultBean result;

        public List<String> getHotKeyWord() {
            return hotKeyWord;
        }

        public ResultBean getResult() {
            return result;
        }

        /**
         * Stores the reference, not a copy, so a list the caller later changes also changes what
         * getHotKeyWord returns.
         */
        public void setHotKeyWord(List<String> hotKeyWord) {
            this.hotKeyWord = hotKeyWord;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Also a static nested class; from outside its full name is
         * PurchaseProjectEntity.ResponseDataBean.ResultBean.
         */
        public static class ResultBean implements IResult {

            /**
             * One element per record; the list is null if never assigned, so iterate only after a
             * null check.
             */
            public List<PurchaseInfoListBean> purchaseInfoList;
            /**
             * An independent int, not computed from purchaseInfoList; for example a result holding
             * a list of 10 records can report recordCount 250 or 0, because nothing here keeps the
             * two in step.
             */
            public int recordCount;

            public List<PurchaseInfoListBean> getPurchaseInfoList() {
                return purchaseInfoList;
            }

            public int getRecordCount() {
                return recordCount;
            }

            /**
             * Replaces the whole list reference and leaves recordCount untouched, so set it
             * separately when both must agree.
             */
            public void setPurchaseInfoList(List<PurchaseInfoListBean> purchaseInfoList) {
                this.purchaseInfoList = purchaseInfoList;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            /**
             * One record: a flat set of fields with no logic between them. Fields typed Object
             * accept any value, so callers must check the runtime type before casting; on a fresh
             * instance int fields are 0 and String, Object and List fields are null.
             */
            public static class PurchaseInfoListBean implements IResult {

                /**
                 * Plain stored value; this class never numbers or reorders rows itself.
                 */
                public int rowNumber;
                /**
                 * The Object-typed fields from here on return exactly what was stored, such as a
                 * String, a Number or null; getAddressCode() on a fresh record returns null.
                 */
                public Object addressCode;
                public Object attachmentIds;
                public Object fileExtension;
                public Object supplierLocation;
                public Object mobile_AttachmentIds;
                public Object purchaseAccount;
                public Object purchaseContent;
                public Object annualSales;
                public Object annualPurchase;
                public Object remark;
                public Object fromPlat;
                /**
                 * An int id, so 0 is both the default and a possible assigned value; an unset
                 * record and a record with id 0 read the same.
                 */
                public int purchaseID;
                public String productName;
                public Object viewName;
                public int purchaseType;
                public Object autoModel;
                public Object otherRequirements;
                public int status;
                /**
                 * Date fields here are raw Strings with no parsing or format check, so any
                 * comparison between them rests on whatever text was stored.
                 */
                public String createDate;
                public String companyName;
                public Object amountUnit;
                public String beginDate;
                public int companyID;
                public int userID;
                public Object selectUnit;
                public String endDate;
                public String updateDate;
                public int isShowBuyerNum;
                public int replyCount;
                public int type;
                public int colleageApplyCount;
                public int applyCount;
                /**
                 * Stored as given; nothing here computes it from endDate or the current time, so
                 * it can disagree with the date strings.
                 */
                public int isOutDate;
                public Object fileName;
                public Object filePath;
                public Object weight;

                /**
                 * Independent of filePath, fileName and filePathCount; setting this list updates
                 * none of them.
                 */
                public List<String> filePaths; //多个附件路径

                public Object province;
                public Object city;
                public Object certification;
                public Object manufacture;
                public int provinceID;
                public int cityID;
                public String newCompanyName;
                public String newAuditSucDate;
                public String className;
                public int countryID;
                public String viewReplacedCompanyName;
                public Object trustName; //经理人姓名
                public int trustCount; //是否显示数字,=0不显示，大于0显示
                public Object trustMobile; //经理人电话
                public int isTrust; //是否要求经理人
                public Object trustEmail; //经理人Email
                public Object trustCompanyName; // 经理人公司
                public int isMouldPurchase;
                public int effectiveDay;
                /**
                 * Stored as given, apart from isOutDate and status; no method here derives one of
                 * these from another.
                 */
                public int isEnd; // 0 未结束   1 已结束

                /**
                 * A separate field from trustCount above, since Java names are case-sensitive. For
                 * example, after setTrustCount(3), getTrustCount() returns 3 while getTrustcount()
                 * still returns 0.
                 */
                public int trustcount;

                /**
                 * An int field whose name begins with get, so its accessors are
                 * getGetEffectiveDays and setGetEffectiveDays; it is unrelated to the Object field
                 * effectiveDays below.
                 */
                public int getEffectiveDays;

                /**
                 * Set on its own; a record with three entries in filePaths still reports 0 here
                 * until setFilePathCount is called.
                 */
                public int filePathCount;

                public int isSupplierList;

                public int sourceType;

                public int isDeleted;

                public int contactBuyer;

                public int loginType;

                /**
                 * Object field whose accessor getEffectiveDays() shares its name pattern with the
                 * int field above; on a fresh record getEffectiveDays() returns null while
                 * getGetEffectiveDays() returns 0, and effectiveDay is a third, separate int.
                 */
                public Object effectiveDays;

                public Object material;

                public int isTopic;

                public int getRowNumber() {
                    return rowNumber;
                }

                public Object getAddressCode() {
                    return addressCode;
                }

                public Object getAttachmentIds() {
                    return attachmentIds;
                }

                public Object getFileExtension() {
                    return fileExtension;
                }

                public Object getSupplierLocation() {
                    return supplierLocation;
                }

                public Object getMobile_AttachmentIds() {
                    return mobile_AttachmentIds;
                }

                public Object getPurchaseAccount() {
                    return purchaseAccount;
                }

                public Object getPurchaseContent() {
                    return purchaseContent;
                }

                public Object getAnnualSales() {
                    return annualSales;
                }

                public Object getAnnualPurchase() {
                    return annualPurchase;
                }

                public Object getRemark() {
                    return remark;
                }

                public Object getFromPlat() {
                    return fromPlat;
                }

                public int getPurchaseID() {
                    return purchaseID;
                }

                public String getProductName() {
                    return productName;
                }

                public Object getViewName() {
                    return viewName;
                }

                public int getPurchaseType() {
                    return purchaseType;
                }

                public Object getAutoModel() {
                    return autoModel;
                }

                public Object getOtherRequirements() {
                    return otherRequirements;
                }

                public int getStatus() {
                    return status;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public Object getAmountUnit() {
                    return amountUnit;
                }

                public String getBeginDate() {
                    return beginDate;
                }

                public int getUserID() {
                    return userID;
                }

                public Object getSelectUnit() {
                    return selectUnit;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public int getIsShowBuyerNum() {
                    return isShowBuyerNum;
                }

                public int getReplyCount() {
                    return replyCount;
                }

                public int getType() {
                    return type;
                }

                public int getColleageApplyCount() {
                    return colleageApplyCount;
                }

                public int getApplyCount() {
                    return applyCount;
                }

                public int getIsOutDate() {
                    return isOutDate;
                }

                public Object getFileName() {
                    return fileName;
                }

                public Object getFilePath() {
                    return filePath;
                }

                public Object getWeight() {
                    return weight;
                }

                public Object getProvince() {
                    return province;
                }

                public Object getCity() {
                    return city;
                }

                public Object getCertification() {
                    return certification;
                }

                public Object getManufacture() {
                    return manufacture;
                }

                public int getProvinceID() {
                    return provinceID;
                }

                public int getCityID() {
                    return cityID;
                }

                public String getNewCompanyName() {
                    return newCompanyName;
                }

                public String getNewAuditSucDate() {
                    return newAuditSucDate;
                }

                public String getClassName() {
                    return className;
                }

                public int getCountryID() {
                    return countryID;
                }

                public String getViewReplacedCompanyName() {
                    return viewReplacedCompanyName;
                }

                public Object getTrustName() {
                    return trustName;
                }

                /**
                 * Reads trustCount only; the lower-case trustcount has its own accessor,
                 * getTrustcount, further down.
                 */
                public int getTrustCount() {
                    return trustCount;
                }

                public Object getTrustMobile() {
                    return trustMobile;
                }

                public int getIsTrust() {
                    return isTrust;
                }

                public Object getTrustEmail() {
                    return trustEmail;
                }

                public Object getTrustCompanyName() {
                    return trustCompanyName;
                }

                public int getIsMouldPurchase() {
                    return isMouldPurchase;
                }

                public int getEffectiveDay() {
                    return effectiveDay;
                }

                /**
                 * Each setter assigns its argument straight to the matching public field, so a
                 * value written here and one written to the field directly cannot be told apart
                 * afterwards.
                 */
                public void setRowNumber(int rowNumber) {
                    this.rowNumber = rowNumber;
                }

                public void setAddressCode(Object addressCode) {
                    this.addressCode = addressCode;
                }

                public void setAttachmentIds(Object attachmentIds) {
                    this.attachmentIds = attachmentIds;
                }

                public void setFileExtension(Object fileExtension) {
                    this.fileExtension = fileExtension;
                }

                public void setSupplierLocation(Object supplierLocation) {
                    this.supplierLocation = supplierLocation;
                }

                public void setMobile_AttachmentIds(Object mobile_AttachmentIds) {
                    this.mobile_AttachmentIds = mobile_AttachmentIds;
                }

                public void setPurchaseAccount(Object purchaseAccount) {
                    this.purchaseAccount = purchaseAccount;
                }

                public void setPurchaseContent(Object purchaseContent) {
                    this.purchaseContent = purchaseContent;
                }

                public void setAnnualSales(Object annualSales) {
                    this.annualSales = annualSales;
                }

                public void setAnnualPurchase(Object annualPurchase) {
                    this.annualPurchase = annualPurchase;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public void setFromPlat(Object fromPlat) {
                    this.fromPlat = fromPlat;
                }

                public void setPurchaseID(int purchaseID) {
                    this.purchaseID = purchaseID;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setViewName(Object viewName) {
                    this.viewName = viewName;
                }

                public void setPurchaseType(int purchaseType) {
                    this.purchaseType = purchaseType;
                }

                public void setAutoModel(Object autoModel) {
                    this.autoModel = autoModel;
                }

                public void setOtherRequirements(Object otherRequirements) {
                    this.otherRequirements = otherRequirements;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public void setAmountUnit(Object amountUnit) {
                    this.amountUnit = amountUnit;
                }

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
                }

                public void setUserID(int userID) {
                    this.userID = userID;
                }

                public void setSelectUnit(Object selectUnit) {
                    this.selectUnit = selectUnit;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public void setIsShowBuyerNum(int isShowBuyerNum) {
                    this.isShowBuyerNum = isShowBuyerNum;
                }

                public void setReplyCount(int replyCount) {
                    this.replyCount = replyCount;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setColleageApplyCount(int colleageApplyCount) {
                    this.colleageApplyCount = colleageApplyCount;
                }

                public void setApplyCount(int applyCount) {
                    this.applyCount = applyCount;
                }

                public void setIsOutDate(int isOutDate) {
                    this.isOutDate = isOutDate;
                }

                public void setFileName(Object fileName) {
                    this.fileName = fileName;
                }

                public void setFilePath(Object filePath) {
                    this.filePath = filePath;
                }

                public void setWeight(Object weight) {
                    this.weight = weight;
                }

                public void setProvince(Object province) {
                    this.province = province;
                }

                public void setCity(Object city) {
                    this.city = city;
                }

                public void setCertification(Object certification) {
                    this.certification = certification;
                }

                public void setManufacture(Object manufacture) {
                    this.manufacture = manufacture;
                }

                public void setProvinceID(int provinceID) {
                    this.provinceID = provinceID;
                }

                public void setCityID(int cityID) {
                    this.cityID = cityID;
                }

                public void setNewCompanyName(String newCompanyName) {
                    this.newCompanyName = newCompanyName;
                }

                public void setNewAuditSucDate(String newAuditSucDate) {
                    this.newAuditSucDate = newAuditSucDate;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public void setCountryID(int countryID) {
                    this.countryID = countryID;
                }

                public void setViewReplacedCompanyName(String viewReplacedCompanyName) {
                    this.viewReplacedCompanyName = viewReplacedCompanyName;
                }

                public void setTrustName(Object trustName) {
                    this.trustName = trustName;
                }

                public void setTrustCount(int trustCount) {
                    this.trustCount = trustCount;
                }

                public void setTrustMobile(Object trustMobile) {
                    this.trustMobile = trustMobile;
                }

                public void setIsTrust(int isTrust) {
                    this.isTrust = isTrust;
                }

                public void setTrustEmail(Object trustEmail) {
                    this.trustEmail = trustEmail;
                }

                public void setTrustCompanyName(Object trustCompanyName) {
                    this.trustCompanyName = trustCompanyName;
                }

                public void setIsMouldPurchase(int isMouldPurchase) {
                    this.isMouldPurchase = isMouldPurchase;
                }

                public void setEffectiveDay(int effectiveDay) {
                    this.effectiveDay = effectiveDay;
                }

                /**
                 * Declared after the other setters, but placement has no effect; every accessor
                 * touches only its own field.
                 */
                public int getIsEnd() {
                    return isEnd;
                }

                public void setIsEnd(int isEnd) {
                    this.isEnd = isEnd;
                }

                public int getTrustcount() {
                    return trustcount;
                }

                public void setTrustcount(int trustcount) {
                    this.trustcount = trustcount;
                }

                /**
                 * Returns the int field getEffectiveDays, not the Object field effectiveDays that
                 * getEffectiveDays() below returns.
                 */
                public int getGetEffectiveDays() {
                    return getEffectiveDays;
                }

                public void setGetEffectiveDays(int getEffectiveDays) {
                    this.getEffectiveDays = getEffectiveDays;
                }

                public int getFilePathCount() {
                    return filePathCount;
                }

                public void setFilePathCount(int filePathCount) {
                    this.filePathCount = filePathCount;
                }

                public int getIsSupplierList() {
                    return isSupplierList;
                }

                public void setIsSupplierList(int isSupplierList) {
                    this.isSupplierList = isSupplierList;
                }

                public int getSourceType() {
                    return sourceType;
                }

                public void setSourceType(int sourceType) {
                    this.sourceType = sourceType;
                }

                public int getIsDeleted() {
                    return isDeleted;
                }

                public void setIsDeleted(int isDeleted) {
                    this.isDeleted = isDeleted;
                }

                public int getContactBuyer() {
                    return contactBuyer;
                }

                public void setContactBuyer(int contactBuyer) {
                    this.contactBuyer = contactBuyer;
                }

                public int getLoginType() {
                    return loginType;
                }

                public void setLoginType(int loginType) {
                    this.loginType = loginType;
                }

                /**
                 * Returns the Object field as stored; a caller expecting a number must check its
                 * type first.
                 */
                public Object getEffectiveDays() {
                    return effectiveDays;
                }

                public void setEffectiveDays(Object effectiveDays) {
                    this.effectiveDays = effectiveDays;
                }

                public Object getMaterial() {
                    return material;
                }

                public void setMaterial(Object material) {
                    this.material = material;
                }

                public int getIsTopic() {
                    return isTopic;
                }

                public void setIsTopic(int isTopic) {
                    this.isTopic = isTopic;
                }

                /**
                 * Reads the field declared with the other ids; the field is also public, so writes
                 * may bypass this setter.
                 */
                public int getCompanyID() {
                    return companyID;
                }

                public void setCompanyID(int companyID) {
                    this.companyID = companyID;
                }

                /**
                 * Returns the stored list itself, so a caller that adds or removes paths changes
                 * the record's own list; it is null when never set.
                 */
                public List<String> getFilePaths() {
                    return filePaths;
                }

                /**
                 * Keeps the caller's list reference; filePathCount is not updated to its size.
                 */
                public void setFilePaths(List<String> filePaths) {
                    this.filePaths = filePaths;
                }
            }
        }
    }
}
