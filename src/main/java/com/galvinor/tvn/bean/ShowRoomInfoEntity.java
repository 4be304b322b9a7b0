/*
 * Models one response as a tree of plain data holders. The outer object carries a numeric code, a
 * message text and one ResponseDataBean payload. The payload holds a company's profile strings,
 * many independent int counters and flags, and nested beans for certificates, honors, equipment,
 * patents, grade scores, business registration, products, services, clients, employees, catalogs,
 * similar companies, share ranks, production bases, rank entries and status icons. Each getter
 * returns its public field as it stands and each setter overwrites it, so direct field access and
 * accessor calls read and write the same state. There is no static state, no derived value and no
 * required call order; unset fields keep Java defaults of 0, 0.0f, false or null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Outer envelope of the response. Nothing here ties the code, the message and the payload
 * together, so any mix can be stored, such as code 0 with a null payload. A caller should
 * null-check getResponseData() before reading from it. A freshly constructed instance reads 0,
 * null and null from its three getters.
 */
public class ShowRoomInfoEntity implements IResult {

    /**
     * Defaults to 0 for a new instance, so reading 0 cannot tell whether 0 was set or whether
     * nothing was set at all.
     */
    public int responseCode;
    /**
     * The only link from the envelope to the payload. It holds a reference, so two envelopes given
     * the same ResponseDataBean share one object, and a change made through either is seen by
     * both.
     */
    public ResponseDataBean responseData;
    /**
     * Free text that stays null until set. No check here compares it with responseCode.
     */
    public String responseMessage;

    /**
     * Returns the stored int unchanged. No range is enforced, so negative or very large codes come
     * back exactly as they were set.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the live payload reference, not a copy. Edits made through the returned object
     * change what this envelope holds.
     */
    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Stores the argument as given. Passing null detaches the payload, and later getResponseData()
     * calls then return null.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Payload of the response. It is a static nested class, so new
     * ShowRoomInfoEntity.ResponseDataBean() works without an outer instance. Many of its int
     * counters sit next to nested beans with lists of their own. For example, certificateInfoCount
     * beside certificateInfo, patentInfoCount beside patentInfo and productionInfoTotal beside
     * productionInfo. No code here computes one from another, so they can disagree.
     */
    public static class ResponseDataBean implements IResult {

        /**
         * Nested bean that holds its own recordCount and list. It is a separate field from
         * certificateInfoCount, so both can be set to different numbers.
         */
        public CertificateInfoBean certificateInfo;
        public CompanyHonorInfoBean companyHonorInfo;
        /**
         * Kept as the string it was given. Nothing here joins it to a base path or checks its
         * format.
         */
        public String companyImagePath;
        public String companyName;
        public EquipmentInfoBean equipmentInfo;
        public String logoImagePath;
        /**
         * Plain text, independent of mainTypicClientInfo. Setting one leaves the other unchanged.
         */
        public String mainTypicClient;
        /**
         * Int that defaults to 0. No code here looks this id up or checks that it is valid.
         */
        public int masterUserId;
        public PatentInfoBean patentInfo;
        /**
         * Nested bean of float scores. It stays null until set, so chained reads such as
         * getSupplierAvgGrade().getRdCapability() throw NullPointerException on a fresh payload.
         */
        public SupplierAvgGradeBean supplierAvgGrade;
        public BusinessBean business;
        /**
         * This counter and those after it are plain ints with default 0. None is checked for being
         * non-negative, and none is updated when a related list changes.
         */
        public int judgementDocumentCount;
        public int tradingInfoCount;
        public int softwareCopyrightCount;
        public int aosCount;
        public int financingCount;
        public int siteCount;
        public int thumbsCount;
        /**
         * Independent of business.companyType in BusinessBean. The two strings can hold different
         * text for the same payload.
         */
        public String companyType;
        /**
         * This field and the four "Power" ints after it are stored as given. No range or meaning
         * is enforced here.
         */
        public int intellectualPropertyPower;
        public int operatingConditionsPower;
        public int operatingRiskPower;
        public int legalProceedingsPower;
        public int historyInfoPower;
        /**
         * Int used as a flag, like isFavorite, isThumbs and isShowAtlas. Any int fits, so callers
         * testing "== 1" and "!= 0" disagree on a value such as 2: the first gives false and the
         * second gives true.
         */
        public int isShowCopyBtn;
        public int punishmentICBCCount;
        public int historyPunishICBCCount;
        /**
         * The underscore is part of the name, so the accessors are getPermission_ICBCCount and
         * setPermission_ICBCCount, and any name-based access must use the same spelling.
         */
        public int permission_ICBCCount;
        public int punishmentCCECSCount;
        public int permission_CCECSCount;
        /**
         * Kept apart from patentInfo.recordCount and the size of patentInfo.patentList. Values of
         * 7, 5 and a two-entry list can all coexist.
         */
        public int patentInfoCount;
        public int certificateInfoCount;
        public int biddingCount;
        public int historyShareholdersCount;
        /**
         * Total held separately from the productionInfo list. For example, 10 here with a list of
         * 4 entries is storable, and the list size does not change this value.
         */
        public int productionInfoTotal;
        public int trademarkCount;
        public String companyDescription;
        public ProductInfoBean productInfo;

