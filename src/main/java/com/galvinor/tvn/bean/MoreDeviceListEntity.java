/*
 * Holds a response whose data is a set of equipment entries. responseCode and responseMessage sit
 * at the top, and ResponseDataBean pairs a recordCount with a list of EquipmentListBean items,
 * each describing one piece of equipment by id, name, brand, provider, purchase year, image path,
 * type and cnName. Every type here only stores values: nothing fetches, filters or validates them.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MoreDeviceListEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        /**
         * recordCount and equipmentList are set separately, so recordCount need not equal
         * equipmentList.size(). Code showing a total or paging has to choose which one it relies
         * on.
         */
        public int recordCount;
        /**
         * Null until set. A null list and an empty list are different states, so check for null
         * before iterating.
         */
        public List<EquipmentListBean> equipmentList;

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * Returns the same list object that was stored, so adding or removing items through it
         * changes this response.
         */
        public List<EquipmentListBean> getEquipmentList() {
            return equipmentList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setEquipmentList(List<EquipmentListBean> equipmentList) {
            this.equipmentList = equipmentList;
        }

        /**
         * Static, so each item can be created on its own without a ResponseDataBean. Items keep no
         * reference to the list that holds them.
         */
        public static class EquipmentListBean {

            public int equipmentID;
            public String equipmentName;
            public String equipmentBrand;
            public String providerCompany;
            /**
             * purchaseYear is a String, not an int, so any text is accepted. Comparing or sorting
             * it by number needs parsing first.
             */
            public String purchaseYear;
            public String imagePath;
            public String equipmentType;
            public String cnName;

            /**
             * These accessors come before the others only by position in the source; they behave
             * like the rest, returning and storing cnName unchanged.
             */
            public String getCnName() {
                return cnName;
            }

            public void setCnName(String cnName) {
                this.cnName = cnName;
            }

            public String getEquipmentType() {
                return equipmentType;
            }

            public void setEquipmentType(String equipmentType) {
                this.equipmentType = equipmentType;
            }

            public int getEquipmentID() {
                return equipmentID;
            }

            public String getEquipmentName() {
                return equipmentName;
            }

            public String getEquipmentBrand() {
                return equipmentBrand;
            }

            public String getProviderCompany() {
                return providerCompany;
            }

            public String getPurchaseYear() {
                return purchaseYear;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setEquipmentID(int equipmentID) {
                this.equipmentID = equipmentID;
            }

            public void setEquipmentName(String equipmentName) {
                this.equipmentName = equipmentName;
            }

            public void setEquipmentBrand(String equipmentBrand) {
                this.equipmentBrand = equipmentBrand;
            }

            public void setProviderCompany(String providerCompany) {
                this.providerCompany = providerCompany;
            }

            public void setPurchaseYear(String purchaseYear) {
                this.purchaseYear = purchaseYear;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
