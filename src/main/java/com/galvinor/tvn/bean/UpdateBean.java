package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Response of the app update logs; no screen reads it yet.
 */
public class UpdateBean implements IResult {
}
