/*
 * Holds a response whose data is a recordCount plus a list of CertificateListBean entries, each
 * with a certificateID, a certName and an imagePath. Getters return fields as stored and setters
 * overwrite them, with no checks.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MoreNaturalListEntity implements IResult {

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
         * recordCount is set on its own and is never compared with certificateList.size(), so the
         * two can differ.
         */
        public int recordCount;
        /**
         * Null until set. A null list and an empty list are different states, so check for null
         * before looping.
         */
        public List<CertificateListBean> certificateList;

        public int getRecordCount() {
            return recordCount;
        }

        public List<CertificateListBean> getCertificateList() {
            return certificateList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setCertificateList(List<CertificateListBean> certificateList) {
            this.certificateList = certificateList;
        }

        public static class CertificateListBean {

            /**
             * Defaults to 0 on a new item, and 0 can also be set explicitly, so zero does not by
             * itself mean unset.
             */
            public int certificateID;
            public String certName;
            public String imagePath;

            public int getCertificateID() {
                return certificateID;
            }

            public String getCertName() {
                return certName;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setCertificateID(int certificateID) {
                this.certificateID = certificateID;
            }

            public void setCertName(String certName) {
                this.certName = certName;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
