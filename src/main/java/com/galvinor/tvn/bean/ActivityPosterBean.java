/*
 * Holds a result code, a message and the data for one activity poster. Every poster field is a
 * String, so the activity time arrives as ready-made text and the images arrive as paths.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response with the data drawn on an activity poster.
 */
public class ActivityPosterBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Null unless the response fills it, so check it before reading any poster field.
     */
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
     * Poster data: the activity, the sharing user and the QR code link.
     */
    public static class ResponseDataBean {

        public String activityTitle;
        /**
         * The time is kept as text, not as a timestamp, so it is displayed as it is given.
         */
        public String timeText;
        public String address;
        public String imagePath;
        /**
         * The QR code is given as a path string; this bean does not hold an image.
         */
        public String qrCodePath;
        public String userName;
        public String userHeadPic;

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getTimeText() {
            return timeText;
        }

        public String getAddress() {
            return address;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getQrCodePath() {
            return qrCodePath;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }
    }
}
