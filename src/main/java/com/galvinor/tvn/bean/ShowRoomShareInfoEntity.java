/*
 * Models a response carrying one company's share details: description, name, landing page URL,
 * logo image path and an int member type. The outer class wraps them with a code and message, and
 * every accessor passes values through unchanged, so nulls and empty strings reach callers as they
 * arrived.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class ShowRoomShareInfoEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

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

        public String companyDescription;
        public String companyName;
        /**
         * A plain string; nothing here checks that it is a well-formed URL before it is handed on.
         */
        public String landingPageUrl;
        public String logoImagePath;
        /**
         * Held as a raw int; this class gives no meaning to any value, applies no range check, and
         * leaves it at 0 when never set.
         */
        public int memberType;

        public String getCompanyDescription() {
            return companyDescription;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLandingPageUrl() {
            return landingPageUrl;
        }

        public String getLogoImagePath() {
            return logoImagePath;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setLandingPageUrl(String landingPageUrl) {
            this.landingPageUrl = landingPageUrl;
        }

        public void setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }
    }
}
