/*
 * Carries the result of an image upload: the response code and message, and in responseData the
 * filePath string of the stored image.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of an image upload: the stored image's path.
 */
public class UploadImageBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The uploaded image.
     */
    public static class ResponseDataBean {

        /**
         * Stays null if the response omits it, so callers check before use.
         */
        public String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
