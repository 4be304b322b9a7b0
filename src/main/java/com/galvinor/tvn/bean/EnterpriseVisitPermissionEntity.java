package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response telling whether the user may see a company's contacts.
 */
public class EnterpriseVisitPermissionEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * This is a primitive boolean, so a missing value reads as false, the same as a refusal.
     */
    public boolean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isResponseData() {
        return responseData;
    }
}
