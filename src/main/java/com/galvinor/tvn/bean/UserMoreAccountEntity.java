package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the accounts bound to the same phone or email.
 */
public class UserMoreAccountEntity implements IResult {

    public int responseCode;
    /**
     * The getter returns this list itself. It is null whenever the payload lacked it, and no empty
     * list is substituted.
     */
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One account: its user id, used to switch to it, and its name.
     */
    public static class ResponseDataBean {

        /**
         * The same int that callers pass on when switching to this account.
         */
        public int userId;
        public String userName;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
