/*
 * Holds a result of an int code, a message and a list of company entries, each with an int city
 * and province, an int companyId, a company name, a logo image path and a street address. The
 * public fields and their getters and setters share storage and apply no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MatchEnterpriseBean implements IResult {

    public int responseCode;
    /**
     * The same list reference is stored and returned, and it is null until set.
     */
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * city and province are kept as ints, unlike streetAddress, so they carry numbers rather
         * than text; both read zero when never set.
         */
        public int city;
        public int companyId;
        public String companyName;
        /**
         * logoImagePath is a plain string, and nothing checks its form.
         */
        public String logoImagePath;
        public int province;
        public String streetAddress;

        public int getCity() {
            return city;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLogoImagePath() {
            return logoImagePath;
        }

        public int getProvince() {
            return province;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }
    }
}
