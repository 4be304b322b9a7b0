/*
 * Holds a list of audio items in the same code, message and payload envelope as the other response
 * beans. The payload has four String fields (endVoiceFile, startVoiceFile and two isXStartVoice
 * values) and a List of ResBean items. Each item carries int ids and flags, a title, a URL string
 * and a ShareInfoBean from this package. All fields are public with plain accessors, and nothing
 * is validated or copied.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class AudioListBean implements IResult {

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

        public String endVoiceFile;
        /**
         * isMemberStartVoice and isNoMemberStartVoice are Strings, not ints like the is-fields in
         * ResBean, so any text, an empty string or null can be stored.
         */
        public String isMemberStartVoice;
        public String isNoMemberStartVoice;
        public String startVoiceFile;
        /**
         * res is the caller's List reference; getRes returns that same object, and it stays null
         * until set.
         */
        public List<ResBean> res;

        public String getEndVoiceFile() {
            return endVoiceFile;
        }

        public void setEndVoiceFile(String endVoiceFile) {
            this.endVoiceFile = endVoiceFile;
        }

        public String getIsMemberStartVoice() {
            return isMemberStartVoice;
        }

        public void setIsMemberStartVoice(String isMemberStartVoice) {
            this.isMemberStartVoice = isMemberStartVoice;
        }

        public String getIsNoMemberStartVoice() {
            return isNoMemberStartVoice;
        }

        public void setIsNoMemberStartVoice(String isNoMemberStartVoice) {
            this.isNoMemberStartVoice = isNoMemberStartVoice;
        }

        public String getStartVoiceFile() {
            return startVoiceFile;
        }

        public void setStartVoiceFile(String startVoiceFile) {
            this.startVoiceFile = startVoiceFile;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        public static class ResBean {

            /**
             * id and voiceId are separate int fields, and nothing here keeps them equal or
             * related.
             */
            public int id;
            public int isAudition;
            public int isListened;
            public int isOldVoice;
            /**
             * Direct access uses the name qCloudUrl while the accessors spell it QCloudUrl; both
             * read and write this one field.
             */
            public String qCloudUrl;
            /**
             * Uses the same package-level ShareInfoBean type as ArticleListBean, so share data can
             * be passed between the two beans without conversion.
             */
            public ShareInfoBean shareInfo;
            public String title;
            public int voiceId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsAudition() {
                return isAudition;
            }

            public void setIsAudition(int isAudition) {
                this.isAudition = isAudition;
            }

            public int getIsListened() {
                return isListened;
            }

            public void setIsListened(int isListened) {
                this.isListened = isListened;
            }

            public int getIsOldVoice() {
                return isOldVoice;
            }

            public void setIsOldVoice(int isOldVoice) {
                this.isOldVoice = isOldVoice;
            }

            public String getQCloudUrl() {
                return qCloudUrl;
            }

            public void setQCloudUrl(String qCloudUrl) {
                this.qCloudUrl = qCloudUrl;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getVoiceId() {
                return voiceId;
            }

            public void setVoiceId(int voiceId) {
                this.voiceId = voiceId;
            }

        }
    }
}
