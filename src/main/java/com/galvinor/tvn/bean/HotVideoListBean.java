/*
 * Holds one decoded response with a page of hot videos. Here responseData is the list itself, and
 * each video gives an id, a title, a list of image paths and a duration, all returned unchanged by
 * the getters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is one page of hot videos.
 */
public class HotVideoListBean implements IResult {

    public int responseCode;
    public String responseMessage;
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

    /**
     * One video.
     */
    public static class ResponseDataBean {

        public int id;
        public String title;
        /**
         * This is a list rather than one path, so a caller taking a cover image should first check
         * that it is non-null and non-empty.
         */
        public List<String> logoImagePath;
        public int videoDuration;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getLogoImagePath() {
            return logoImagePath;
        }

        public int getVideoDuration() {
            return videoDuration;
        }
    }
}
