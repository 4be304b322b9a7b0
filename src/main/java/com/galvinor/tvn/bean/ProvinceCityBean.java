/*
 * Models a province list response: a status code and a message beside a list of provinces. Each
 * province holds an int id, two strings and a nested list of cities with the same
 * id-and-two-strings shape. Values are stored and returned through the public fields or their
 * accessors exactly as passed, with no validation or copying.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ProvinceCityBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * A list rather than a single object, so an empty list and a null field are different states,
     * and a caller must handle both.
     */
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

        public int provinceId;
        public String provinceLocation;
        public String province_CN;
        /**
         * The setter keeps the caller's list reference, so cities added to that list afterwards
         * change what getCities returns.
         */
        public List<CitiesBean> cities;

        public List<CitiesBean> getCities() {
            return cities;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceLocation() {
            return provinceLocation;
        }

        public String getProvince_CN() {
            return province_CN;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceLocation(String provinceLocation) {
            this.provinceLocation = provinceLocation;
        }

        public void setProvince_CN(String province_CN) {
            this.province_CN = province_CN;
        }

        /**
         * ProvinceCityEntity declares a class with the same fields, but they are separate types.
         * An instance of one cannot be passed where the other is expected without copying it field
         * by field.
         */
        public static class CitiesBean {

            public int cityId;
            public String cityLocation;
            public String city_CN;

            public int getCityId() {
                return cityId;
            }

            public String getCityLocation() {
                return cityLocation;
            }

            public String getCity_CN() {
                return city_CN;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCityLocation(String cityLocation) {
                this.cityLocation = cityLocation;
            }

            public void setCity_CN(String city_CN) {
                this.city_CN = city_CN;
            }
        }
    }
}
