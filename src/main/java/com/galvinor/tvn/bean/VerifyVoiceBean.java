package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response telling whether a robot check is needed before a voice code is sent.
 */
public class VerifyVoiceBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The robot check flag; 1 turns the check on.
     */
    public static class ResponseDataBean {

        /**
         * If nothing sets it, it keeps Java's default 0, which is not the value 1 that turns the
         * check on.
         */
        public int isOpenAppManMachinCheck;

        public int getIsOpenAppManMachinCheck() {
            return isOpenAppManMachinCheck;
        }
    }
}
