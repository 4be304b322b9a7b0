/*
 * Describes a comment that may carry child comments of the same type, so a thread forms a tree of
 * these objects. Only some values have setters; the rest are set through the public fields.
 */
package com.galvinor.tvn.bean;

import java.util.List;

/**
 * One comment row of an article or vote; a footer row repeats the time, id and thumbs of its
 * comment.
 */
public class ArticleCommentBean {

    public int id;
    public int userId;
    public String nickName;
    public String fileName;
    public String commentContent;
    public String replyNickName;
    public int replyRootID;
    public int levelNum;
    public String approveTimeStr;
    public int isThumb;
    public int thumpUpCount;
    /**
     * Child comments use this same class, so nesting can go to any depth. Nothing here initializes
     * the list, so it stays null unless it is assigned.
     */
    public List<ArticleCommentBean> list;
    /**
     * Set through setCommentFooter. There is no getter, so readers use the public field.
     */
    public boolean isCommentFooter;

    public void setCommentFooter(boolean isCommentFooter) {
        this.isCommentFooter = isCommentFooter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public int getReplyRootID() {
        return replyRootID;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public String getApproveTimeStr() {
        return approveTimeStr;
    }

    public void setApproveTimeStr(String approveTimeStr) {
        this.approveTimeStr = approveTimeStr;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getThumpUpCount() {
        return thumpUpCount;
    }

    public void setThumpUpCount(int thumpUpCount) {
        this.thumpUpCount = thumpUpCount;
    }

    public List<ArticleCommentBean> getList() {
        return list;
    }
}
