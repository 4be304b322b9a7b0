/*
 * Holds the parsed reply of the recommended-products request behind the car-report purchase page:
 * a status code, a message, and a payload object that carries a page count plus a list of product
 * entries. Each level is a plain mutable holder whose public fields are mirrored by getter/setter
 * pairs, so code may read or write either way with the same effect. Nothing here validates or
 * defaults values: int fields stay 0 and object fields stay null unless something sets them, so
 * callers should null-check responseData and its list before iterating.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Description: 汽车报告购买页 推荐&猜你喜欢
 */

public class RecommendProductBean implements IResult {


    /**
     * responseMessage : (String) 返回信息
     * responseData : (JsonObject) 返回数据类
     * responseCode : (int) 接口状态
     */

    public int responseCode;
    /**
     * Payload object; it stays null until set, so read responseCode and null-check this field
     * before reaching into the list.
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

    public static class ResponseDataBean {

        /**
         * Page count as given in the reply; this class never computes it from the list size, so
         * the two can disagree.
         */
        public int pageCount;
        /**
         * Entries for the current page in the order they were set; each item carries orderBySeq,
         * but nothing here sorts by it.
         */
        public List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended product; companyID and productID are plain ints with 0 as the unset
         * default, so a real zero id cannot be told apart from a missing one.
         */
        public static class ListBean {
            /**
             * 推荐id
             */
            public int id;
            /**
             * 排序
             */
            public int orderBySeq;
            /**
             * 公司id
             */
            public int companyID;
            /**
             * 公司名称
             */
            public String companyName;
            /**
             * 产品id
             */
            public int productID;
            /**
             * 产品名称
             */
            public String productName;
            /**
             * 图片地址
             */
            public String imagePath;

            public int getId() {
                return id;
            }

            public int getOrderBySeq() {
                return orderBySeq;
            }

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getProductID() {
                return productID;
            }

            public String getProductName() {
                return productName;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderBySeq(int orderBySeq) {
                this.orderBySeq = orderBySeq;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setProductID(int productID) {
                this.productID = productID;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
