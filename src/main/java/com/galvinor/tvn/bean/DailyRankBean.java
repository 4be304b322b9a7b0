/*
 * Holds one ranking response. ResponseDataBean groups an OverViewDataBean of three counts, three
 * lists of RankBean company entries and a list of plain keyword strings. Every member is a public
 * field with a pass-through getter and setter. Lists and the overview object stay null until
 * assigned, and counts start at zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class DailyRankBean implements IResult {
    public ResponseDataBean responseData;
    public int responseCode;
    public String responseMessage;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {
        /**
         * Null until assigned, so reading its counts needs a null check first.
         */
        public OverViewDataBean overViewData;
        /**
         * The three rank lists share the RankBean element type, so code written for one list's
         * entries works for any of them. Each list is independent and may be null.
         */
        public List<RankBean> recommendedRank;
        public List<RankBean> viewsRank;
        public List<RankBean> collectionRank;
        /**
         * Plain strings: no structure or count is imposed on them.
         */
        public List<String> hotkeyList;

        public OverViewDataBean getOverViewData() {
            return overViewData;
        }

        public void setOverViewData(OverViewDataBean overViewData) {
            this.overViewData = overViewData;
        }

        /**
         * Returns the list held in the field, not a copy.
         */
        public List<RankBean> getRecommendedRank() {
            return recommendedRank;
        }

        public void setRecommendedRank(List<RankBean> recommendedRank) {
            this.recommendedRank = recommendedRank;
        }

        public List<RankBean> getViewsRank() {
            return viewsRank;
        }

        public void setViewsRank(List<RankBean> viewsRank) {
            this.viewsRank = viewsRank;
        }

        public List<RankBean> getCollectionRank() {
            return collectionRank;
        }

        public void setCollectionRank(List<RankBean> collectionRank) {
            this.collectionRank = collectionRank;
        }

        public List<String> getHotkeyList() {
            return hotkeyList;
        }

        public void setHotkeyList(List<String> hotkeyList) {
            this.hotkeyList = hotkeyList;
        }

        /**
         * Three counts held as ints, each limited to the signed 32-bit range and reading 0 when
         * unset.
         */
        public static class OverViewDataBean {
            public int supplierCount;
            public int visitCount;
            public int monthlyUpdateCount;

            public int getSupplierCount() {
                return supplierCount;
            }

            public void setSupplierCount(int supplierCount) {
                this.supplierCount = supplierCount;
            }

            public int getVisitCount() {
                return visitCount;
            }

            public void setVisitCount(int visitCount) {
                this.visitCount = visitCount;
            }

            public int getMonthlyUpdateCount() {
                return monthlyUpdateCount;
            }

            public void setMonthlyUpdateCount(int monthlyUpdateCount) {
                this.monthlyUpdateCount = monthlyUpdateCount;
            }
        }

        /**
         * One shape for entries in all three rank lists. companyID is an int here, unlike the
         * String companyID in ContactsBean.
         */
        public static class RankBean {
            public int companyID;
            public String companyName;
            /**
             * An int here, whereas ContactsBean's memberType is a String.
             */
            public int memberType;
            /**
             * Kept as given: nothing here loads or checks the path.
             */
            public String logoImagePath;
            public String mainProduct;
            public String mainTypicClient;

            public int getCompanyID() {
                return companyID;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }
        }
    }
}
