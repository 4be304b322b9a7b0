/*
 * Wraps a paged list of votes: code and message at the top, then a page count and the list of
 * entries in this response. Each entry is an id, a name and a page URL string. Only the outer
 * class implements IResult, and all accessors store or return values unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class AllVoteListBean implements IResult {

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
         * Stored as received and never derived from voteList, so it need not match
         * voteList.size(). A count of 3 alongside a list of 10 entries is kept as is.
         */
        public int pageCount;
        public List<VoteListBean> voteList;

        public int getPageCount() {
            return pageCount;
        }

        public List<VoteListBean> getVoteList() {
            return voteList;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setVoteList(List<VoteListBean> voteList) {
            this.voteList = voteList;
        }

        public static class VoteListBean {

            public int voteId;
            public String voteName;
            /**
             * Kept as a plain string, with no check that it forms a valid URL.
             */
            public String pageUrl;

            public String getPageUrl() {
                return pageUrl;
            }

            public int getVoteId() {
                return voteId;
            }

            public String getVoteName() {
                return voteName;
            }

            public void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public void setVoteId(int voteId) {
                this.voteId = voteId;
            }

            public void setVoteName(String voteName) {
                this.voteName = voteName;
            }
        }
    }
}
