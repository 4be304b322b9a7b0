/*
 * Empty class with no fields, methods or declared constructors.
 */
package com.galvinor.tvn.bean;

public class BaseCommentBean {
}
