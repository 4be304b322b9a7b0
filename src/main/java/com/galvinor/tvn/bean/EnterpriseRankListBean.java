package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the supplier ranking list; no screen reads it yet.
 */
public class EnterpriseRankListBean implements IResult {
}
