/*
 * Holds one voice item as a flat set of public fields: ids tying it to an article, a title, an
 * audio URL and source type, plus three int fields for gif state, play state and play progress
 * that any holder can overwrite through the plain setters. Unlike the response envelopes beside
 * it, it has no code or message wrapper.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class NewsVoiceBean implements IResult {

    public int articleFlashId;
    public int bindArticleId;
    public String title;
    public String voiceQCloudUrl;
    public int voiceSourceType;
    /**
     * These three fields default to 0 and have no range checks, so any int, negatives included, is
     * stored as given.
     */
    public int gifState;
    public int playState;
    public int playProgress;

    public int getArticleFlashId() {
        return articleFlashId;
    }

    public int getBindArticleId() {
        return bindArticleId;
    }

    public int getGifState() {
        return gifState;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public int getPlayState() {
        return playState;
    }

    public String getTitle() {
        return title;
    }

    public String getVoiceQCloudUrl() {
        return voiceQCloudUrl;
    }

    public int getVoiceSourceType() {
        return voiceSourceType;
    }

    public void setArticleFlashId(int articleFlashId) {
        this.articleFlashId = articleFlashId;
    }

    public void setBindArticleId(int bindArticleId) {
        this.bindArticleId = bindArticleId;
    }

    public void setGifState(int gifState) {
        this.gifState = gifState;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoiceQCloudUrl(String voiceQCloudUrl) {
        this.voiceQCloudUrl = voiceQCloudUrl;
    }

    public void setVoiceSourceType(int voiceSourceType) {
        this.voiceSourceType = voiceSourceType;
    }
}
