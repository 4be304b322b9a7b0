package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the tag view by tab category; no screen reads it yet.
 */
public class TabCategoryBean implements IResult {
}
