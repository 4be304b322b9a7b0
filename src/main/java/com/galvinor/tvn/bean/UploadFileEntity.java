package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of a file upload: the stored file's address.
 */
public class UploadFileEntity implements IResult {

    public int responseCode;
    /**
     * Null unless the parsed response sets it; fieldID inside may be null as well.
     */
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The uploaded file.
     */
    public static class ResponseDataBean {

        public String fieldID;

        public String getFieldID() {
            return fieldID;
        }
    }
}
