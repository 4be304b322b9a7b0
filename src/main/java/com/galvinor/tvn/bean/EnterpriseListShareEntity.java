/*
 * Holds the share record for a company list or search: a status code, and a payload with the
 * title, description, link and image, each returned unchanged by its getter.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the share record of a company list or search.
 */
public class EnterpriseListShareEntity implements IResult {

    public int responseCode;
    /**
     * Null when no payload was set, so callers check it before reading the share fields.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The share record.
     */
    public static class ResponseDataBean {

        public String title;
        public String description;
        public String link;
        public String image;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }

        public String getImage() {
            return image;
        }
    }
}
