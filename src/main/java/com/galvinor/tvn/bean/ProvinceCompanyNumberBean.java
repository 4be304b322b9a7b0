/*
 * Carries a response with a status code, a message and a list of regions. Each region holds a
 * location string, an int count, and a string id and name, all set and read through the public
 * fields or plain accessors.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * @Desc 各个省的公司数量
 */
public class ProvinceCompanyNumberBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public String location;
        /**
         * An int that reads 0 both when the response said zero and when the value was never set.
         */
        public int numbers;
        /**
         * A String rather than an int, so compare ids with equals. The == operator checks
         * reference identity and can fail for equal text.
         */
        public String regionId;
        public String regionName;

        public String getLocation() {
            return location;
        }

        public int getNumbers() {
            return numbers;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
