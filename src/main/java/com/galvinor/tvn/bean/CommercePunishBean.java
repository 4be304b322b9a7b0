/*
 * Maps one page of a company's administrative penalties from the commerce bureau. The response
 * wraps a status code and payload, and the payload wraps the list. Each entry gives the penalty
 * type, the document number, the deciding office and the date.
 */
package com.galvinor.tvn.bean;

import java.util.List;

import bean.IResult;

/**
 * Response of the company's administrative penalties from the commerce bureau, one page.
 */
public class CommercePunishBean implements IResult {
    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public static class ResponseDataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String penaltyType;
            public String docNo;
            public String officeName;
            /**
             * punishDate is a raw string, and nothing here parses it or sorts by it.
             */
            public String punishDate;

            public String getPenaltyType() {
                return penaltyType;
            }

            public String getDocNo() {
                return docNo;
            }

            public String getOfficeName() {
                return officeName;
            }

            public String getPunishDate() {
                return punishDate;
            }
        }
    }
}
