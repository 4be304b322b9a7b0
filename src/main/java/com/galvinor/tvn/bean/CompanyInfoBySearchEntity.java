/*
 * Holds a search result as a code, a message and a list of ResponseDataBean rows. Each row pairs
 * int province and city codes with their text forms, provinceCN and cityCN, and adds the company
 * id, name, certificate, logo path, main product, mainTypicClient and two int type fields. The
 * classes only store values. Nothing checks that a code agrees with its text or that the list is
 * non-empty. Int fields read 0 and references read null until assigned.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implements IResult without adding methods, so results of this type fit code typed against that
 * interface.
 */
public class CompanyInfoBySearchEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null until set, and it may also be an empty list; iterate only after a null check.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up here.
     */
    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        /**
         * Kept separately from provinceCN; setting one does not update the other, and the same
         * holds for city and cityCN.
         */
        public int province;
        public String provinceCN;
        public int city;
        public String cityCN;
        /**
         * An int id, so a row whose id was never set reads companyID 0, which this class cannot
         * tell apart from a real id of 0.
         */
        public int companyID;
        public String companyName;
        public String certificate;
        public String logoImagePath;
        public String mainProduct;
        public String mainTypicClient;
        /**
         * memberType and rankType are plain ints with no allowed range; any value passed to
         * setMemberType or setRankType is kept.
         */
        public int memberType;
        public int rankType;

        public int getProvince() {
            return province;
        }

        public String getProvinceCN() {
            return provinceCN;
        }

        public int getCity() {
            return city;
        }

        public String getCityCN() {
            return cityCN;
        }

        public int getCompanyID() {
            return companyID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCertificate() {
            return certificate;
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

        public int getRankType() {
            return rankType;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setProvinceCN(String provinceCN) {
            this.provinceCN = provinceCN;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setCityCN(String cityCN) {
            this.cityCN = cityCN;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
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

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }
    }
}
