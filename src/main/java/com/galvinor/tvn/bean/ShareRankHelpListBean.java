/*
 * Models a response listing share-and-help entries: a code and message around a payload with a
 * display flag, a total count and a list of entries. Each ListBean entry holds its activity ids,
 * logo, title, a support status, current and maximum support numbers, and a nested ShareBean with
 * its own description, image, links and title. The types nest three levels deep, ResponseDataBean
 * then ListBean then ShareBean, and all are static, so each can be built on its own. Every
 * accessor passes values through unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class ShareRankHelpListBean implements IResult {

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
         * Held as an int rather than a boolean, and no value is checked here, so any
         * interpretation lives with the code that reads it.
         */
        public int isShowInProgressIcon;
        /**
         * Stored separately from list and never recomputed from it, so nothing here keeps it equal
         * to list.size().
         */
        public int totalCount;
        public List<ListBean> list;

        public int getIsShowInProgressIcon() {
            return isShowInProgressIcon;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setIsShowInProgressIcon(int isShowInProgressIcon) {
            this.isShowInProgressIcon = isShowInProgressIcon;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * appActivityId and id are distinct ints, and nothing here links one to the other.
             */
            public int appActivityId;
            public int id;
            public String logo;
            /**
             * maxSupportNum and nowSupportNum are stored as given, with no check that
             * nowSupportNum stays at or below maxSupportNum; a ratio computed from them, such as 3
             * of 5 giving 0.6, must handle a maximum of 0 itself.
             */
            public int maxSupportNum;
            public int nowSupportNum;
            /**
             * Defaults to null, and nothing here substitutes an empty ShareBean, so callers
             * reading share fields must check it first.
             */
            public ShareBean share;
            /**
             * Kept as a raw int; this class maps none of its values to named states.
             */
            public int supportStatus;
            public String title;

            public int getAppActivityId() {
                return appActivityId;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public int getMaxSupportNum() {
                return maxSupportNum;
            }

            public int getNowSupportNum() {
                return nowSupportNum;
            }

            public ShareBean getShare() {
                return share;
            }

            public int getSupportStatus() {
                return supportStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setAppActivityId(int appActivityId) {
                this.appActivityId = appActivityId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMaxSupportNum(int maxSupportNum) {
                this.maxSupportNum = maxSupportNum;
            }

            public void setNowSupportNum(int nowSupportNum) {
                this.nowSupportNum = nowSupportNum;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            public void setSupportStatus(int supportStatus) {
                this.supportStatus = supportStatus;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Has the same five string fields as the share block in RoundUpSearchShareInfoBean but
             * is a separate type, so its instances cannot be passed where that type is expected.
             */
            public static class ShareBean {

                public String shareDescription;
                public String shareImage;
                public String shareLink;
                public String shareTitle;
                public String wxShareLink;

                public String getShareDescription() {
                    return shareDescription;
                }

                public String getShareImage() {
                    return shareImage;
                }

                public String getShareLink() {
                    return shareLink;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public String getWxShareLink() {
                    return wxShareLink;
                }

                public void setShareDescription(String shareDescription) {
                    this.shareDescription = shareDescription;
                }

                public void setShareImage(String shareImage) {
                    this.shareImage = shareImage;
                }

                public void setShareLink(String shareLink) {
                    this.shareLink = shareLink;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public void setWxShareLink(String wxShareLink) {
                    this.wxShareLink = wxShareLink;
                }
            }
        }
    }
}
