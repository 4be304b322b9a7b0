/*
 * Holds the result of a card search: a code and message around one ResponseDataBean, which pairs a
 * total with a list of ListBean rows. Each row is a flat record mixing card data, sender and
 * receiver user ids, person details and many company counts. All of it sits in public fields whose
 * getters and setters only read or write them. Callers reach rows through
 * getResponseData().getList() and must null-check both steps, since reference fields start null
 * and nothing here supplies an empty list.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MineCardSearchBean implements IResult{

    /**
     * responseCode and responseMessage are kept as given; nothing here checks that a code
     * accompanies non-null data.
     */
    public int responseCode;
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
     * Public and initially null, so getResponseData() returns null, not an empty holder, until a
     * value is stored.
     */
    public ResponseDataBean responseData;
    public static class ResponseDataBean {
        /**
         * total is independent of list. A page of 20 rows can sit beside a total of 57, and
         * nothing here checks that total is at least list.size().
         */
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One search row. Its fields fall into three kinds by declared type. Ints read 0 when
         * unset and Strings read null. Object fields also read null, and once set they hold any
         * type, so their getters return Object and callers must check instanceof before casting.
         */
        public static class ListBean {
            /**
             * name, job and department are free strings stored as given, with no trimming or empty
             * check.
             */
            public String name;
            /**
             * sendUserId and receiveUserId are two separate ids on the same row; nothing here
             * requires them to differ or to be non-zero.
             */
            public int sendUserId;
            /**
             * companyMemberType and memberType are separate ints; neither is range-checked, and
             * each reads 0 on a fresh row.
             */
            public int companyMemberType;
            /**
             * isNioUser, isExistService and isExistBusiness are ints, not booleans, so any value
             * such as 2 or -1 passes through unchanged, and code reading them must decide itself
             * how to treat values other than 0.
             */
            public int isNioUser;
            /**
             * resolveStatus and resolveDate are stored independently, so a row can carry a status
             * with a null date or a date with status 0.
             */
            public int resolveStatus;
            /**
             * companyDescription, mainTypicClient and companyAddress are typed Object; their
             * getters return whatever was assigned, so text use needs a type check or conversion
             * first.
             */
            public Object companyDescription;
            public Object mainTypicClient;
            public Object companyAddress;
            /**
             * aosCount and the many other Count ints in this row are stored as given, with no sum,
             * minimum or cap. For example, a row can carry patentCount 3 and patentInfoCount 0,
             * since the two are never compared.
             */
            public int aosCount;
            /**
             * punishmentICBCCount, historyPunishICBCCount and punishmentCCECSCount are three
             * separate counters; nothing here adds them or checks one against another.
             */
            public int punishmentICBCCount;
            public String job;
            /**
             * isShowMobile, isShowFullName and isShowEmail are Object, not boolean, so a reader
             * may receive a Boolean, a number, a string or null depending on what was stored, and
             * must test the type before use.
             */
            public Object isShowMobile;
            public int productionCount;
            public Object wxQrCodeImagePath;
            public int judgementDocumentCount;
            /**
             * cardId and id are separate ints on the row, and nothing keeps them equal or related.
             */
            public int cardId;
            public String sendImg;
            public Object isShowFullName;
            public String lastUpdateDate;
            public Object isShowEmail;
            public Object mainProduct;
            /**
             * cardContent is kept as one string with no length limit or parsing here.
             */
            public String cardContent;
            /**
             * companyID ends in a capital ID, so its accessors are getCompanyID and setCompanyID,
             * and any name matching must use this exact casing.
             */
            public int companyID;
            public int honorCount;
            public String companyName;
            public int isExistService;
            /**
             * sendDate, lastUpdateDate and unixData are Strings with no parsing or ordering here,
             * so sorting or comparing rows by them needs the caller to parse them first and handle
             * null.
             */
            public String sendDate;
            public int certificateCount;
            public Object companyImg;
            public String unixData;
            public int trademarkCount;
            public int equipmentCount;
            /**
             * cardBackType is an int with no constants or range check here; it reads 0 when unset.
             */
            public int cardBackType;
            public int receiveUserId;
            public int companyState;
            public Object cardImage;
            /**
             * permission_ICBCCount and permission_CCECSCount keep the underscore in both the field
             * and its accessors, so getPermission_ICBCCount and getPermission_CCECSCount must be
             * called with that exact spelling.
             */
            public int permission_ICBCCount;
            public int tradingInfoCount;
            public int siteCount;
            public int patentCount;
            /**
             * email and mobile are typed Object although name and job are Strings, so a caller
             * building text from them must cast or convert first and handle null.
             */
            public Object email;
            public int historyShareholdersCount;
            public int isExistBusiness;
            public int punishmentCCECSCount;
            public int certificateInfoCount;
            public int biddingCount;
            /**
             * isSeniorAccount is the only boolean field in the row. Its getter is
             * isIsSeniorAccount and its setter setIsSeniorAccount, and by JavaBeans naming that
             * pair describes a property called isSeniorAccount, matching the field name.
             */
            public boolean isSeniorAccount;
            public Object mobile;
            public int id;
            public String resolveDate;
            public String department;
            public int productCount;
            public int softwareCopyrightCount;
            public int financingCount;
            /**
             * Image references are split by type: sendImg is a String, while logoImagePath,
             * companyImg, cardImage and wxQrCodeImagePath are Object, so only sendImg can be used
             * as text without a cast.
             */
            public Object logoImagePath;
            public int historyPunishICBCCount;
            public int memberType;
            public int patentInfoCount;
            public int permission_CCECSCount;

            public String getName() {
                return name;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public int getCompanyMemberType() {
                return companyMemberType;
            }

            public int getIsNioUser() {
                return isNioUser;
            }

            public int getResolveStatus() {
                return resolveStatus;
            }

            public Object getCompanyDescription() {
                return companyDescription;
            }

            public Object getMainTypicClient() {
                return mainTypicClient;
            }

            public Object getCompanyAddress() {
                return companyAddress;
            }

            public int getAosCount() {
                return aosCount;
            }

            public int getPunishmentICBCCount() {
                return punishmentICBCCount;
            }

            /**
             * Returns null when no job was stored; there is no empty-string default.
             */
            public String getJob() {
                return job;
            }

            public Object getIsShowMobile() {
                return isShowMobile;
            }

            public int getProductionCount() {
                return productionCount;
            }

            public Object getWxQrCodeImagePath() {
                return wxQrCodeImagePath;
            }

            public int getJudgementDocumentCount() {
                return judgementDocumentCount;
            }

            public int getCardId() {
                return cardId;
            }

            public String getSendImg() {
                return sendImg;
            }

            public Object getIsShowFullName() {
                return isShowFullName;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public Object getIsShowEmail() {
                return isShowEmail;
            }

            public Object getMainProduct() {
                return mainProduct;
            }

            public String getCardContent() {
                return cardContent;
            }

            public int getCompanyID() {
                return companyID;
            }

            public int getHonorCount() {
                return honorCount;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getIsExistService() {
                return isExistService;
            }

            public String getSendDate() {
                return sendDate;
            }

            public int getCertificateCount() {
                return certificateCount;
            }

            public Object getCompanyImg() {
                return companyImg;
            }

            public String getUnixData() {
                return unixData;
            }

            public int getTrademarkCount() {
                return trademarkCount;
            }

            public int getEquipmentCount() {
                return equipmentCount;
            }

            public int getCardBackType() {
                return cardBackType;
            }

            public int getReceiveUserId() {
                return receiveUserId;
            }

            public int getCompanyState() {
                return companyState;
            }

            public Object getCardImage() {
                return cardImage;
            }

            public int getPermission_ICBCCount() {
                return permission_ICBCCount;
            }

            public int getTradingInfoCount() {
                return tradingInfoCount;
            }

            public int getSiteCount() {
                return siteCount;
            }

            public int getPatentCount() {
                return patentCount;
            }

            public Object getEmail() {
                return email;
            }

            public int getHistoryShareholdersCount() {
                return historyShareholdersCount;
            }

            public int getIsExistBusiness() {
                return isExistBusiness;
            }

            public int getPunishmentCCECSCount() {
                return punishmentCCECSCount;
            }

            public int getCertificateInfoCount() {
                return certificateInfoCount;
            }

            public int getBiddingCount() {
                return biddingCount;
            }

            /**
             * Reads false on a fresh row, the boolean default, so an unset value cannot be told
             * apart from a stored false.
             */
            public boolean isIsSeniorAccount() {
                return isSeniorAccount;
            }

            public Object getMobile() {
                return mobile;
            }

            public int getId() {
                return id;
            }

            public String getResolveDate() {
                return resolveDate;
            }

            public String getDepartment() {
                return department;
            }

            public int getProductCount() {
                return productCount;
            }

            public int getSoftwareCopyrightCount() {
                return softwareCopyrightCount;
            }

            public int getFinancingCount() {
                return financingCount;
            }

            public Object getLogoImagePath() {
                return logoImagePath;
            }

            public int getHistoryPunishICBCCount() {
                return historyPunishICBCCount;
            }

            public int getMemberType() {
                return memberType;
            }

            public int getPatentInfoCount() {
                return patentInfoCount;
            }

            public int getPermission_CCECSCount() {
                return permission_CCECSCount;
            }

            /**
             * These setters, like the getters above, only store the argument. They accept null and
             * any int without checks, so any validation belongs to the caller. Because the fields
             * are public, direct assignment skips these methods with the same effect.
             */
            public void setName(String name) {
                this.name = name;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public void setCompanyMemberType(int companyMemberType) {
                this.companyMemberType = companyMemberType;
            }

            public void setIsNioUser(int isNioUser) {
                this.isNioUser = isNioUser;
            }

            public void setResolveStatus(int resolveStatus) {
                this.resolveStatus = resolveStatus;
            }

            public void setCompanyDescription(Object companyDescription) {
                this.companyDescription = companyDescription;
            }

            public void setMainTypicClient(Object mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setCompanyAddress(Object companyAddress) {
                this.companyAddress = companyAddress;
            }

            public void setAosCount(int aosCount) {
                this.aosCount = aosCount;
            }

            public void setPunishmentICBCCount(int punishmentICBCCount) {
                this.punishmentICBCCount = punishmentICBCCount;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setIsShowMobile(Object isShowMobile) {
                this.isShowMobile = isShowMobile;
            }

            public void setProductionCount(int productionCount) {
                this.productionCount = productionCount;
            }

            public void setWxQrCodeImagePath(Object wxQrCodeImagePath) {
                this.wxQrCodeImagePath = wxQrCodeImagePath;
            }

            public void setJudgementDocumentCount(int judgementDocumentCount) {
                this.judgementDocumentCount = judgementDocumentCount;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public void setSendImg(String sendImg) {
                this.sendImg = sendImg;
            }

            public void setIsShowFullName(Object isShowFullName) {
                this.isShowFullName = isShowFullName;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public void setIsShowEmail(Object isShowEmail) {
                this.isShowEmail = isShowEmail;
            }

            public void setMainProduct(Object mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setCardContent(String cardContent) {
                this.cardContent = cardContent;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setHonorCount(int honorCount) {
                this.honorCount = honorCount;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setIsExistService(int isExistService) {
                this.isExistService = isExistService;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setCertificateCount(int certificateCount) {
                this.certificateCount = certificateCount;
            }

            public void setCompanyImg(Object companyImg) {
                this.companyImg = companyImg;
            }

            public void setUnixData(String unixData) {
                this.unixData = unixData;
            }

            public void setTrademarkCount(int trademarkCount) {
                this.trademarkCount = trademarkCount;
            }

            public void setEquipmentCount(int equipmentCount) {
                this.equipmentCount = equipmentCount;
            }

            public void setCardBackType(int cardBackType) {
                this.cardBackType = cardBackType;
            }

            public void setReceiveUserId(int receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            public void setCompanyState(int companyState) {
                this.companyState = companyState;
            }

            public void setCardImage(Object cardImage) {
                this.cardImage = cardImage;
            }

            public void setPermission_ICBCCount(int permission_ICBCCount) {
                this.permission_ICBCCount = permission_ICBCCount;
            }

            public void setTradingInfoCount(int tradingInfoCount) {
                this.tradingInfoCount = tradingInfoCount;
            }

            public void setSiteCount(int siteCount) {
                this.siteCount = siteCount;
            }

            public void setPatentCount(int patentCount) {
                this.patentCount = patentCount;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public void setHistoryShareholdersCount(int historyShareholdersCount) {
                this.historyShareholdersCount = historyShareholdersCount;
            }

            public void setIsExistBusiness(int isExistBusiness) {
                this.isExistBusiness = isExistBusiness;
            }

            public void setPunishmentCCECSCount(int punishmentCCECSCount) {
                this.punishmentCCECSCount = punishmentCCECSCount;
            }

            public void setCertificateInfoCount(int certificateInfoCount) {
                this.certificateInfoCount = certificateInfoCount;
            }

            public void setBiddingCount(int biddingCount) {
                this.biddingCount = biddingCount;
            }

            /**
             * Renaming this setter or isIsSeniorAccount alone would split the accessor pair,
             * leaving the property readable or writable through accessors but not both.
             */
            public void setIsSeniorAccount(boolean isSeniorAccount) {
                this.isSeniorAccount = isSeniorAccount;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setResolveDate(String resolveDate) {
                this.resolveDate = resolveDate;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public void setSoftwareCopyrightCount(int softwareCopyrightCount) {
                this.softwareCopyrightCount = softwareCopyrightCount;
            }

            public void setFinancingCount(int financingCount) {
                this.financingCount = financingCount;
            }

            public void setLogoImagePath(Object logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setHistoryPunishICBCCount(int historyPunishICBCCount) {
                this.historyPunishICBCCount = historyPunishICBCCount;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setPatentInfoCount(int patentInfoCount) {
                this.patentInfoCount = patentInfoCount;
            }

            /**
             * Like every setter in this row, it overwrites the previous value with no history
             * kept, so setting a count twice keeps only the last value.
             */
            public void setPermission_CCECSCount(int permission_CCECSCount) {
                this.permission_CCECSCount = permission_CCECSCount;
            }
        }
    }
}
