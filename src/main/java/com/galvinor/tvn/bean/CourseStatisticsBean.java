/*
 * Carries three integer totals inside a response wrapper that also holds a code and a message.
 * Accessors only read and overwrite the public fields, with no checks or arithmetic.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;

public class CourseStatisticsBean implements IResult {
    public ResponseDataBean responseData;
    public int responseCode;
    public String responseMessage;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Only this nested class declares Serializable; the wrapper does not declare it itself. With
     * no serialVersionUID given, the JVM computes one from the class shape, so adding or removing
     * fields can stop older serialized data from being read.
     */
    public static class ResponseDataBean implements Serializable {
        public int courseQuantity;
        public int peopleCount;
        /**
         * Stored exactly as given: no unit conversion or range check happens here.
         */
        public int courseDuration;

        public int getCourseQuantity() {
            return courseQuantity;
        }

        public void setCourseQuantity(int courseQuantity) {
            this.courseQuantity = courseQuantity;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public int getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(int courseDuration) {
            this.courseDuration = courseDuration;
        }
    }
}
