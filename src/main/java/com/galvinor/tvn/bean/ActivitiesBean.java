package com.galvinor.tvn.bean;

/**
 * One activity in a member category; the same entry the activity search returns.
 */
public class ActivitiesBean extends FindActivityEntity.ResponseDataBean.ListBean {
}
