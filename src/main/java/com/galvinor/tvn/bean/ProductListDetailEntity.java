/*
 * Holds one product's detail response: an int status code and a message at the top level, plus a
 * ResponseDataBean with the product's text fields, an int id and a list of matching entries whose
 * element type is declared in ProductCaseBean. Every field is public and also has a getter and a
 * setter, so reads and writes through either path reach the same storage. Nothing is validated or
 * copied on the way in.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 产品列表对应的详情对象
 */
public class ProductListDetailEntity implements IResult {

    /**
     * Stays 0 until it is set, so an envelope that was never filled in cannot be told apart from
     * one that carried the code 0.
     */
    public int responseCode;
    /**
     * Null until it is set, and callers read the nested fields through this reference, so a
     * missing data block shows up as a NullPointerException at the first dereference.
     */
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

    /**
     * Static and Serializable, so the data block can be written with Java serialization without
     * the envelope, because a static nested class holds no reference to an outer instance. For
     * that to succeed, any list stored in it must also hold serializable elements.
     */
    public static class ResponseDataBean implements Serializable {

        public String autoApplication;
        public String availableCapacify;
        public String categoryName;
        public String designedCapacify;
        public String imagePath;
        public String productDesc;
        public int productID;
        public String productName;
        /**
         * Elements use the type nested in ProductCaseBean. The setter stores the caller's list
         * reference itself, so later changes to that list show through the getter.
         */
        public List<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean> productMatchingList;

        public String getAutoApplication() {
            return autoApplication;
        }

        public String getAvailableCapacify() {
            return availableCapacify;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDesignedCapacify() {
            return designedCapacify;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public int getProductID() {
            return productID;
        }

        public List<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean> getProductMatchingList() {
            return productMatchingList;
        }

        public String getProductName() {
            return productName;
        }

        public void setAutoApplication(String autoApplication) {
            this.autoApplication = autoApplication;
        }

        public void setAvailableCapacify(String availableCapacify) {
            this.availableCapacify = availableCapacify;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDesignedCapacify(String designedCapacify) {
            this.designedCapacify = designedCapacify;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public void setProductMatchingList(List<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean> productMatchingList) {
            this.productMatchingList = productMatchingList;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Its three String fields stay null until their setters run.
         */
        public static class ProductMatchingListBean implements Serializable {

            public String typicClient;
            public String typicModels;
            public String typicOEM;

            public String getTypicClient() {
                return typicClient;
            }

            public String getTypicModels() {
                return typicModels;
            }

            public String getTypicOEM() {
                return typicOEM;
            }

            public void setTypicClient(String typicClient) {
                this.typicClient = typicClient;
            }

            public void setTypicModels(String typicModels) {
                this.typicModels = typicModels;
            }

            public void setTypicOEM(String typicOEM) {
                this.typicOEM = typicOEM;
            }
        }
    }
}