        /**
         * These accessors appear before the field they use. That is valid Java, because field
         * names inside method bodies resolve regardless of declaration order.
         */
        public CompanyShareRankInfoBean getCompanyShareRankInfo() {
            return companyShareRankInfo;
        }

        public void setCompanyShareRankInfo(CompanyShareRankInfoBean companyShareRankInfo) {
            this.companyShareRankInfo = companyShareRankInfo;
        }

        /**
         * Nested bean pairing recordCount with companyShareRankList. It is null until set.
         */
        public CompanyShareRankInfoBean companyShareRankInfo;
        public ProductAtlasBean productAtlas;
        public String companyVR;
        public String mainProduct;
        /**
         * Int field, separate from EmployeeListBean.memberType. Setting this one does not touch
         * any employee entry.
         */
        public int memberType;
        /**
         * Nested bean of string-only service attributes. It is null until set.
         */
        public ServiceBean service;
        public int isFavorite;
        public int isThumbs;
        public MainTypicClientInfoBean mainTypicClientInfo;
        /**
         * Int, so values above 2,147,483,647 cannot be held and must be narrowed by the caller
         * before being set.
         */
        public int includeTime;
        public int isShowAtlas;
        /**
         * Location text, kept apart from streetAddress, business.address and each production
         * base's streeAddress. Nothing keeps them consistent.
         */
        public String location;
        public String streetAddress;
        public EmployeeInfoBean employeeInfo;
        /**
         * Text stored independently of isShowCopyBtn. Either can be set without the other.
         */
        public String copyText;
        /**
         * Lists from here to statusIconList start as null rather than empty. A for-each loop over
         * one that was never set throws NullPointerException.
         */
        public List<CompanyCataLogInfoBean> companyCataLogInfo;
        /**
         * Element type is String, unlike statusIconList, whose elements are StatusIconListBean
         * objects.
         */
        public List<String> showRoomTagList;
        public List<SimilaryCompanyInfoBean> similaryCompanyInfo;
        public List<ProductionInfoBean> productionInfo;
        public List<String> infoMenu;
        /**
         * Each element is a ShowRoomRankBean holding a title and an int id. The list keeps
         * whatever order it was given.
         */
        public List<ShowRoomRankBean> showRoomRank;
        public List<StatusIconListBean> statusIconList;
        /**
         * Declared after the list fields. Its accessors follow directly below, unlike most fields
         * in this class.
         */
        public String supplierVideo;

        public void setSupplierVideo(String supplierVideo) {
            this.supplierVideo = supplierVideo;
        }

        /**
         * The explicit "this." behaves the same as the bare field name, because no local variable
         * or parameter shadows it in this method.
         */
        public String getSupplierVideo() {
            return this.supplierVideo;
        }

        /**
         * Returns the nested bean reference. getCertificateInfo().getRecordCount() throws
         * NullPointerException when the bean was never set.
         */
        public CertificateInfoBean getCertificateInfo() {
            return certificateInfo;
        }

        public void setCertificateInfo(CertificateInfoBean certificateInfo) {
            this.certificateInfo = certificateInfo;
        }

        public CompanyHonorInfoBean getCompanyHonorInfo() {
            return companyHonorInfo;
        }

        public void setCompanyHonorInfo(CompanyHonorInfoBean companyHonorInfo) {
            this.companyHonorInfo = companyHonorInfo;
        }

        public String getCompanyImagePath() {
            return companyImagePath;
        }

