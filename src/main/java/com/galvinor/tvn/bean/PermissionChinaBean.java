/*
 * Holds a three-part response: an int code, a message string and a data block. The data block
 * carries a total count and a list of entries, each made of four strings. Every field is public
 * and also has a getter and a setter, and none of these types validates, parses or copies what it
 * stores. Nothing ties the total to the list size, so do not assume they agree.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class PermissionChinaBean implements IResult {

    /**
     * Reads 0 until set, since an unset int field takes Java's default.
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

        public int total;
        /**
         * Null until set. The getter returns this same list object, so changes a caller makes to
         * it show up here as well.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * All four entry fields, the dates included, are kept as raw strings, and no format is
             * checked or converted.
             */
            public String content;
            public String executeGov;
            public String expireDate;
            public String lianDate;

            public String getContent() {
                return content;
            }

            public String getExecuteGov() {
                return executeGov;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getLianDate() {
                return lianDate;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExecuteGov(String executeGov) {
                this.executeGov = executeGov;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setLianDate(String lianDate) {
                this.lianDate = lianDate;
            }
        }
    }
}
