/*
 * Holds one response as plain data: a numeric responseCode, a responseMessage string and a nested
 * ResponseDataBean that carries a user's profile, company details and a long run of per-company
 * counts. Nothing here computes, checks or converts values. Each getter returns its field as
 * stored and each setter overwrites it. Because every field is also public, code can read or write
 * either way with the same effect. A fresh instance has every int at 0, every boolean false and
 * every reference null, so it looks like a response with code 0 and no data until something fills
 * it.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Implementing IResult lets this type be passed wherever that interface is expected. The body adds
 * no behaviour beyond storing fields.
 */
public class MineQrcodeBean implements IResult {

    /**
     * No value is reserved or checked here. 0 is both the default and a value a caller could set,
     * so reading code cannot tell an unset code from a real zero.
     */
    public int responseCode;
    public String responseMessage;
    /**
     * Null until set, so callers must check it before reaching any profile field through it, or
     * they get a NullPointerException.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Returns the stored object itself, so changes made through the result show up in this
     * response.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    /**
     * Declared static, so it can be created without an outer MineQrcodeBean and keeps no link back
     * to one. Its fields mix plain ints, booleans and references typed as Object. The Object ones
     * accept any value and need a cast or an instanceof check before use.
     */
    public static class ResponseDataBean {

        /**
         * id and userId are separate ints. Nothing here ties them together or checks that either
         * is positive.
         */
        public int id;
        public int userId;
        /**
         * Typed as Object, like department, mainProduct, mobile, email and several later fields,
         * so the stored value could be a String, a number, a collection or null. The getter hands
         * it back untyped.
         */
        public Object companyMemberType;
        public String companyName;
        public int companyId;
        public Object department;
        public String jobTitle;
        public Object mainProduct;
        public int memberType;
        public int resolveStatus;
        /**
         * Nothing here links this flag to mobile: each is set and read on its own, so mobile can
         * hold a value whatever the flag says.
         */
        public boolean isShowMobile;
        public Object mobile;
        public boolean isShowEmail;
        public Object email;
        public boolean isShowFullName;
        /**
         * A plain String with no format check, so it may be null or empty if it was never set or
         * was set that way.
         */
        public String wxQrCodeImagePath;
        public String nickName;
        public Object newNickNames;
        public String fullName;
        public int companyState;
        /**
         * These is-prefixed fields are ints, not booleans, so any integer is accepted. Their
         * getters keep the get prefix, as in getIsExistService, unlike the boolean fields, which
         * use is, as in isIsShowMobile.
         */
        public int isExistService;
        public int isExistBusiness;
        public int isExistGrade;
        public int isLimited;
        public int isMaskFullName;
        public int companyType;
        /**
         * city and province are bare ints with no range check or lookup here. Both stay 0 until
         * set.
         */
        public int city;
        public int province;
        public Object logoImagePath;
        /**
         * cardImg, cardImage and cardImgBack are separate Object fields, and cardImgId and
         * cardImgBackId are separate ints. None is derived from another, so updating one leaves
         * the rest as they were.
         */
        public Object cardImg;
        public Object cardImage;
        public Object cardImgBack;
        public int cardImgBackId;
        public int cardImgId;
        public int cardBackType;
        public String headImage;
        public Object phoneNum;
        /**
         * productCount and the other count fields start at 0, and no setter rejects a negative
         * value, so a count is simply whatever was last stored.
         */
        public int productCount;
        public Object companyAddress;
        public int siteCount;
        public boolean isSalesPerson;
        public int equipmentCount;
        public Object mainTypicClient;
        /**
         * The underscore carries into the accessor names getPermission_ICBCCount and
         * setPermission_ICBCCount. Renaming the field without its accessors breaks the name-based
         * pairing between field, getter and setter.
         */
        public int permission_ICBCCount;
        public int permission_CCECSCount;
        public int tradingInfoCount;
        public int honorCount;
        public int patentInfoCount;
        public int softwareCopyrightCount;
        public int trademarkCount;
        public int certificateInfoCount;
        public int productionCount;
        public Object companyDescription;
        public int biddingCount;
        public int aosCount;
        public int certificateCount;
        public int patentCount;
        public int financingCount;
        public int judgementDocumentCount;
        public int punishmentCCECSCount;
        public int punishmentICBCCount;
        public int historyShareholdersCount;
        public int historyPunishICBCCount;
        public boolean isSeniorAccount;

