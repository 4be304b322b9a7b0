package com.galvinor.tvn.bean;

/**
 * One user in a company's share ranking: who shared and how often.
 */
public class EnterpriseShareListBean {

    public String fullName;
    public String headImage;
    /**
     * counts is 0 when absent, which looks the same as a user who never shared.
     */
    public int counts;

    public String getFullName() {
        return fullName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getCounts() {
        return counts;
    }
}
