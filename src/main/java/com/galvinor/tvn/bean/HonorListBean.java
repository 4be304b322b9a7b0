/*
 * Wraps a response code, a message and a ResponseDataBean whose recordCount and companyHonorList
 * are set independently. Each CompanyHonorListBean holds an id, a name and an image path.
 * Accessors only read or write fields, with no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Description : 资质荣誉数据
 */
public class HonorListBean implements IResult {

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
         * Not derived from companyHonorList, so a recordCount of 12 can sit beside a list of 3
         * entries.
         */
        public int recordCount;
        public List<CompanyHonorListBean> companyHonorList;

        public List<CompanyHonorListBean> getCompanyHonorList() {
            return companyHonorList;
        }

        public int getRecordCount() {
            return recordCount;
        }

        /**
         * Stores the reference, not a copy. Passing null leaves getCompanyHonorList returning
         * null.
         */
        public void setCompanyHonorList(List<CompanyHonorListBean> companyHonorList) {
            this.companyHonorList = companyHonorList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public static class CompanyHonorListBean {

            public int honorID;
            public String honorName;
            /**
             * Kept as a raw String. Nothing here resolves it or checks it as a path.
             */
            public String imagePath;

            public int getHonorID() {
                return honorID;
            }

            public String getHonorName() {
                return honorName;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setHonorID(int honorID) {
                this.honorID = honorID;
            }

            public void setHonorName(String honorName) {
                this.honorName = honorName;
            }

            public void setImagePath(String imagePath) {
                // Overwrites the path with whatever is passed, including null or an empty string.
                this.imagePath = imagePath;
            }
        }
    }
}