        /**
         * The getters below return their fields directly, with no copying, defaulting or null
         * handling.
         */
        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public Object getCompanyMemberType() {
            return companyMemberType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public Object getDepartment() {
            return department;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public Object getMainProduct() {
            return mainProduct;
        }

        public int getMemberType() {
            return memberType;
        }

        public int getResolveStatus() {
            return resolveStatus;
        }

        /**
         * Boolean getters are is plus the field name, so the field isShowMobile yields
         * isIsShowMobile. Under JavaBeans naming, this pairs with setIsShowMobile as one property
         * called isShowMobile.
         */
        public boolean isIsShowMobile() {
            return isShowMobile;
        }

        public Object getMobile() {
            return mobile;
        }

        public boolean isIsShowEmail() {
            return isShowEmail;
        }

        public Object getEmail() {
            return email;
        }

        public boolean isIsShowFullName() {
            return isShowFullName;
        }

        public String getWxQrCodeImagePath() {
            return wxQrCodeImagePath;
        }

        public String getNickName() {
            return nickName;
        }

        public Object getNewNickNames() {
            return newNickNames;
        }

        public String getFullName() {
            return fullName;
        }

        public int getCompanyState() {
            return companyState;
        }

        /**
         * Returns an int rather than a boolean, so callers compare it against a value instead of
         * testing it as true or false.
         */
        public int getIsExistService() {
            return isExistService;
        }

        public int getIsExistBusiness() {
            return isExistBusiness;
        }

        public int getIsExistGrade() {
            return isExistGrade;
        }

        public int getIsLimited() {
            return isLimited;
        }

        public int getIsMaskFullName() {
            return isMaskFullName;
        }

        public int getCompanyType() {
            return companyType;
        }

        public int getCity() {
            return city;
        }

        public int getProvince() {
            return province;
        }

        public Object getLogoImagePath() {
            return logoImagePath;
        }

        public Object getCardImg() {
            return cardImg;
        }

        public Object getCardImage() {
            return cardImage;
        }

        public Object getCardImgBack() {
            return cardImgBack;
        }

        public int getCardImgBackId() {
            return cardImgBackId;
        }

        public int getCardImgId() {
            return cardImgId;
        }

        public int getCardBackType() {
            return cardBackType;
        }

        public String getHeadImage() {
            return headImage;
        }

        public Object getPhoneNum() {
            return phoneNum;
        }

        public int getProductCount() {
            return productCount;
        }

        public Object getCompanyAddress() {
            return companyAddress;
        }

        public int getSiteCount() {
            return siteCount;
        }

        /**
         * Same naming as isIsShowMobile: the boolean field isSalesPerson gives isIsSalesPerson,
         * which pairs with setIsSalesPerson.
         */
        public boolean isIsSalesPerson() {
            return isSalesPerson;
        }

        public int getEquipmentCount() {
            return equipmentCount;
        }

        public Object getMainTypicClient() {
            return mainTypicClient;
        }

        /**
         * Returns the stored int as it is. Like every count getter here, it yields 0 when nothing
         * was set.
         */
        public int getPermission_ICBCCount() {
            return permission_ICBCCount;
        }

        public int getPermission_CCECSCount() {
            return permission_CCECSCount;
        }

        public int getTradingInfoCount() {
            return tradingInfoCount;
        }

        public int getHonorCount() {
            return honorCount;
        }

        public int getPatentInfoCount() {
            return patentInfoCount;
        }

        public int getSoftwareCopyrightCount() {
            return softwareCopyrightCount;
        }

        public int getTrademarkCount() {
            return trademarkCount;
        }

        public int getCertificateInfoCount() {
            return certificateInfoCount;
        }

        public int getProductionCount() {
            return productionCount;
        }

        public Object getCompanyDescription() {
            return companyDescription;
        }

        public int getBiddingCount() {
            return biddingCount;
        }

        public int getAosCount() {
            return aosCount;
        }

        public int getCertificateCount() {
            return certificateCount;
        }

        public int getPatentCount() {
            return patentCount;
        }

        public int getFinancingCount() {
            return financingCount;
        }

        public int getJudgementDocumentCount() {
            return judgementDocumentCount;
        }

        public int getPunishmentCCECSCount() {
            return punishmentCCECSCount;
        }

        public int getPunishmentICBCCount() {
            return punishmentICBCCount;
        }

        public int getHistoryShareholdersCount() {
            return historyShareholdersCount;
        }

        public int getHistoryPunishICBCCount() {
            return historyPunishICBCCount;
        }

        /**
         * Reads false on a fresh instance, so an unset value and an explicit false look the same
         * to callers.
         */
        public boolean isIsSeniorAccount() {
            return isSeniorAccount;
        }

        /**
         * The setters below assign the argument as given, with no validation or trimming. Passing
         * null to a String or Object setter clears that field.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Accepts any Object, so a wrong type is not caught at compile time. Whatever is stored
         * comes back unchanged from getCompanyMemberType.
         */
        public void setCompanyMemberType(Object companyMemberType) {
            this.companyMemberType = companyMemberType;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setMainProduct(Object mainProduct) {
            this.mainProduct = mainProduct;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setResolveStatus(int resolveStatus) {
            this.resolveStatus = resolveStatus;
        }

        /**
         * Changes only the flag. mobile keeps its current value until setMobile is called.
         */
        public void setIsShowMobile(boolean isShowMobile) {
            this.isShowMobile = isShowMobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setIsShowEmail(boolean isShowEmail) {
            this.isShowEmail = isShowEmail;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setIsShowFullName(boolean isShowFullName) {
            this.isShowFullName = isShowFullName;
        }

        public void setWxQrCodeImagePath(String wxQrCodeImagePath) {
            this.wxQrCodeImagePath = wxQrCodeImagePath;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNewNickNames(Object newNickNames) {
            this.newNickNames = newNickNames;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setCompanyState(int companyState) {
            this.companyState = companyState;
        }

        /**
         * Any int is stored, including negatives or values other than 0 and 1, because the field
         * is not a boolean.
         */
        public void setIsExistService(int isExistService) {
            this.isExistService = isExistService;
        }

        public void setIsExistBusiness(int isExistBusiness) {
            this.isExistBusiness = isExistBusiness;
        }

        public void setIsExistGrade(int isExistGrade) {
            this.isExistGrade = isExistGrade;
        }

        public void setIsLimited(int isLimited) {
            this.isLimited = isLimited;
        }

        public void setIsMaskFullName(int isMaskFullName) {
            this.isMaskFullName = isMaskFullName;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setLogoImagePath(Object logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        /**
         * Setting cardImg does not update cardImage, cardImgBack or cardImgId. Each has to be set
         * separately.
         */
        public void setCardImg(Object cardImg) {
            this.cardImg = cardImg;
        }

        public void setCardImage(Object cardImage) {
            this.cardImage = cardImage;
        }

        public void setCardImgBack(Object cardImgBack) {
            this.cardImgBack = cardImgBack;
        }

        public void setCardImgBackId(int cardImgBackId) {
            this.cardImgBackId = cardImgBackId;
        }

        public void setCardImgId(int cardImgId) {
            this.cardImgId = cardImgId;
        }

        public void setCardBackType(int cardBackType) {
            this.cardBackType = cardBackType;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setPhoneNum(Object phoneNum) {
            this.phoneNum = phoneNum;
        }

        /**
         * Overwrites the count outright: nothing adds to the old value or checks it against other
         * counts.
         */
        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setCompanyAddress(Object companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setSiteCount(int siteCount) {
            this.siteCount = siteCount;
        }

        public void setIsSalesPerson(boolean isSalesPerson) {
            this.isSalesPerson = isSalesPerson;
        }

        public void setEquipmentCount(int equipmentCount) {
            this.equipmentCount = equipmentCount;
        }

        public void setMainTypicClient(Object mainTypicClient) {
            this.mainTypicClient = mainTypicClient;
        }

        public void setPermission_ICBCCount(int permission_ICBCCount) {
            this.permission_ICBCCount = permission_ICBCCount;
        }

        public void setPermission_CCECSCount(int permission_CCECSCount) {
            this.permission_CCECSCount = permission_CCECSCount;
        }

        public void setTradingInfoCount(int tradingInfoCount) {
            this.tradingInfoCount = tradingInfoCount;
        }

        public void setHonorCount(int honorCount) {
            this.honorCount = honorCount;
        }

        public void setPatentInfoCount(int patentInfoCount) {
            this.patentInfoCount = patentInfoCount;
        }

        public void setSoftwareCopyrightCount(int softwareCopyrightCount) {
            this.softwareCopyrightCount = softwareCopyrightCount;
        }

        public void setTrademarkCount(int trademarkCount) {
            this.trademarkCount = trademarkCount;
        }

        public void setCertificateInfoCount(int certificateInfoCount) {
            this.certificateInfoCount = certificateInfoCount;
        }

        public void setProductionCount(int productionCount) {
            this.productionCount = productionCount;
        }

        public void setCompanyDescription(Object companyDescription) {
            this.companyDescription = companyDescription;
        }

        public void setBiddingCount(int biddingCount) {
            this.biddingCount = biddingCount;
        }

        public void setAosCount(int aosCount) {
            this.aosCount = aosCount;
        }

        public void setCertificateCount(int certificateCount) {
            this.certificateCount = certificateCount;
        }

        public void setPatentCount(int patentCount) {
            this.patentCount = patentCount;
        }

        public void setFinancingCount(int financingCount) {
            this.financingCount = financingCount;
        }

        public void setJudgementDocumentCount(int judgementDocumentCount) {
            this.judgementDocumentCount = judgementDocumentCount;
        }

        public void setPunishmentCCECSCount(int punishmentCCECSCount) {
            this.punishmentCCECSCount = punishmentCCECSCount;
        }

        public void setPunishmentICBCCount(int punishmentICBCCount) {
            this.punishmentICBCCount = punishmentICBCCount;
        }

        public void setHistoryShareholdersCount(int historyShareholdersCount) {
            this.historyShareholdersCount = historyShareholdersCount;
        }

        public void setHistoryPunishICBCCount(int historyPunishICBCCount) {
            this.historyPunishICBCCount = historyPunishICBCCount;
        }

        /**
         * Sets only this flag. No other field in the object depends on it.
         */
        public void setIsSeniorAccount(boolean isSeniorAccount) {
            this.isSeniorAccount = isSeniorAccount;
        }
    }
}
