/*
 * Carries three supplier rankings side by side: responseData holds readRank, recommendedRank and
 * thumpsRank, each a list of RankBean, so the same row code can draw any of them. RankBean has the
 * same fields as TagEnterpriseBean's TagListBean but is a separate class, so one cannot be passed
 * where the other is expected.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with the supplier rankings by reads, recommendations and thumbs.
 */
public class SupplierRankListBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * The three rankings.
     */
    public static class ResponseDataBean {

        /**
         * Each getter returns its list as is, and any list may be null when the response leaves it
         * out.
         */
        public List<RankBean> readRank;
        public List<RankBean> recommendedRank;
        public List<RankBean> thumpsRank;

        public List<RankBean> getReadRank() {
            return readRank;
        }

        public List<RankBean> getRecommendedRank() {
            return recommendedRank;
        }

        public List<RankBean> getThumpsRank() {
            return thumpsRank;
        }

        /**
         * One ranked company.
         */
        public static class RankBean {

            public int companyID;
            public String companyName;
            public String logoImagePath;
            public String mainProduct;
            public String mainTypicClient;
            /**
             * An int code; its values are not defined in this class.
             */
            public int memberType;
            /**
             * Both the tag list and the icon list hold plain strings, and either may be null or
             * empty.
             */
            public List<String> showRoomTagList;
            public List<String> statusTypeIcon;

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public List<String> getShowRoomTagList() {
                return showRoomTagList;
            }

            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }
        }
    }
}
