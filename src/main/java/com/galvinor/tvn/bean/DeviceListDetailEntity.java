/*
 * Holds the details of one piece of company equipment. The response carries a status code and a
 * payload with the name, type, brand, model, quantity, country, purchase year and image address.
 * The payload implements Serializable so it can travel in an Intent extra, but the outer response
 * does not.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;

/**
 * Response with the details of one piece of a company's equipment.
 */
public class DeviceListDetailEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One piece of equipment; it is handed to the device list screen in an Intent.
     */
    public static class ResponseDataBean implements Serializable {

        /**
         * Every field is a String, so the object serializes with no custom code.
         */
        public String equipmentName;
        public String equipmentType;
        public String equipmentBrand;
        public String equipmentModel;
        /**
         * quantity and purchaseYear are strings, so no numeric checks apply here; parse them
         * before comparing or counting.
         */
        public String quantity;
        public String country;
        public String purchaseYear;
        public String imagePath;

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCountry() {
            return country;
        }

        public String getPurchaseYear() {
            return purchaseYear;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
