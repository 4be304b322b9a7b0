package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the purchase project enrolment check; the code tells what stands in the way.
 */
public class EnrollPermissionEntity implements IResult {

    /**
     * Only a code and a message. The code alone has to say what blocks enrolment.
     */
    public int responseCode;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
