package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the mail suffix check; no screen reads it yet.
 */
public class CheckResultBean implements IResult {
}
