/*
 * Carries one company tag with its companies: responseData holds the tag's name and a list of
 * TagListBean. Each entry is a company with a logo, main product, typical client, member type and
 * two string lists. TagListBean repeats SupplierRankListBean's RankBean field for field but is its
 * own class, so the two are not interchangeable in Java.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with a company tag and the companies under it.
 */
public class TagEnterpriseBean implements IResult {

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

    /**
     * The tag name and its companies.
     */
    public static class ResponseDataBean {

        /**
         * Spelled tagNmae, and callers reach it only under that name, through getTagNmae.
         */
        public String tagNmae;
        public List<TagListBean> tagList;

        public String getTagNmae() {
            return tagNmae;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        /**
         * One company of the tag.
         */
        public static class TagListBean {

            /**
             * companyID keeps the capital ID, unlike companyId in other beans, so its getter is
             * getCompanyID.
             */
            public int companyID;
            public String companyName;
            public String logoImagePath;
            public String mainProduct;
            public String mainTypicClient;
            public int memberType;
            /**
             * The getters hand back these lists themselves, not copies.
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
