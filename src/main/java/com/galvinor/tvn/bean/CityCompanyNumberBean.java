package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the number of companies in each city of a province.
 */
public class CityCompanyNumberBean implements IResult {

    /**
     * Reads 0 when unset. responseMessage is null until assigned.
     */
    public int responseCode;
    public String responseMessage;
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

    /**
     * One city: its id, name, map location and company count.
     */
    public static class ResponseDataBean {

        public String regionId;
        public String regionName;
        /**
         * The location is one string. Nothing here splits it into coordinates.
         */
        public String location;
        /**
         * An int count that reads 0 when unset.
         */
        public int numbers;

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getLocation() {
            return location;
        }

        public int getNumbers() {
            return numbers;
        }
    }
}
