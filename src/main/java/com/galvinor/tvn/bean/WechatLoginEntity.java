/*
 * Carries five String values for a login user. They are set together through the single
 * constructor and can be changed later through setters. Unlike the other beans in this package
 * listing, it does not implement IResult and has no no-argument constructor.
 */
package com.galvinor.tvn.bean;

public class WechatLoginEntity {
    public String openid;
    public String unionId;
    public String nickname;
    public String headImgUrl;
    public String sex;

    /**
     * All five parameters are Strings, so arguments passed in the wrong order still compile and
     * are stored silently; the order is openid, unionId, nickname, headImgUrl, sex.
     */
    public WechatLoginEntity(String openid, String unionId, String nickname, String headImgUrl, String sex) {
        this.openid = openid;
        this.unionId = unionId;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
