package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response telling whether the user's business card is complete.
 */
public class CheckCardComplete implements IResult {

    /**
     * Reads 0 when unset, so a missing code cannot be told from a code of 0.
     */
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * Whether the card is complete.
     */
    public static class ResponseDataBean {

        /**
         * Defaults to false, so a missing payload reads as an incomplete card.
         */
        public boolean isCardCompleted;

        public boolean isIsCardCompleted() {
            return isCardCompleted;
        }
    }
}
