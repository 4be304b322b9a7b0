/*
 * Holds the parsed reply of the search request: a status code, a message, and a payload with a
 * total count and one page of report entries. Each entry mixes typed fields with four Object-typed
 * ones (corePrompt, briefContent, freeContent, sourceFrom), which come back untyped and need a
 * runtime check or toString before use. Flags such as isPreSale, isVirtual and isZipFile are ints
 * rather than booleans. Accessors are interleaved with field declarations, so ListBean's full
 * field set runs down to its last lines.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Description: 搜索接口
 */

public class ResearchReportBean implements IResult {

    /**
     * responseMessage : (String) 返回信息
     * responseData : (JsonObject) 返回数据类
     * responseCode : (int) 接口状态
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
         * Total number of matches as given in the reply, independent of list.size(); paging code
         * should compare it with the items already loaded.
         */
        public int totalCount;
        public List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One search hit; ints default to 0 and references to null when never set, and no accessor
         * derives or checks any value.
         */
        public static class ListBean {
            /**
             * 商品id
             */
            public String commodityId;
            public int reportId;
            /**
             * 商品标题
             */
            public String title;
            /**
             * 作者
             */
            public String author;
            /**
             * 核心提示
             */
            public Object corePrompt;
            /**
             * Object-typed like corePrompt and freeContent; the getter returns it unchanged, so a
             * caller treating it as text must check instanceof String or call toString, and guard
             * against null.
             */
            public Object briefContent;
            /**
             * 摘要
             */
            public Object freeContent;
            /**
             * Creation and issue times are both plain Strings; no parsing or ordering happens
             * here.
             */
            public String createTime;
            /**
             * 上线时间
             */
            public String issueTime;

            /**
             * Object-typed here, unlike the String sourceFrom in ReportDetailBean's payload.
             */
            public Object sourceFrom;
            public String recipient;
            public int reportType;

            public String url;
            public String logo;

            public int getReportId() {
                return reportId;
            }

            public void setReportId(int reportId) {
                this.reportId = reportId;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public Object getBriefContent() {
                return briefContent;
            }

            public void setBriefContent(Object briefContent) {
                this.briefContent = briefContent;
            }

            public String getRecipient() {
                return recipient;
            }

            public void setRecipient(String recipient) {
                this.recipient = recipient;
            }

            public int getReportType() {
                return reportType;
            }

            public void setReportType(int reportType) {
                this.reportType = reportType;
            }

            public Object getCorePrompt() {
                return corePrompt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public Object getFreeContent() {
                return freeContent;
            }

            public Object getSourceFrom() {
                return sourceFrom;
            }

            public void setSourceFrom(Object sourceFrom) {
                this.sourceFrom = sourceFrom;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCorePrompt(Object corePrompt) {
                this.corePrompt = corePrompt;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIssueTime(String issueTime) {
                this.issueTime = issueTime;
            }

            public void setFreeContent(Object freeContent) {
                this.freeContent = freeContent;
            }

            /**
             * Returns the raw flag; the field's note expects only 0 or 1, but any stored int is
             * returned as is.
             */
            public int getIsPreSale() {
                return isPreSale;
            }

            public void setIsPreSale(int isPreSale) {
                this.isPreSale = isPreSale;
            }

            public String getPreSaleDate() {
                return preSaleDate;
            }

            public void setPreSaleDate(String preSaleDate) {
                this.preSaleDate = preSaleDate;
            }

            /**
             * 是否预售报告(0,不是,1是)
             */
            public int isPreSale;

            /**
             * Plain String carried next to isPreSale; this class does not tie the two together, so
             * a date may be present when the flag is 0 or absent when it is 1.
             */
            public String preSaleDate;

            /**
             * int flag with no mapping or range check here; 0 is also what an unset field reads
             * as.
             */
            public int isVirtual;

            public int getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(int isVirtual) {
                this.isVirtual = isVirtual;
            }

            /**
             * Same lowercase-q accessor naming as in ReportDetailBean: getqCloudUrl and
             * setqCloudUrl.
             */
            public String qCloudUrl;

            public String getqCloudUrl() {
                return qCloudUrl;
            }

            public void setqCloudUrl(String qCloudUrl) {
                this.qCloudUrl = qCloudUrl;
            }

            /**
             * int flag like isVirtual, returned exactly as stored with no range check.
             */
            public int isZipFile;

            public int getIsZipFile() {
                return isZipFile;
            }

            public void setIsZipFile(int isZipFile) {
                this.isZipFile = isZipFile;
            }
        }
    }
}
