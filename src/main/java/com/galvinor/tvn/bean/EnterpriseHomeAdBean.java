package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the list of adverts on the company database home.
 */
public class EnterpriseHomeAdBean implements IResult {

    /**
     * responseCode stays 0 when the response carries no code, because nothing here sets a default.
     */
    public int responseCode;
    /**
     * This is null, not empty, when the response leaves the list out, so check for null before
     * iterating.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One advert; sourceType picks the target: a ranking, a vote, a scene search or a link.
     */
    public static class ResponseDataBean {

        public int sourceType;
        public int targetId;
        public String title;
        public String logo;
        public String linkUrl;
        /**
         * paramJson is kept as raw text, and nothing in this class parses it.
         */
        public String paramJson;

        public int getSourceType() {
            return sourceType;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getParamJson() {
            return paramJson;
        }
    }
}
