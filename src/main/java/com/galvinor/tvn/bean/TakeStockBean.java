/*
 * Holds a paged list response: a code, a message, and a data object with a page-info string, a
 * total count and a list of ListBean entries. All types are plain holders whose getters and
 * setters read and write public fields directly, without checks or copies. Unset ints read 0, and
 * unset strings and lists read null.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * responseData is null until set, so a chained read such as getResponseData().getList() throws
 * NullPointerException on an unfilled object.
 */
public class TakeStockBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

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
         * Kept as a String. Nothing here parses it into page numbers or checks it against
         * totalCount.
         */
        public String pageInfoStr;
        /**
         * Stored separately from list, and nothing keeps it equal to list.size(). For example,
         * totalCount 40 with a list of 10 entries is accepted.
         */
        public int totalCount;
        public List<ListBean> list;

        public String getPageInfoStr() {
            return pageInfoStr;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the live list, or null, so changes through the returned reference alter this
         * bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setPageInfoStr(String pageInfoStr) {
            this.pageInfoStr = pageInfoStr;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * companyId is an int but sourceId is a String, so comparing sourceId with the int
             * sourceId of other beans needs a conversion.
             */
            public int companyId;
            public String title;
            public String descTxt;
            public String logo;
            public int videoDuration;
            public String dataSource;
            public String sourceId;
            /**
             * Kept as text. No date parsing or ordering happens here.
             */
            public String createTime;
            public int sourceType;

            public int getCompanyId() {
                return companyId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescTxt() {
                return descTxt;
            }

            public String getLogo() {
                return logo;
            }

            public int getVideoDuration() {
                return videoDuration;
            }

            public String getDataSource() {
                return dataSource;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescTxt(String descTxt) {
                this.descTxt = descTxt;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setVideoDuration(int videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setDataSource(String dataSource) {
                this.dataSource = dataSource;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }
        }
    }
}
