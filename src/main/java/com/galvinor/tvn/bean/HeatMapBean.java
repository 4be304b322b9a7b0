/*
 * Holds a response code, a message and a ResponseDataBean that carries a float currentVersion and
 * a list of location strings. The accessors are plain and do no checks or conversions.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class HeatMapBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * A float keeps about seven significant digits, so a value such as 1.1 is held as the
         * nearest float rather than exactly.
         */
        public float currentVersion;
        public List<String> locationList;

        public float getCurrentVersion() {
            return currentVersion;
        }

        public List<String> getLocationList() {
            return locationList;
        }

        public void setCurrentVersion(float currentVersion) {
            this.currentVersion = currentVersion;
        }

        /**
         * Stores the given list reference, so later edits to that list are visible through
         * getLocationList.
         */
        public void setLocationList(List<String> locationList) {
            this.locationList = locationList;
        }
    }
}
