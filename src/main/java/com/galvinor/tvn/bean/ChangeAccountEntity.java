/*
 * Carries a response code and a list of accounts, each with an id, a name and four int flags.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the accounts of the user's company that the user can switch to.
 */
public class ChangeAccountEntity implements IResult {

    public int responseCode;
    /**
     * Each entry is one account, in the order the response gives them.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One account.
     */
    public static class ResponseDataBean {

        public int userId;
        public String userName;
        /**
         * isMain, isApply, isHasCard and isRelease are ints, not booleans. This class does not
         * check or convert their values.
         */
        public int isMain;
        public int isApply;
        public int isHasCard;
        public int isRelease;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getIsMain() {
            return isMain;
        }

        public int getIsApply() {
            return isApply;
        }

        public int getIsHasCard() {
            return isHasCard;
        }

        public int getIsRelease() {
            return isRelease;
        }
    }
}
