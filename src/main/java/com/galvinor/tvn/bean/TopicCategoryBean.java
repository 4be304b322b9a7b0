/*
 * Holds a response with an integer code, a message and a list of categories, each an integer id
 * paired with a display name.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class TopicCategoryBean implements IResult{

    public int responseCode;
    public String responseMessage;
    /**
     * Null until set; the setter stores the given list reference itself, so the bean and the
     * caller share one list object.
     */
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

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        /**
         * An int, so it reads as 0 while className reads as null for an entry whose fields were
         * never set.
         */
        public int classId;
        public String className;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
