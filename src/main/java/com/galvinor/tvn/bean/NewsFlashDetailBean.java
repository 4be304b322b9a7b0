/*
 * Holds a result whose data object pairs one full item with a shorter record for the item that
 * follows it. The full item, NewsFalshBean, has an int flag and a share record of four strings on
 * top of the fields it shares with NextNewsFlashBean, which has only content, id, time text and
 * title. A caller reads responseData, then each of the two objects, either of which stays null
 * until set. Getters and setters only read and write the public fields.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class NewsFlashDetailBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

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
         * Null until assigned, as is nextNewsFlash; neither setter checks for null.
         */
        public NewsFalshBean newsFalsh;
        /**
         * Holds fewer fields than newsFalsh, so share data and isShowVoice are not available for
         * the following item through this object.
         */
        public NextNewsFlashBean nextNewsFlash;

        public NewsFalshBean getNewsFalsh() {
            return newsFalsh;
        }

        public NextNewsFlashBean getNextNewsFlash() {
            return nextNewsFlash;
        }

        public void setNewsFalsh(NewsFalshBean newsFalsh) {
            this.newsFalsh = newsFalsh;
        }

        public void setNextNewsFlash(NextNewsFlashBean nextNewsFlash) {
            this.nextNewsFlash = nextNewsFlash;
        }

        public static class NewsFalshBean {

            public String articleContent;
            public int articleId;
            public String issueTimeStr;
            /**
             * Because NewsFalshBean declares its own nested ShareInfoBean, this field's type is
             * that nested class, not any same-named type elsewhere in the package; a ShareInfoBean
             * from another class cannot be assigned here.
             */
            public ShareInfoBean shareInfo;
            public String title;
            /**
             * Int flag starting at 0; any int can be stored, and nothing here acts on its value.
             */
            public int isShowVoice;

            public String getArticleContent() {
                return articleContent;
            }

            public int getArticleId() {
                return articleId;
            }

            public int getIsShowVoice() {
                return isShowVoice;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public String getTitle() {
                return title;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setIsShowVoice(int isShowVoice) {
                this.isShowVoice = isShowVoice;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Four independent strings; none is built from another, and a null link with a filled
             * title is allowed.
             */
            public static class ShareInfoBean {

                public String shareDescription;
                public String shareImage;
                public String shareLink;
                public String shareTitle;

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
            }
        }

        /**
         * Shares four field names and types with NewsFalshBean but has no common parent, so code
         * that handles both must read or copy each field itself.
         */
        public static class NextNewsFlashBean {

            public String articleContent;
            /**
             * An articleId of 0 is also what an unset field reads as, so 0 cannot tell a missing
             * next item from a real one with that id.
             */
            public int articleId;
            public String issueTimeStr;
            public String title;

            public String getArticleContent() {
                return articleContent;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public String getTitle() {
                return title;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public void setIssueTimeStr(String issueTimeStr) {
                this.issueTimeStr = issueTimeStr;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
