/*
 * Holds the content of the activity channel page from one response: a result code and message plus
 * one data object. That object has a list for each section and one int, interviewClassId. Each
 * section uses its own nested bean type with only the fields that section shows. All lists stay
 * null unless the response fills them, and int fields default to 0.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response for the activity channel page: topics, interviews, reports, videos and the knowledge
 * base.
 */
public class ActivityChannelListBean implements IResult {

    /**
     * The result code is kept as an int; this bean does not check it.
     */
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
     * The channel page's sections.
     */
    public static class ResponseDataBean {

        /**
         * Any of these section lists can be null or empty, so check each one on its own before
         * iterating.
         */
        public List<ActivityReportsBean> activityReports;
        public List<KnowledgeBaseBean> knowledgeBase;
        public List<WonderfulVideosBean> wonderfulVideos;
        /**
         * One value for the whole interviews section, not a field on each interview.
         */
        public int interviewClassId;
        public List<InterviewsBean> interviews;
        public List<TopicsBean> topics;

        public List<ActivityReportsBean> getActivityReports() {
            return activityReports;
        }

        public List<KnowledgeBaseBean> getKnowledgeBase() {
            return knowledgeBase;
        }

        public List<WonderfulVideosBean> getWonderfulVideos() {
            return wonderfulVideos;
        }

        public int getInterviewClassId() {
            return interviewClassId;
        }

        public List<InterviewsBean> getInterviews() {
            return interviews;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * One activity report article.
         */
        public static class ActivityReportsBean {

            public int id;
            public String title;
            public String author;
            public String issueTimeStr;
            /**
             * A list of image paths for each report, while AppliedListBean uses a single String
             * with the same field name.
             */
            public List<String> logoImagePath;
            /**
             * Counts are plain ints and are 0 when the response leaves them out.
             */
            public int commentCount;
            public int thumbsCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getIssueTimeStr() {
                return issueTimeStr;
            }

            public List<String> getLogoImagePath() {
                return logoImagePath;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getThumbsCount() {
                return thumbsCount;
            }
        }

        /**
         * One interview video.
         */
        public static class InterviewsBean {

            /**
             * Interviews carry one image string, videoLogo, instead of the image path list that
             * the other sections use.
             */
            public int id;
            public String title;
            public String videoLogo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoLogo() {
                return videoLogo;
            }
        }

        /**
         * One knowledge base entry.
         */
        public static class KnowledgeBaseBean {

            /**
             * Knowledge base entries have no id, only a title and image paths.
             */
            public String title;
            public List<String> logoImagePath;

            public String getTitle() {
                return title;
            }

            public List<String> getLogoImagePath() {
                return logoImagePath;
            }
        }

        /**
         * One topic, opened as a special topic page.
         */
        public static class TopicsBean {

            public int id;
            public String title;
            public List<String> logoImagePath;
            /**
             * Like ActivityBannerBean.ResponseDataBean, each topic carries its own detailUrl,
             * sourceType and shareInfo.
             */
            public String detailUrl;
            public int sourceType;
            public ShareInfoBean shareInfo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getLogoImagePath() {
                return logoImagePath;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public int getSourceType() {
                return sourceType;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }
        }

        /**
         * One highlight video.
         */
        public static class WonderfulVideosBean {

            public int id;
            public String title;
            public List<String> logoImagePath;
            /**
             * Kept as an int; it is 0 when the response leaves it out.
             */
            public int videoDuration;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getLogoImagePath() {
                return logoImagePath;
            }

            public int getVideoDuration() {
                return videoDuration;
            }
        }
    }
}
