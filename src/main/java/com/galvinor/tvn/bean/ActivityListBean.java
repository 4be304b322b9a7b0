package com.galvinor.tvn.bean;

/**
 * Response for one page of activities in a category; the same shape as the activity search.
 */
public class ActivityListBean extends FindActivityEntity {
}
