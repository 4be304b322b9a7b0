package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response telling whether a user exists for a phone number or email.
 */
public class CheckUserIsExistEntity implements IResult {

    public int responseCode;
    /**
     * Defaults to false, so an absent value reads as "no such user".
     */
    public boolean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isResponseData() {
        return responseData;
    }
}
