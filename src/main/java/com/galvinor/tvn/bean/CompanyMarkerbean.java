/*
 * Holds a company listing as a code, a message and a ResponseDataBean that pairs recordCount with
 * companyList. Each CompanyListBean entry carries the id, name, main product, logo path,
 * mainTypicClient, a single location string and memberType. Unlike the search rows in
 * CompanyInfoBySearchEntity, location here is one String rather than separate code and text
 * fields. Accessors only read or overwrite; no field is derived from another.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * IResult implementation with no methods of its own here.
 */
public class CompanyMarkerbean implements IResult {

    public int responseCode;
    /**
     * Null until set; check it before reading recordCount or companyList.
     */
    public ResponseDataBean responseData;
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

    public static class ResponseDataBean {

        /**
         * Stored independently of companyList and not kept equal to its size: a recordCount of 40
         * can sit beside a list of 10 entries, so iterate by the list size.
         */
        public int recordCount;
        public List<CompanyListBean> companyList;

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setCompanyList(List<CompanyListBean> companyList) {
            this.companyList = companyList;
        }

        public static class CompanyListBean {

            public int companyID;
            public String companyName;
            public String mainProduct;
            public String logoImagePath;
            public String mainTypicClient;
            /**
             * One free-form String that is not split into parts and is kept exactly as given.
             */
            public String location;
            /**
             * An int that reads 0 when never set; no range is enforced.
             */
            public int memberType;

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public String getLocation() {
                return location;
            }

            public int getMemberType() {
                return memberType;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }
        }
    }
}
