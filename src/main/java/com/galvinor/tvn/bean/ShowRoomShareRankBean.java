package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of a company's share ranking.
 */
public class ShowRoomShareRankBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of sharers and their total.
     */
    public static class ResponseDataBean {

        /**
         * Counts all sharers, while list holds one page; e.g. total 25 at 10 per page gives three
         * pages.
         */
        public int total;
        public List<EnterpriseShareListBean> list;

        public int getTotal() {
            return total;
        }

        public List<EnterpriseShareListBean> getList() {
            return list;
        }
    }
}
