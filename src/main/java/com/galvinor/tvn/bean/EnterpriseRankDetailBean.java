/*
 * Holds one company ranking as nested objects. The response wraps a status code, message and
 * payload. The payload has the ranking header (title, logo, data source, flags, activity id), a
 * share record and a list of categories, and each category holds its ranked companies. Ranked
 * companies extend RankDetailBean, so they share that type with the other rows of the ranking
 * list. Every getter returns its field unchanged, and no type has setters.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response with one company ranking: its header, the ranked companies by category and the share
 * record.
 */
public class EnterpriseRankDetailBean implements IResult {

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
     * The ranking.
     */
    public static class ResponseDataBean {

        public String title;
        public String logo;
        public String dataSource;
        public String memberPowerImage;
        /**
         * isCollection, showAll and repeatApply are booleans that read false when absent. The
         * getter for isCollection is isIsCollection, which keeps the field's own prefix.
         */
        public boolean isCollection;
        public boolean showAll;
        public boolean repeatApply;
        /**
         * Primitive int, so an absent id reads as 0.
         */
        public int appActivityId;
        /**
         * An int rather than a boolean, unlike the flags above; this class puts no range on it.
         */
        public int isSupportRank;
        /**
         * Null when no share record was set.
         */
        public ShareInfoBean shareInfo;
        /**
         * There are two levels: categories in the order given, each with its own companyList.
         * Reading every company means walking both levels.
         */
        public List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getMemberPowerImage() {
            return memberPowerImage;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        public boolean isShowAll() {
            return showAll;
        }

        public boolean isRepeatApply() {
            return repeatApply;
        }

        public int getAppActivityId() {
            return appActivityId;
        }

        public int getIsSupportRank() {
            return isSupportRank;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One category of the ranking with its companies.
         */
        public static class ListBean {

            public String categoryName;
            /**
             * May be null or empty for a given category.
             */
            public List<CompanyListBean> companyList;

            public String getCategoryName() {
                return categoryName;
            }

            public List<CompanyListBean> getCompanyList() {
                return companyList;
            }

            /**
             * One ranked company; a row of the ranking list beside the category title rows.
             */
            public static class CompanyListBean extends RankDetailBean {

                public int companyID;
                public String companyName;
                /**
                 * companyAbbreviation, companyDescription and companyTitleStr are separate
                 * strings, and nothing here derives one from another.
                 */
                public String companyAbbreviation;
                public String companyDescription;
                public String companyTitleStr;
                public String logoImagePath;
                public String mainProduct;
                public String mainTypicClient;
                /**
                 * productName, marketShare and installSun are all strings. Share and install
                 * figures must be parsed before any arithmetic.
                 */
                public String productName;
                public String marketShare;
                public String installSun;
                public List<String> statusTypeIcon;
                public List<String> showTagList;
                /**
                 * showTagList and noProductShowTagList are kept side by side. This class does not
                 * choose between them, and either may be null.
                 */
                public List<String> noProductShowTagList;

                public int getCompanyID() {
                    return companyID;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public String getCompanyAbbreviation() {
                    return companyAbbreviation;
                }

                public String getCompanyDescription() {
                    return companyDescription;
                }

                public String getCompanyTitleStr() {
                    return companyTitleStr;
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

                public String getProductName() {
                    return productName;
                }

                public String getMarketShare() {
                    return marketShare;
                }

                public String getInstallSun() {
                    return installSun;
                }

                public List<String> getStatusTypeIcon() {
                    return statusTypeIcon;
                }

                public List<String> getShowTagList() {
                    return showTagList;
                }

                public List<String> getNoProductShowTagList() {
                    return noProductShowTagList;
                }
            }
        }

        /**
         * The ranking's share record; wxLink is the mini program link used on the poster.
         */
        public static class ShareInfoBean {

            public String title;
            public String description;
            /**
             * link and wxLink are held apart, so the web link and the poster link can differ.
             */
            public String link;
            public String image;
            public String wxLink;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getLink() {
                return link;
            }

            public String getImage() {
                return image;
            }

            public String getWxLink() {
                return wxLink;
            }
        }
    }
}
