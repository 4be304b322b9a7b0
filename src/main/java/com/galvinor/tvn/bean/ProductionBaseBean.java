/*
 * Carries a response that lists production bases: a status code and a message, plus a
 * ResponseDataBean that holds a total count beside a list of ListBean rows. Each row holds one
 * base's location texts, contact strings and an int id. The public fields have matching getters
 * and setters that store and return values as given, with no checks, so any consistency between
 * the parts is up to the code that fills them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * @Desc 生产基地
 */
public class ProductionBaseBean implements IResult {

    /**
     * Defaults to 0 when it is never assigned, which reads the same as an explicit code of 0.
     */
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
         * Set independently of list, and nothing here ties it to list.size(). A page of 2 rows
         * with total 30 is as acceptable to this class as total 0 with a non-empty list.
         */
        public int total;
        /**
         * Null until it is set, which differs from an empty list, so check for null before
         * iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Every field except proBaseID is a String, so values such as postCode or phoneNum keep
         * any leading zeros and formatting exactly as they were stored.
         */
        public static class ListBean {

            public String area;
            public String city_CN;
            public String deliverability;
            public String mainProduct;
            public String mainTypicClient;
            public String phoneNum;
            public String postCode;
            /**
             * An int that defaults to 0 when absent, so 0 cannot separate a real base from a
             * missing id.
             */
            public int proBaseID;
            public String proBaseName;
            public String province_CN;
            public String streeAddress;

            public String getArea() {
                return area;
            }

            /**
             * Bean introspection names this property city_CN, because decapitalizing City_CN
             * lowers only the first letter, so the property matches the field name.
             */
            public String getCity_CN() {
                return city_CN;
            }

            public String getDeliverability() {
                return deliverability;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getPostCode() {
                return postCode;
            }

            public int getProBaseID() {
                return proBaseID;
            }

            public String getProBaseName() {
                return proBaseName;
            }

            public String getProvince_CN() {
                return province_CN;
            }

            public String getStreeAddress() {
                return streeAddress;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCity_CN(String city_CN) {
                this.city_CN = city_CN;
            }

            public void setDeliverability(String deliverability) {
                this.deliverability = deliverability;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setPostCode(String postCode) {
                this.postCode = postCode;
            }

            public void setProBaseID(int proBaseID) {
                this.proBaseID = proBaseID;
            }

            public void setProBaseName(String proBaseName) {
                this.proBaseName = proBaseName;
            }

            public void setProvince_CN(String province_CN) {
                this.province_CN = province_CN;
            }

            public void setStreeAddress(String streeAddress) {
                this.streeAddress = streeAddress;
            }
        }
    }
}
