/*
 * Holds a reply that lists continents, each carrying its provinces. The province entries reuse the
 * element type of ProvinceCityBean's response, so a change to that class changes this payload too.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the list of continents with their provinces.
 */
public class AreaBean implements IResult {

    public int responseCode;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One continent.
     */
    public static class ResponseDataBean {

        public int continentId;
        public String continentName;
        /**
         * Typed by the province response's element class rather than a local one, so both
         * responses share one province shape.
         */
        public List<ProvinceCityBean.ResponseDataBean> provinces;

        public int getContinentId() {
            return continentId;
        }

        public String getContinentName() {
            return continentName;
        }

        public List<ProvinceCityBean.ResponseDataBean> getProvinces() {
            return provinces;
        }
    }
}
