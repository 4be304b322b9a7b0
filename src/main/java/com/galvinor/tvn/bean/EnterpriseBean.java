/*
 * Holds one page of the company list. The response carries a status code, message and payload, and
 * the payload carries the companies, an optional news entry and the id of the join page.
 * CompanyListBean is Parcelable so rows can pass between screens. NewsBean extends it, so the news
 * entry can sit in the same typed list as the companies, told apart by itemType. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * Response for one page of companies, with a news entry on the first page.
 */
public class EnterpriseBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    /**
     * One page of companies, the news entry shown above them, and the join page id.
     */
    public static class ResponseDataBean {

        public List<CompanyListBean> companyList;
        /**
         * Null when the response carries no news entry.
         */
        public NewsBean news;
        /**
         * Primitive, so an absent id reads as 0 rather than null.
         */
        public int companyApplyHtmlId;

        /**
         * Returns the stored list itself, possibly null. A caller that adds or removes rows
         * changes this same list.
         */
        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public NewsBean getNews() {
            return news;
        }

        public int getCompanyApplyHtmlId() {
            return companyApplyHtmlId;
        }

        /**
         * One company; itemType and isSelected are the list's own row type and selection.
         */
        public static class CompanyListBean implements Parcelable {

            public int companyID;
            public String companyName;
            public String logoImagePath;
            public String mainProduct;
            public String mainTypicClient;
            public int memberType;
            public String proBaseName;
            /**
             * statusTypeIcon and showRoomTagList may be null. writeStringList and
             * createStringArrayList carry a null list through as null.
             */
            public List<String> statusTypeIcon;
            public List<String> showRoomTagList;
            /**
             * itemType and isSelected are list state, not response data, but they are parceled
             * too. A row therefore keeps its type and selection when passed on.
             */
            public int itemType;
            public boolean isSelected;

            public int getCompanyID() {
                return companyID;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            /**
             * proBaseName has a getter but no setter, unlike the other company fields; it is still
             * parceled.
             */
            public String getProBaseName() {
                return proBaseName;
            }

            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }

            public void setStatusTypeIcon(List<String> statusTypeIcon) {
                this.statusTypeIcon = statusTypeIcon;
            }

            public List<String> getShowRoomTagList() {
                return showRoomTagList;
            }

            public void setShowRoomTagList(List<String> showRoomTagList) {
                this.showRoomTagList = showRoomTagList;
            }

            /**
             * Leaves every field at its default. It serves rows built in code and subclasses such
             * as NewsBean.
             */
            public CompanyListBean() {
            }

            /**
             * Reads the fields in the exact order and types writeToParcel writes them: an int,
             * four strings, an int, a string, two string lists, an int and a byte. Adding,
             * removing or reordering a field in one method without the other shifts every later
             * read and corrupts the object.
             */
            protected CompanyListBean(Parcel in) {
                companyID = in.readInt();
                companyName = in.readString();
                logoImagePath = in.readString();
                mainProduct = in.readString();
                mainTypicClient = in.readString();
                memberType = in.readInt();
                proBaseName = in.readString();
                statusTypeIcon = in.createStringArrayList();
                showRoomTagList = in.createStringArrayList();
                itemType = in.readInt();
                // The boolean comes back from a single byte. Any non-zero value reads as true,
                // which matches the 1 or 0 written in writeToParcel.
                isSelected = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                // 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // flags is not used. The write order here is the contract the Parcel constructor
                // reads back, so both must change together.
                dest.writeInt(companyID);
                dest.writeString(companyName);
                dest.writeString(logoImagePath);
                dest.writeString(mainProduct);
                dest.writeString(mainTypicClient);
                dest.writeInt(memberType);
                dest.writeString(proBaseName);
                dest.writeStringList(statusTypeIcon);
                dest.writeStringList(showRoomTagList);
                dest.writeInt(itemType);
                dest.writeByte((byte) (isSelected ? 1 : 0));
            }

            /**
             * CREATOR is the static field Android looks up to rebuild the object from a Parcel. It
             * always returns a plain CompanyListBean built by the constructor above.
             */
            public static final Creator<CompanyListBean> CREATOR = new Creator<CompanyListBean>() {
                @Override
                public CompanyListBean createFromParcel(Parcel in) {
                    return new CompanyListBean(in);
                }

                @Override
                public CompanyListBean[] newArray(int size) {
                    // Sizes a typed array for Parcel's array reads; every slot starts null.
                    return new CompanyListBean[size];
                }
            };
        }

        /**
         * A news or scene entry shown as a row among the companies.
         */
        public static class NewsBean extends CompanyListBean {

            public int sourceId;
            /**
             * categoryId has a setter but no getter, so it is read through the public field.
             */
            public int categoryId;
            public String title;
            public String describe;
            public String logo;
            /**
             * Held as an unparsed JSON string, and this class never reads inside it.
             */
            public String paramJson;

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getParamJson() {
                return paramJson;
            }

            public void setParamJson(String paramJson) {
                this.paramJson = paramJson;
            }
        }
    }
}
