package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Result of adding or replying to a car comment: the comment as saved.
 */
public class CommentResultBean implements IResult {

    /**
     * The saved comment has the same type as the entries of the car comment list, so it can go
     * straight into that list.
     */
    public CarCommentBean.DataBean.CommentBean value;

    public CarCommentBean.DataBean.CommentBean getValue() {
        return value;
    }
}
