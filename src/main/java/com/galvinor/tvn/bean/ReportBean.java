/*
 * Holds the parsed reply for the report and special-issue list: a status code, a message, and a
 * payload with one page of rows plus an overall total. The payload's totalCount and list are
 * independent fields, so paging code should compare the total with the items already loaded rather
 * than assume list.size() equals it. All levels are mutable holders whose getters and setters only
 * read and write the public fields, with no checks and no defaults beyond Java's 0 and null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Description: 报告&专刊列表
 */

public class ReportBean implements IResult {


    /**
     * responseMessage : (string) 返回信息
     * responseData : (JsonObject) 返回实体
     * responseCode : (int) 接口状态1为成功，0为失败
     */

    public int responseCode;
    /**
     * Stays null unless set; check the status code and this field before reading the list.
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
         * 报告列表
         */
        public List<ListBean> list;
        /**
         * 总数目
         */
        public int totalCount;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returned as stored, so it is 0 both when unset and when the reply said zero.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One list row; reportType is an int code with no mapping in this class, and url and logo
         * are kept as raw strings without validation.
         */
        public static class ListBean {

            /**
             * 头像
             */
            public String logo;
            /**
             * 专刊id
             */
            public int reportId;
            /**
             * 专刊类型
             */
            public int reportType;
            /**
             * 专刊标题
             */
            public String title;
            /**
             * 专刊详情链接
             */
            public String url;

            public String getLogo() {
                return logo;
            }

            public int getReportId() {
                return reportId;
            }

            public int getReportType() {
                return reportType;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setReportId(int reportId) {
                this.reportId = reportId;
            }

            public void setReportType(int reportType) {
                this.reportType = reportType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
