/*
 * Holds a business card profile for a user and company, wrapped with a response code and message
 * and implementing IResult. The single ResponseDataBean carries contact details, display flags,
 * company identity and location values, card image data and a long set of per-category counts.
 * Every field is public and each accessor only reads or writes one field, so there is no derived
 * value, no validation and no link between fields, such as between a show flag and the value it
 * refers to. Primitive fields start at 0 or false, so an unset count reads the same as a real
 * zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class BusinessCardInfo implements IResult {

    public int responseCode;
    /**
     * Null until set, so callers check it before reading any field of the card.
     */
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public String companyDescription;
        public String companyMemberType;
        public String department;
        /**
         * Returned unchanged by getFullName(); neither isShowFullName nor isMaskFullName alters
         * it.
         */
        public String fullName;
        public String jobTitle;
        public String logoImagePath;
        /**
         * Returned by getEmail() whatever isShowEmail holds, so any hiding based on the flag has
         * to happen in the caller.
         */
        public String email;
        /**
         * Like email, getMobile() returns this value regardless of isShowMobile.
         */
        public String mobile;
        /**
         * Kept beside nickName as a separate string; neither is derived from the other.
         */
        public String newNickNames;
        public String nickName;
        public String companyName;
        public String companyAddress;
        /**
         * Boolean flags get accessors named isIsX because the field name already starts with is,
         * e.g. isIsSeniorAccount().
         */
        public boolean isSeniorAccount;
        /**
         * memberType is an int while companyMemberType is a string; the two are stored
         * independently.
         */
        public int memberType;
        public String headImage;
        /**
         * City and province are stored as ints, not text; no lookup happens in this class, and
         * both read 0 when unset.
         */
        public int city;
        public int province;
        /**
         * The show flags read false when unset and never change what getMobile(), getEmail() or
         * getFullName() return.
         */
        public boolean isShowMobile;
        public boolean isShowEmail;
        public boolean isShowFullName;
        /**
         * A plain int status with no constants or range checks here.
         */
        public int resolveStatus;
        public int companyState;
        /**
         * The two card image ids sit apart from the card image strings declared at the end of the
         * class; nothing ties an id to its string.
         */
        public int cardImgBackId;
        public int cardImgId;
        /**
         * Every count from here on is a plain int; the class never sums, checks or caps them, and
         * a negative value is stored as is.
         */
        public int punishmentICBCCount;
        public int historyPunishICBCCount;
        /**
         * The underscore carries into the accessor names, getPermission_ICBCCount() and
         * setPermission_ICBCCount().
         */
        public int permission_ICBCCount;
        public int historyShareholdersCount;
        public int punishmentCCECSCount;
        public int permission_CCECSCount;
        public int financingCount;
        public int softwareCopyrightCount;
        public int patentCount;
        public int trademarkCount;
        public int certificateCount;
        public int patentInfoCount;
        public int certificateInfoCount;
        public int honorCount;
        public int equipmentCount;
        public int productionCount;
        public int biddingCount;
        public int tradingInfoCount;
        public int judgementDocumentCount;
        public int productCount;
        public int siteCount;
        public int aosCount;
        /**
         * Although named like flags, the isExist fields are ints rather than booleans, so callers
         * compare them to a value; nothing here limits them to 0 or 1.
         */
        public int isExistBusiness;
        public int isExistService;
        public int isExistGrade;
        /**
         * An int with no meaning defined in this class; 0 when unset.
         */
        public int cardBackType;
        /**
         * Free-text strings; nothing here splits them into separate clients or products.
         */
        public String mainTypicClient;
        public String mainProduct;
        /**
         * Three separate int ids, none derived from another, each 0 when unset.
         */
        public int id;
        public int userId;
        public int companyId;
        /**
         * Stored and returned by reference, so edits made through getStatusTypeIcon() change this
         * bean's list; null when never set.
         */
        public List<String> statusTypeIcon;


        public int getAosCount() {
            return aosCount;
        }

        public int getBiddingCount() {
            return biddingCount;
        }

        public int getCardBackType() {
            return cardBackType;
        }

        /**
         * Returns a field declared near the end of the class; Java lets methods use fields
         * declared later.
         */
        public String getCardImage() {
            return cardImage;
        }

        public String getCardImg() {
            return cardImg;
        }

        public String getCardImgBack() {
            return cardImgBack;
        }

        public int getCardImgBackId() {
            return cardImgBackId;
        }

        public int getCardImgId() {
            return cardImgId;
        }

        public int getCertificateCount() {
            return certificateCount;
        }

        public int getCertificateInfoCount() {
            return certificateInfoCount;
        }

        public int getCity() {
            return city;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyDescription() {
            return companyDescription;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyMemberType() {
            return companyMemberType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getCompanyState() {
            return companyState;
        }

        public String getDepartment() {
            return department;
        }

        public String getEmail() {
            return email;
        }

        public int getEquipmentCount() {
            return equipmentCount;
        }

        public int getFinancingCount() {
            return financingCount;
        }

        public String getFullName() {
            return fullName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getHistoryPunishICBCCount() {
            return historyPunishICBCCount;
        }

        public int getHistoryShareholdersCount() {
            return historyShareholdersCount;
        }

        public int getHonorCount() {
            return honorCount;
        }

        public int getId() {
            return id;
        }

        public int getIsExistBusiness() {
            return isExistBusiness;
        }

        public int getIsExistGrade() {
            return isExistGrade;
        }

        public int getIsExistService() {
            return isExistService;
        }

        /**
         * Returns an int, unlike the boolean show flags, so masking and isShowFullName are two
         * independent values.
         */
        public int getIsMaskFullName() {
            return isMaskFullName;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public int getJudgementDocumentCount() {
            return judgementDocumentCount;
        }

        public String getLogoImagePath() {
            return logoImagePath;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public String getMainTypicClient() {
            return mainTypicClient;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNewNickNames() {
            return newNickNames;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPatentCount() {
            return patentCount;
        }

        public int getPatentInfoCount() {
            return patentInfoCount;
        }

        public int getPermission_CCECSCount() {
            return permission_CCECSCount;
        }

        public int getPermission_ICBCCount() {
            return permission_ICBCCount;
        }

        public int getProductCount() {
            return productCount;
        }

        public int getProductionCount() {
            return productionCount;
        }

        public int getProvince() {
            return province;
        }

        public int getPunishmentCCECSCount() {
            return punishmentCCECSCount;
        }

        public int getPunishmentICBCCount() {
            return punishmentICBCCount;
        }

        public int getResolveStatus() {
            return resolveStatus;
        }

        public int getSiteCount() {
            return siteCount;
        }

        public int getSoftwareCopyrightCount() {
            return softwareCopyrightCount;
        }

        public List<String> getStatusTypeIcon() {
            return statusTypeIcon;
        }

        public int getTrademarkCount() {
            return trademarkCount;
        }

        public int getTradingInfoCount() {
            return tradingInfoCount;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isIsSeniorAccount() {
            return isSeniorAccount;
        }

        public boolean isIsShowEmail() {
            return isShowEmail;
        }

        public boolean isIsShowFullName() {
            return isShowFullName;
        }

        public boolean isIsShowMobile() {
            return isShowMobile;
        }

        public void setAosCount(int aosCount) {
            this.aosCount = aosCount;
        }

        public void setBiddingCount(int biddingCount) {
            this.biddingCount = biddingCount;
        }

        public void setCardBackType(int cardBackType) {
            this.cardBackType = cardBackType;
        }

        /**
         * Assigns one of the three card image strings declared at the end of the class.
         */
        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public void setCardImgBack(String cardImgBack) {
            this.cardImgBack = cardImgBack;
        }

        public void setCardImgBackId(int cardImgBackId) {
            this.cardImgBackId = cardImgBackId;
        }

        public void setCardImgId(int cardImgId) {
            this.cardImgId = cardImgId;
        }

        public void setCertificateCount(int certificateCount) {
            this.certificateCount = certificateCount;
        }

        public void setCertificateInfoCount(int certificateInfoCount) {
            this.certificateInfoCount = certificateInfoCount;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyMemberType(String companyMemberType) {
            this.companyMemberType = companyMemberType;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyState(int companyState) {
            this.companyState = companyState;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEquipmentCount(int equipmentCount) {
            this.equipmentCount = equipmentCount;
        }

        public void setFinancingCount(int financingCount) {
            this.financingCount = financingCount;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setHistoryPunishICBCCount(int historyPunishICBCCount) {
            this.historyPunishICBCCount = historyPunishICBCCount;
        }

        public void setHistoryShareholdersCount(int historyShareholdersCount) {
            this.historyShareholdersCount = historyShareholdersCount;
        }

        public void setHonorCount(int honorCount) {
            this.honorCount = honorCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsExistBusiness(int isExistBusiness) {
            this.isExistBusiness = isExistBusiness;
        }

        public void setIsExistGrade(int isExistGrade) {
            this.isExistGrade = isExistGrade;
        }

        public void setIsExistService(int isExistService) {
            this.isExistService = isExistService;
        }

        /**
         * Accepts any int; there is no conversion to or from a boolean.
         */
        public void setIsMaskFullName(int isMaskFullName) {
            this.isMaskFullName = isMaskFullName;
        }

        public void setIsSeniorAccount(boolean isSeniorAccount) {
            this.isSeniorAccount = isSeniorAccount;
        }

        public void setIsShowEmail(boolean isShowEmail) {
            this.isShowEmail = isShowEmail;
        }

        public void setIsShowFullName(boolean isShowFullName) {
            this.isShowFullName = isShowFullName;
        }

        public void setIsShowMobile(boolean isShowMobile) {
            this.isShowMobile = isShowMobile;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public void setJudgementDocumentCount(int judgementDocumentCount) {
            this.judgementDocumentCount = judgementDocumentCount;
        }

        public void setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public void setMainProduct(String mainProduct) {
            this.mainProduct = mainProduct;
        }

        public void setMainTypicClient(String mainTypicClient) {
            this.mainTypicClient = mainTypicClient;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNewNickNames(String newNickNames) {
            this.newNickNames = newNickNames;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPatentCount(int patentCount) {
            this.patentCount = patentCount;
        }

        public void setPatentInfoCount(int patentInfoCount) {
            this.patentInfoCount = patentInfoCount;
        }

        public void setPermission_CCECSCount(int permission_CCECSCount) {
            this.permission_CCECSCount = permission_CCECSCount;
        }

        public void setPermission_ICBCCount(int permission_ICBCCount) {
            this.permission_ICBCCount = permission_ICBCCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setProductionCount(int productionCount) {
            this.productionCount = productionCount;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setPunishmentCCECSCount(int punishmentCCECSCount) {
            this.punishmentCCECSCount = punishmentCCECSCount;
        }

        public void setPunishmentICBCCount(int punishmentICBCCount) {
            this.punishmentICBCCount = punishmentICBCCount;
        }

        public void setResolveStatus(int resolveStatus) {
            this.resolveStatus = resolveStatus;
        }

        public void setSiteCount(int siteCount) {
            this.siteCount = siteCount;
        }

        public void setSoftwareCopyrightCount(int softwareCopyrightCount) {
            this.softwareCopyrightCount = softwareCopyrightCount;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show
         * here.
         */
        public void setStatusTypeIcon(List<String> statusTypeIcon) {
            this.statusTypeIcon = statusTypeIcon;
        }

        public void setTrademarkCount(int trademarkCount) {
            this.trademarkCount = trademarkCount;
        }

        public void setTradingInfoCount(int tradingInfoCount) {
            this.tradingInfoCount = tradingInfoCount;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Declared after the accessors that use them; where these fields sit has no effect on
         * behavior.
         */
        public String cardImage;
        public String cardImgBack;
        /**
         * cardImage, cardImgBack and cardImg are three independent strings, and no code chooses
         * between them.
         */
        public String cardImg;

        /**
         * An int like the isExist fields, not a boolean like the isShow fields.
         */
        public int isMaskFullName;


    }
}
