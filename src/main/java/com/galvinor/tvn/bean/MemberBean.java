/*
 * Gathers into one flat object fields that MemberCategoryBean spreads over a category entry and
 * its commodities: category id and name, commodity id and name, logo, virtual file path, email,
 * yzDetailUrl, subTitle and a voice list. It adds an ActivitiesBean, an int type, an isEmptyObject
 * flag and endTimeStr. All fields are public and can also be reached through getters and setters
 * over the same storage, and no method checks or copies values.
 */
package com.galvinor.tvn.bean;

import java.util.List;

public class MemberBean {

    public int type;
    public String categoryId;
    public String categoryName;
    public String commodityId;
    public String commodityName;
    public String logo;
    public String virtualFilePath;
    public String email;
    /**
     * Uses the VoicesBean element type declared inside MemberCategoryBean, so a category's voices
     * list can be assigned here as the same reference without copying, and changes through either
     * holder show in both.
     */
    public List<MemberCategoryBean.ResponseDataBean.ListBean.VoicesBean> voicesList;
    public ActivitiesBean activitiesBean;
    public String subTitle;
    /**
     * Defaults to false. Under JavaBeans naming, the pair isEmptyObject and setEmptyObject
     * describes a property named emptyObject, while the public field itself is named
     * isEmptyObject.
     */
    public boolean isEmptyObject;
    public String yzDetailUrl;
    public String endTimeStr;

    public ActivitiesBean getActivitiesBean() {
        return activitiesBean;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getLogo() {
        return logo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getType() {
        return type;
    }

    public String getVirtualFilePath() {
        return virtualFilePath;
    }

    public List<MemberCategoryBean.ResponseDataBean.ListBean.VoicesBean> getVoicesList() {
        return voicesList;
    }

    public String getYzDetailUrl() {
        return yzDetailUrl;
    }

    public boolean isEmptyObject() {
        return isEmptyObject;
    }

    public void setActivitiesBean(ActivitiesBean activitiesBean) {
        this.activitiesBean = activitiesBean;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmptyObject(boolean emptyObject) {
        isEmptyObject = emptyObject;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVirtualFilePath(String virtualFilePath) {
        this.virtualFilePath = virtualFilePath;
    }

    public void setVoicesList(List<MemberCategoryBean.ResponseDataBean.ListBean.VoicesBean> voicesList) {
        this.voicesList = voicesList;
    }

    public void setYzDetailUrl(String yzDetailUrl) {
        this.yzDetailUrl = yzDetailUrl;
    }

    /**
     * Leaves every reference null, type zero and isEmptyObject false.
     */
    public MemberBean() {
    }

    /**
     * Fills nine fields; voicesList, subTitle, yzDetailUrl and endTimeStr stay null and
     * isEmptyObject stays false, so those must be set afterwards if needed.
     */
    public MemberBean(int type, String categoryId, String categoryName, String commodityId, String commodityName, String logo, String virtualFilePath, String email, ActivitiesBean activitiesBean) {
        this.type = type;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.logo = logo;
        this.virtualFilePath = virtualFilePath;
        this.email = email;
        this.activitiesBean = activitiesBean;
    }
}