        public void setCompanyImagePath(String companyImagePath) {
            this.companyImagePath = companyImagePath;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public EquipmentInfoBean getEquipmentInfo() {
            return equipmentInfo;
        }

        public void setEquipmentInfo(EquipmentInfoBean equipmentInfo) {
            this.equipmentInfo = equipmentInfo;
        }

        public String getLogoImagePath() {
            return logoImagePath;
        }

        public void setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public String getMainTypicClient() {
            return mainTypicClient;
        }

        public void setMainTypicClient(String mainTypicClient) {
            this.mainTypicClient = mainTypicClient;
        }

        /**
         * Returns 0 when the id was never set, which callers cannot tell apart from an explicit 0.
         */
        public int getMasterUserId() {
            return masterUserId;
        }

        public void setMasterUserId(int masterUserId) {
            this.masterUserId = masterUserId;
        }

        public PatentInfoBean getPatentInfo() {
            return patentInfo;
        }

        public void setPatentInfo(PatentInfoBean patentInfo) {
            this.patentInfo = patentInfo;
        }

        public SupplierAvgGradeBean getSupplierAvgGrade() {
            return supplierAvgGrade;
        }

        public void setSupplierAvgGrade(SupplierAvgGradeBean supplierAvgGrade) {
            this.supplierAvgGrade = supplierAvgGrade;
        }

        /**
         * Returns the registration bean as stored. Its string fields are not parsed or checked on
         * the way out.
         */
        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public int getJudgementDocumentCount() {
            return judgementDocumentCount;
        }

        public void setJudgementDocumentCount(int judgementDocumentCount) {
            this.judgementDocumentCount = judgementDocumentCount;
        }

        public int getTradingInfoCount() {
            return tradingInfoCount;
        }

        public void setTradingInfoCount(int tradingInfoCount) {
            this.tradingInfoCount = tradingInfoCount;
        }

        public int getSoftwareCopyrightCount() {
            return softwareCopyrightCount;
        }

        public void setSoftwareCopyrightCount(int softwareCopyrightCount) {
            this.softwareCopyrightCount = softwareCopyrightCount;
        }

        public int getAosCount() {
            return aosCount;
        }

        public void setAosCount(int aosCount) {
            this.aosCount = aosCount;
        }

        public int getFinancingCount() {
            return financingCount;
        }

        public void setFinancingCount(int financingCount) {
            this.financingCount = financingCount;
        }

        public int getSiteCount() {
            return siteCount;
        }

        public void setSiteCount(int siteCount) {
            this.siteCount = siteCount;
        }

        public int getThumbsCount() {
            return thumbsCount;
        }

        public void setThumbsCount(int thumbsCount) {
            this.thumbsCount = thumbsCount;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public int getIntellectualPropertyPower() {
            return intellectualPropertyPower;
        }

        public void setIntellectualPropertyPower(int intellectualPropertyPower) {
            this.intellectualPropertyPower = intellectualPropertyPower;
        }

        public int getOperatingConditionsPower() {
            return operatingConditionsPower;
        }

        public void setOperatingConditionsPower(int operatingConditionsPower) {
            this.operatingConditionsPower = operatingConditionsPower;
        }

        public int getOperatingRiskPower() {
            return operatingRiskPower;
        }

        public void setOperatingRiskPower(int operatingRiskPower) {
            this.operatingRiskPower = operatingRiskPower;
        }

        public int getLegalProceedingsPower() {
            return legalProceedingsPower;
        }

        public void setLegalProceedingsPower(int legalProceedingsPower) {
            this.legalProceedingsPower = legalProceedingsPower;
        }

        public int getHistoryInfoPower() {
            return historyInfoPower;
        }

        public void setHistoryInfoPower(int historyInfoPower) {
            this.historyInfoPower = historyInfoPower;
        }

        /**
         * Returns the raw int with no conversion to boolean. The caller chooses which values count
         * as shown.
         */
        public int getIsShowCopyBtn() {
            return isShowCopyBtn;
        }

        public void setIsShowCopyBtn(int isShowCopyBtn) {
            this.isShowCopyBtn = isShowCopyBtn;
        }

        public int getPunishmentICBCCount() {
            return punishmentICBCCount;
        }

        public void setPunishmentICBCCount(int punishmentICBCCount) {
            this.punishmentICBCCount = punishmentICBCCount;
        }

        public int getHistoryPunishICBCCount() {
            return historyPunishICBCCount;
        }

        public void setHistoryPunishICBCCount(int historyPunishICBCCount) {
            this.historyPunishICBCCount = historyPunishICBCCount;
        }

        /**
         * Accessor names keep the underscore from the field name exactly.
         */
        public int getPermission_ICBCCount() {
            return permission_ICBCCount;
        }

        public void setPermission_ICBCCount(int permission_ICBCCount) {
            this.permission_ICBCCount = permission_ICBCCount;
        }

        public int getPunishmentCCECSCount() {
            return punishmentCCECSCount;
        }

        public void setPunishmentCCECSCount(int punishmentCCECSCount) {
            this.punishmentCCECSCount = punishmentCCECSCount;
        }

        public int getPermission_CCECSCount() {
            return permission_CCECSCount;
        }

        public void setPermission_CCECSCount(int permission_CCECSCount) {
            this.permission_CCECSCount = permission_CCECSCount;
        }

        public int getPatentInfoCount() {
            return patentInfoCount;
        }

        public void setPatentInfoCount(int patentInfoCount) {
            this.patentInfoCount = patentInfoCount;
        }

        public int getCertificateInfoCount() {
            return certificateInfoCount;
        }

        public void setCertificateInfoCount(int certificateInfoCount) {
            this.certificateInfoCount = certificateInfoCount;
        }

        public int getBiddingCount() {
            return biddingCount;
        }

        public void setBiddingCount(int biddingCount) {
            this.biddingCount = biddingCount;
        }

        public int getHistoryShareholdersCount() {
            return historyShareholdersCount;
        }

        public void setHistoryShareholdersCount(int historyShareholdersCount) {
            this.historyShareholdersCount = historyShareholdersCount;
        }

        public int getTrademarkCount() {
            return trademarkCount;
        }

        public void setTrademarkCount(int trademarkCount) {
            this.trademarkCount = trademarkCount;
        }

        public String getCompanyDescription() {
            return companyDescription;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public ProductAtlasBean getProductAtlas() {
            return productAtlas;
        }

        public void setProductAtlas(ProductAtlasBean productAtlas) {
            this.productAtlas = productAtlas;
        }

        public String getCompanyVR() {
            return companyVR;
        }

        public void setCompanyVR(String companyVR) {
            this.companyVR = companyVR;
        }

        public String getMainProduct() {
            return mainProduct;
        }

        public void setMainProduct(String mainProduct) {
            this.mainProduct = mainProduct;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        /**
         * Raw int flag. Nothing here limits it to 0 or 1.
         */
        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }

        public MainTypicClientInfoBean getMainTypicClientInfo() {
            return mainTypicClientInfo;
        }

        public void setMainTypicClientInfo(MainTypicClientInfoBean mainTypicClientInfo) {
            this.mainTypicClientInfo = mainTypicClientInfo;
        }

        public int getIncludeTime() {
            return includeTime;
        }

        public void setIncludeTime(int includeTime) {
            this.includeTime = includeTime;
        }

        public int getIsShowAtlas() {
            return isShowAtlas;
        }

        public void setIsShowAtlas(int isShowAtlas) {
            this.isShowAtlas = isShowAtlas;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        public EmployeeInfoBean getEmployeeInfo() {
            return employeeInfo;
        }

        public void setEmployeeInfo(EmployeeInfoBean employeeInfo) {
            this.employeeInfo = employeeInfo;
        }

        public String getCopyText() {
            return copyText;
        }

        public void setCopyText(String copyText) {
            this.copyText = copyText;
        }

        /**
         * Returns the stored list reference. Adding or removing elements through it changes this
         * payload's list in place.
         */
        public List<CompanyCataLogInfoBean> getCompanyCataLogInfo() {
            return companyCataLogInfo;
        }

        /**
         * Stores the given list reference without copying. Later changes the caller makes to that
         * list show up here too.
         */
        public void setCompanyCataLogInfo(List<CompanyCataLogInfoBean> companyCataLogInfo) {
            this.companyCataLogInfo = companyCataLogInfo;
        }

        public List<String> getShowRoomTagList() {
            return showRoomTagList;
        }

        public void setShowRoomTagList(List<String> showRoomTagList) {
            this.showRoomTagList = showRoomTagList;
        }

        /**
         * Elements are SimilaryCompanyInfoBean entries, each carrying its own companyId and icon
         * strings.
         */
        public List<SimilaryCompanyInfoBean> getSimilaryCompanyInfo() {
            return similaryCompanyInfo;
        }

        public void setSimilaryCompanyInfo(List<SimilaryCompanyInfoBean> similaryCompanyInfo) {
            this.similaryCompanyInfo = similaryCompanyInfo;
        }

        public List<ProductionInfoBean> getProductionInfo() {
            return productionInfo;
        }

        public void setProductionInfo(List<ProductionInfoBean> productionInfo) {
            this.productionInfo = productionInfo;
        }

        public List<String> getInfoMenu() {
            return infoMenu;
        }

        public void setInfoMenu(List<String> infoMenu) {
            this.infoMenu = infoMenu;
        }

        public List<ShowRoomRankBean> getShowRoomRank() {
            return showRoomRank;
        }

        public void setShowRoomRank(List<ShowRoomRankBean> showRoomRank) {
            this.showRoomRank = showRoomRank;
        }

        public List<StatusIconListBean> getStatusIconList() {
            return statusIconList;
        }

        public void setStatusIconList(List<StatusIconListBean> statusIconList) {
            this.statusIconList = statusIconList;
        }

        /**
         * Accessors for productionInfoTotal sit at the end of the class. The value stays
         * independent of getProductionInfo().size().
         */
        public int getProductionInfoTotal() {
            return productionInfoTotal;
        }

        public void setProductionInfoTotal(int productionInfoTotal) {
            this.productionInfoTotal = productionInfoTotal;
        }

        /**
         * Pairs recordCount with a list of certificate entries. Seven beans here share this shape:
         * CertificateInfoBean, CompanyHonorInfoBean, EquipmentInfoBean, PatentInfoBean,
         * ProductInfoBean, EmployeeInfoBean and CompanyShareRankInfoBean.
         */
        public static class CertificateInfoBean implements IResult {

            /**
             * Not derived from certificateList.size(). It may read 12 while the list holds 3
             * entries, so looping by recordCount would call get(3) and throw
             * IndexOutOfBoundsException. Iterating the list itself avoids that.
             */
            public int recordCount;
            /**
             * Null until set. It is held by reference, so the caller and this bean share one list
             * object.
             */
            public List<CertificateListBean> certificateList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<CertificateListBean> getCertificateList() {
                return certificateList;
            }

            public void setCertificateList(List<CertificateListBean> certificateList) {
                this.certificateList = certificateList;
            }

            /**
             * One certificate entry holding a name, an int id and an image path, each stored
             * exactly as set.
             */
            public static class CertificateListBean implements IResult {

                public String certName;
                /**
                 * Int id that defaults to 0 when never set. Nothing here checks it for uniqueness
                 * across the list.
                 */
                public int certificateID;
                /**
                 * Path text kept verbatim. Nothing here resolves it or checks that it exists.
                 */
                public String imagePath;

                public String getCertName() {
                    return certName;
                }

                public void setCertName(String certName) {
                    this.certName = certName;
                }

                public int getCertificateID() {
                    return certificateID;
                }

                public void setCertificateID(int certificateID) {
                    this.certificateID = certificateID;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }

        /**
         * Same count-plus-list shape as CertificateInfoBean, with honor entries as elements.
         * recordCount and list size are independent.
         */
        public static class CompanyHonorInfoBean implements IResult {

            public int recordCount;
            public List<CompanyHonorListBean> companyHonorList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<CompanyHonorListBean> getCompanyHonorList() {
                return companyHonorList;
            }

            public void setCompanyHonorList(List<CompanyHonorListBean> companyHonorList) {
                this.companyHonorList = companyHonorList;
            }

            /**
             * One honor entry. Its fields mirror CertificateListBean, using honorID in place of
             * certificateID.
             */
            public static class CompanyHonorListBean implements IResult {

                /**
                 * Defaults to 0. Duplicate ids across entries are not detected.
                 */
                public int honorID;
                public String honorName;
                public String imagePath;

                public int getHonorID() {
                    return honorID;
                }

                public void setHonorID(int honorID) {
                    this.honorID = honorID;
                }

                public String getHonorName() {
                    return honorName;
                }

                public void setHonorName(String honorName) {
                    this.honorName = honorName;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }

        /**
         * Count-plus-list holder for equipment entries. The count does not track additions to or
         * removals from equipmentList.
         */
        public static class EquipmentInfoBean implements IResult {

            public int recordCount;
            public List<EquipmentListBean> equipmentList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<EquipmentListBean> getEquipmentList() {
                return equipmentList;
            }

            public void setEquipmentList(List<EquipmentListBean> equipmentList) {
                this.equipmentList = equipmentList;
            }

            /**
             * One equipment entry. cnName and equipmentName are separate strings, and setting one
             * leaves the other unchanged.
             */
            public static class EquipmentListBean implements IResult {

                public String cnName;
                public String equipmentBrand;
                /**
                 * Int id that defaults to 0, unlike the text fields around it.
                 */
                public int equipmentID;
                public String equipmentName;
                public String equipmentType;
                public String imagePath;
                public String providerCompany;
                /**
                 * Stored as text, so String comparison is lexicographic: "999".compareTo("2000")
                 * is positive because '9' sorts after '2'. Numeric ordering needs Integer.parseInt
                 * first.
                 */
                public String purchaseYear;

                public String getCnName() {
                    return cnName;
                }

                public void setCnName(String cnName) {
                    this.cnName = cnName;
                }

                public String getEquipmentBrand() {
                    return equipmentBrand;
                }

                public void setEquipmentBrand(String equipmentBrand) {
                    this.equipmentBrand = equipmentBrand;
                }

                public int getEquipmentID() {
                    return equipmentID;
                }

                public void setEquipmentID(int equipmentID) {
                    this.equipmentID = equipmentID;
                }

                public String getEquipmentName() {
                    return equipmentName;
                }

                public void setEquipmentName(String equipmentName) {
                    this.equipmentName = equipmentName;
                }

                public String getEquipmentType() {
                    return equipmentType;
                }

                public void setEquipmentType(String equipmentType) {
                    this.equipmentType = equipmentType;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getProviderCompany() {
                    return providerCompany;
                }

                public void setProviderCompany(String providerCompany) {
                    this.providerCompany = providerCompany;
                }

                public String getPurchaseYear() {
                    return purchaseYear;
                }

                public void setPurchaseYear(String purchaseYear) {
                    this.purchaseYear = purchaseYear;
                }
            }
        }

        /**
         * Count-plus-list holder for PatentListBean elements. recordCount is independent of the
         * list size and of the payload's patentInfoCount.
         */
        public static class PatentInfoBean implements IResult {

            public int recordCount;
            public List<PatentListBean> patentList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<PatentListBean> getPatentList() {
                return patentList;
            }

            public void setPatentList(List<PatentListBean> patentList) {
                this.patentList = patentList;
            }
        }

        /**
         * Holds five float scores. None is derived from the others, so allRoundAbility can be set
         * to a value unrelated to the other four.
         */
        public static class SupplierAvgGradeBean implements IResult {

            /**
             * Float keeps about seven significant digits. For example, 4.1f widened to double
             * reads 4.099999904632568, so exact equality tests against decimal literals can fail.
             */
            public float allRoundAbility;
            public float matchingCapability;
            public float productivePower;
            public float rdCapability;
            public float costControlCapability;

            public float getAllRoundAbility() {
                return allRoundAbility;
            }

            public void setAllRoundAbility(float allRoundAbility) {
                this.allRoundAbility = allRoundAbility;
            }

            public float getMatchingCapability() {
                return matchingCapability;
            }

            public void setMatchingCapability(float matchingCapability) {
                this.matchingCapability = matchingCapability;
            }

            public float getProductivePower() {
                return productivePower;
            }

            public void setProductivePower(float productivePower) {
                this.productivePower = productivePower;
            }

            public float getRdCapability() {
                return rdCapability;
            }

            public void setRdCapability(float rdCapability) {
                this.rdCapability = rdCapability;
            }

            public float getCostControlCapability() {
                return costControlCapability;
            }

            public void setCostControlCapability(float costControlCapability) {
                this.costControlCapability = costControlCapability;
            }
        }

        /**
         * Registration data whose fields are all Strings. Numeric-looking values stay as text, and
         * nothing here parses or validates them.
         */
        public static class BusinessBean implements IResult {

            public String insuredNum;
            public String creditCode;
            public String taxpayerRegistrationNumber;
            /**
             * Text, not a number. Adding it to recCap with + concatenates, so "100" + "50" gives
             * "10050", not 150. Arithmetic needs parsing first.
             */
            public String registCapi;
            public String originalName;
            public String address;
            public String organizeCode;
            /**
             * Date-like values, including teamEnd, teamEndDataStr and checkDate, are plain
             * strings. No parsing or ordering happens here.
             */
            public String termStart;
            public String registCode;
            /**
             * Independent of ResponseDataBean.companyType. The two can differ for the same
             * payload.
             */
            public String companyType;
            public String provinceName;
            public String operName;
            public String recCap;
            public String belongOrganize;
            public String industry;
            public String teamEnd;
            /**
             * A second string next to teamEnd. Setting either leaves the other unchanged, so they
             * can disagree.
             */
            public String teamEndDataStr;
            public String checkDate;
            /**
             * The underscore carries into the accessor names getCompanyName_EN and
             * setCompanyName_EN.
             */
            public String companyName_EN;

            public String getInsuredNum() {
                return insuredNum;
            }

            public void setInsuredNum(String insuredNum) {
                this.insuredNum = insuredNum;
            }

            public String getCreditCode() {
                return creditCode;
            }

            public void setCreditCode(String creditCode) {
                this.creditCode = creditCode;
            }

            public String getTaxpayerRegistrationNumber() {
                return taxpayerRegistrationNumber;
            }

            public void setTaxpayerRegistrationNumber(String taxpayerRegistrationNumber) {
                this.taxpayerRegistrationNumber = taxpayerRegistrationNumber;
            }

            public String getRegistCapi() {
                return registCapi;
            }

            public void setRegistCapi(String registCapi) {
                this.registCapi = registCapi;
            }

            public String getOriginalName() {
                return originalName;
            }

            public void setOriginalName(String originalName) {
                this.originalName = originalName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOrganizeCode() {
                return organizeCode;
            }

            public void setOrganizeCode(String organizeCode) {
                this.organizeCode = organizeCode;
            }

            public String getTermStart() {
                return termStart;
            }

            public void setTermStart(String termStart) {
                this.termStart = termStart;
            }

            public String getRegistCode() {
                return registCode;
            }

            public void setRegistCode(String registCode) {
                this.registCode = registCode;
            }

            public String getCompanyType() {
                return companyType;
            }

            public void setCompanyType(String companyType) {
                this.companyType = companyType;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getOperName() {
                return operName;
            }

            public void setOperName(String operName) {
                this.operName = operName;
            }

            public String getRecCap() {
                return recCap;
            }

            public void setRecCap(String recCap) {
                this.recCap = recCap;
            }

            public String getBelongOrganize() {
                return belongOrganize;
            }

            public void setBelongOrganize(String belongOrganize) {
                this.belongOrganize = belongOrganize;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getTeamEnd() {
                return teamEnd;
            }

            public void setTeamEnd(String teamEnd) {
                this.teamEnd = teamEnd;
            }

            public String getTeamEndDataStr() {
                return teamEndDataStr;
            }

            public void setTeamEndDataStr(String teamEndDataStr) {
                this.teamEndDataStr = teamEndDataStr;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

            public String getCompanyName_EN() {
                return companyName_EN;
            }

            public void setCompanyName_EN(String companyName_EN) {
                this.companyName_EN = companyName_EN;
            }
        }

        /**
         * Count-plus-list holder for ProductListBean elements. recordCount does not follow
         * productList's size.
         */
        public static class ProductInfoBean implements IResult {

            public int recordCount;
            public List<ProductListBean> productList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }
        }

        /**
         * Service attributes, all held as Strings, including the yes/no-style fields isExport and
         * isSychronizedDev.
         */
        public static class ServiceBean implements IResult {

            public String totalAssets;
            /**
             * Text rather than int, so a value such as "50-100" can be stored, though it would
             * make Integer.parseInt throw NumberFormatException.
             */
            public String numberOfEmployess;
            public String annualTurnover;
            public String annualExports;
            /**
             * A String flag, so compare it with equals(), not ==. For example, new String("1") ==
             * "1" is false because == compares references.
             */
            public String isExport;
            public String mainProcess;
            public String rdSiff;
            public String isSychronizedDev;
            public String annualCapacity;
            public String annualValue;
            public String abilityOfDrawingOrSamples;
            /**
             * Stored as given. No URL format is checked here.
             */
            public String webSite;
            public String certification;
            public String companyArea;
            public String abilityOf3D;
            public String exportMarket;

            public String getTotalAssets() {
                return totalAssets;
            }

            public void setTotalAssets(String totalAssets) {
                this.totalAssets = totalAssets;
            }

            public String getNumberOfEmployess() {
                return numberOfEmployess;
            }

            public void setNumberOfEmployess(String numberOfEmployess) {
                this.numberOfEmployess = numberOfEmployess;
            }

            public String getAnnualTurnover() {
                return annualTurnover;
            }

            public void setAnnualTurnover(String annualTurnover) {
                this.annualTurnover = annualTurnover;
            }

            public String getAnnualExports() {
                return annualExports;
            }

            public void setAnnualExports(String annualExports) {
                this.annualExports = annualExports;
            }

            public String getIsExport() {
                return isExport;
            }

            public void setIsExport(String isExport) {
                this.isExport = isExport;
            }

            public String getMainProcess() {
                return mainProcess;
            }

            public void setMainProcess(String mainProcess) {
                this.mainProcess = mainProcess;
            }

            public String getRdSiff() {
                return rdSiff;
            }

            public void setRdSiff(String rdSiff) {
                this.rdSiff = rdSiff;
            }

            public String getIsSychronizedDev() {
                return isSychronizedDev;
            }

            public void setIsSychronizedDev(String isSychronizedDev) {
                this.isSychronizedDev = isSychronizedDev;
            }

            public String getAnnualCapacity() {
                return annualCapacity;
            }

            public void setAnnualCapacity(String annualCapacity) {
                this.annualCapacity = annualCapacity;
            }

            public String getAnnualValue() {
                return annualValue;
            }

            public void setAnnualValue(String annualValue) {
                this.annualValue = annualValue;
            }

            public String getAbilityOfDrawingOrSamples() {
                return abilityOfDrawingOrSamples;
            }

            public void setAbilityOfDrawingOrSamples(String abilityOfDrawingOrSamples) {
                this.abilityOfDrawingOrSamples = abilityOfDrawingOrSamples;
            }

            public String getWebSite() {
                return webSite;
            }

            public void setWebSite(String webSite) {
                this.webSite = webSite;
            }

            public String getCertification() {
                return certification;
            }

            public void setCertification(String certification) {
                this.certification = certification;
            }

            public String getCompanyArea() {
                return companyArea;
            }

            public void setCompanyArea(String companyArea) {
                this.companyArea = companyArea;
            }

            public String getAbilityOf3D() {
                return abilityOf3D;
            }

            public void setAbilityOf3D(String abilityOf3D) {
                this.abilityOf3D = abilityOf3D;
            }

            public String getExportMarket() {
                return exportMarket;
            }

            public void setExportMarket(String exportMarket) {
                this.exportMarket = exportMarket;
            }
        }

        /**
         * Pairs two text fields with two int flags. Nothing links directly to isDirectlyContact or
         * indirect to isIndirectContact, so any combination is storable.
         */
        public static class MainTypicClientInfoBean implements IResult {

            public String directly;
            public String indirect;
            /**
             * Int flag that defaults to 0. Values other than 0 and 1 are accepted.
             */
            public int isDirectlyContact;
            public int isIndirectContact;

            public String getDirectly() {
                return directly;
            }

            public void setDirectly(String directly) {
                this.directly = directly;
            }

            public String getIndirect() {
                return indirect;
            }

            public void setIndirect(String indirect) {
                this.indirect = indirect;
            }

            public int getIsDirectlyContact() {
                return isDirectlyContact;
            }

            public void setIsDirectlyContact(int isDirectlyContact) {
                this.isDirectlyContact = isDirectlyContact;
            }

            public int getIsIndirectContact() {
                return isIndirectContact;
            }

            public void setIsIndirectContact(int isIndirectContact) {
                this.isIndirectContact = isIndirectContact;
            }
        }

        /**
         * Count-plus-list holder for EmployeeListBean entries. recordCount may differ from
         * employeeList.size().
         */
        public static class EmployeeInfoBean implements IResult {

            public int recordCount;
            public List<EmployeeListBean> employeeList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<EmployeeListBean> getEmployeeList() {
                return employeeList;
            }

            public void setEmployeeList(List<EmployeeListBean> employeeList) {
                this.employeeList = employeeList;
            }

            /**
             * One employee entry holding an int id, name texts, an int main marker, a boolean
             * display flag and an int member type.
             */
            public static class EmployeeListBean implements IResult {

                public int userId;
                public String userName;
                public String headImage;
                public String registerDate;
                /**
                 * Int marker per entry. Nothing stops several entries in one list from all holding
                 * 1.
                 */
                public int isMain;
                public String department;
                /**
                 * The only boolean flag here, where the similar flags elsewhere in the response
                 * are ints. It defaults to false.
                 */
                public boolean isShowFullName;
                /**
                 * Per-employee value, separate from ResponseDataBean.memberType.
                 */
                public int memberType;
                public String jobTitle;
                public String fullName;

                /**
                 * Returns fullName whatever isShowFullName holds. Choosing between fullName and
                 * userName for display is left to the caller.
                 */
                public String getFullName() {
                    return fullName;
                }

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public String getRegisterDate() {
                    return registerDate;
                }

                public void setRegisterDate(String registerDate) {
                    this.registerDate = registerDate;
                }

                public int getIsMain() {
                    return isMain;
                }

                public void setIsMain(int isMain) {
                    this.isMain = isMain;
                }

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                /**
                 * The getter name doubles "is" because the boolean accessor prefix "is" is put
                 * before the property name "IsShowFullName".
                 */
                public boolean isIsShowFullName() {
                    return isShowFullName;
                }

                public void setIsShowFullName(boolean isShowFullName) {
                    this.isShowFullName = isShowFullName;
                }

                public int getMemberType() {
                    return memberType;
                }

                public void setMemberType(int memberType) {
                    this.memberType = memberType;
                }

                public String getJobTitle() {
                    return jobTitle;
                }

                public void setJobTitle(String jobTitle) {
                    this.jobTitle = jobTitle;
                }

            }
        }

        /**
         * One catalog entry holding a display name and an attachment path, both kept as given.
         */
        public static class CompanyCataLogInfoBean implements IResult {

            public String cataLogName;
            public String attachmentPath;

            public String getCataLogName() {
                return cataLogName;
            }

            public void setCataLogName(String cataLogName) {
                this.cataLogName = cataLogName;
            }

            public String getAttachmentPath() {
                return attachmentPath;
            }

            public void setAttachmentPath(String attachmentPath) {
                this.attachmentPath = attachmentPath;
            }
        }

        /**
         * One similar-company entry. companyId is an int, while the name, logo, product and client
         * values are text.
         */
        public static class SimilaryCompanyInfoBean implements IResult {

            public String companyName;
            public int companyId;
            public String logoImagePath;
            public String mainProduct;
            /**
             * Int that defaults to 0. No set of allowed values is enforced.
             */
            public int supplierType;
            public String mainTypicClient;
            /**
             * Icons here are plain strings, unlike the payload's statusIconList, which holds
             * StatusIconListBean objects with width and height.
             */
            public List<String> statusTypeIcon;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public int getSupplierType() {
                return supplierType;
            }

            public void setSupplierType(int supplierType) {
                this.supplierType = supplierType;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }

            public void setStatusTypeIcon(List<String> statusTypeIcon) {
                this.statusTypeIcon = statusTypeIcon;
            }
        }

        /**
         * Count-plus-list holder whose elements are EnterpriseShareListBean. recordCount is not
         * kept in step with the list.
         */
        public static class CompanyShareRankInfoBean implements IResult {
            public int recordCount;
            public List<EnterpriseShareListBean> companyShareRankList;

            public int getRecordCount() {
                return recordCount;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public List<EnterpriseShareListBean> getCompanyShareRankList() {
                return companyShareRankList;
            }

            public void setCompanyShareRankList(List<EnterpriseShareListBean> companyShareRankList) {
                this.companyShareRankList = companyShareRankList;
            }

        }

        /**
         * One production-base entry. proBaseID is an int, and the remaining fields are text.
         */
        public static class ProductionInfoBean implements IResult {

            public String proBaseName;
            public int proBaseID;
            /**
             * The underscore stays in the accessor names getCity_CN and getProvince_CN.
             */
            public String city_CN;
            public String province_CN;
            public String area;
            public String streeAddress;
            /**
             * Stored as text, so a leading zero survives: "012345" stays as is, while
             * Integer.parseInt would give 12345.
             */
            public String postCode;
            public String phoneNum;
            /**
             * Free text with no numeric form enforced.
             */
            public String deliverability;
            public String mainProduct;
            public String mainTypicClient;

            public String getProBaseName() {
                return proBaseName;
            }

            public void setProBaseName(String proBaseName) {
                this.proBaseName = proBaseName;
            }

            public int getProBaseID() {
                return proBaseID;
            }

            public void setProBaseID(int proBaseID) {
                this.proBaseID = proBaseID;
            }

            public String getCity_CN() {
                return city_CN;
            }

            public void setCity_CN(String city_CN) {
                this.city_CN = city_CN;
            }

            public String getProvince_CN() {
                return province_CN;
            }

            public void setProvince_CN(String province_CN) {
                this.province_CN = province_CN;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getStreeAddress() {
                return streeAddress;
            }

            public void setStreeAddress(String streeAddress) {
                this.streeAddress = streeAddress;
            }

            public String getPostCode() {
                return postCode;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getDeliverability() {
                return deliverability;
            }

            public void setDeliverability(String deliverability) {
                this.deliverability = deliverability;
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
        }

        /**
         * One rank entry holding a title and an int id. The id defaults to 0.
         */
        public static class ShowRoomRankBean implements IResult {

            public String title;
            public int id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One status icon. Width and height are strings, so layout math needs parsing:
         * Integer.parseInt("48") gives 48, while "48px" throws NumberFormatException.
         */
        public static class StatusIconListBean implements IResult {

            /**
             * Kept as given, with no URL check or loading here.
             */
            public String iconUrl;
            public String width;
            public String height;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }
}
