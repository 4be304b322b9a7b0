/*
 * Describes a province-and-city list response: an int code and a message wrap a list of provinces,
 * and each province wraps its own list of cities, which gives a fixed two-level tree. Each getter
 * and setter only reads or assigns its field, so the public fields and the accessors always agree.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * @Desc 请求省市区列表
 */
public class ProvinceCityEntity implements IResult {

    public int responseCode;
    /**
     * Null until it is assigned. An empty list and null are different states, so callers check for
     * both before reading provinces.
     */
    public List<ResponseDataBean> responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<ResponseDataBean> responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * An int id that defaults to 0. province_CN and provinceLocation are separate strings, and
         * nothing here links them.
         */
        public int provinceId;
        public String provinceLocation;
        public String province_CN;
        /**
         * The setter stores the caller's list reference as is, so later edits to that list are
         * visible through getCities.
         */
        public List<CitiesBean> cities;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceLocation() {
            return provinceLocation;
        }

        public void setProvinceLocation(String provinceLocation) {
            this.provinceLocation = provinceLocation;
        }

        public String getProvince_CN() {
            return province_CN;
        }

        public void setProvince_CN(String province_CN) {
            this.province_CN = province_CN;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        /**
         * Has the same shape as ProvinceCityBean's city type but is a distinct class, so a list of
         * one cannot be assigned to a field typed with the other.
         */
        public static class CitiesBean {

            public int cityId;
            public String cityLocation;
            public String city_CN;

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getCityLocation() {
                return cityLocation;
            }

            public void setCityLocation(String cityLocation) {
                this.cityLocation = cityLocation;
            }

            public String getCity_CN() {
                return city_CN;
            }

            public void setCity_CN(String city_CN) {
                this.city_CN = city_CN;
            }
        }
    }
}
