/*
 * Maps one page of a company's administrative penalties from the credit registry. The response
 * wraps a status code and payload, and the payload wraps the list. Each entry gives the case
 * reason, case number, office and date.
 */
package com.galvinor.tvn.bean;

import java.util.List;

import bean.IResult;

/**
 * Response of the company's administrative penalties from the credit registry, one page.
 */
public class CommercePunishChinaBean implements IResult {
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
            /**
             * Holds a case reason and case number where CommercePunishBean entries hold a penalty
             * type and document number. officeName and punishDate keep the same names, so both
             * lists can be read alike for those two fields.
             */
            public String caseReason;
            public String caseNo;
            public String officeName;
            public String punishDate;

            public String getCaseReason() {
                return caseReason;
            }

            public String getCaseNo() {
                return caseNo;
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
