/*
 * Holds a response whose payload is a total count plus a list of company entries, and lets each
 * entry be flattened into an Android Parcel and rebuilt from one. writeToParcel, the Parcel
 * constructor used by CREATOR and readFromParcel all walk the same fixed sequence: an int, three
 * strings, an int, a string, a byte and two string lists. These three must be kept in step
 * whenever fields change. isSelected travels through the parcel but has no accessor, so it is
 * reached only through the public field.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

public class MyCollectionEnterpriseEntity implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * Stored as given, not derived from the list's size; it reads 0 when never set.
         */
        public int totalCount;
        public List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Company entry; it can cross Parcel boundaries, such as between Android components, with
         * the nine fields written in writeToParcel.
         */
        public static class ListBean implements Parcelable {

            public int companyID;
            public String companyName;
            public String mainProduct;
            public String mainTypicClient;
            public int memberType;
            /**
             * statusTypeIcon is declared before showRoomTagList but is parcelled after it; the
             * order that matters is the parcel order, not this declaration order.
             */
            public List<String> statusTypeIcon;
            public List<String> showRoomTagList;
            public String logoImagePath;

            /**
             * Has no getter or setter. It survives a parcel round trip as a single byte, 1 for
             * true and 0 for false.
             */
            public boolean isSelected;

            public int getCompanyID() {
                return companyID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getMainProduct() {
                return mainProduct;
            }

            public String getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public List<String> getStatusTypeIcon() {
                return statusTypeIcon;
            }

            public List<String> getShowRoomTagList() {
                return showRoomTagList;
            }

            public String getLogoImagePath() {
                return logoImagePath;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setMainProduct(String mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(String mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setStatusTypeIcon(List<String> statusTypeIcon) {
                this.statusTypeIcon = statusTypeIcon;
            }

            public void setShowRoomTagList(List<String> showRoomTagList) {
                this.showRoomTagList = showRoomTagList;
            }

            public void setLogoImagePath(String logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            /**
             * Reads in the exact order writeToParcel writes. Swapping any two reads would, for
             * example, put mainProduct's text into companyName, or read an int out of string data.
             */
            public ListBean(Parcel in) {
                companyID = in.readInt();
                companyName = in.readString();
                mainProduct = in.readString();
                mainTypicClient = in.readString();
                memberType = in.readInt();
                logoImagePath = in.readString();
                // Any non-zero byte counts as true, so only a written 0 restores false.
                isSelected = in.readByte() != 0;
                // A list written as null comes back as null, and an empty list comes back as an
                // empty ArrayList; the rebuilt lists are new objects, not the ones that were
                // written.
                showRoomTagList = in.createStringArrayList();
                statusTypeIcon = in.createStringArrayList();
            }

            /**
             * Leaves every field at its default: ints 0, references null, isSelected false.
             */
            public ListBean() {
            }

            /**
             * Required by the Parcelable contract. Android calls createFromParcel to rebuild an
             * entry and newArray to allocate arrays of entries, whose slots start out null.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 declares that the written data holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(companyID);
                dest.writeString(companyName);
                dest.writeString(mainProduct);
                dest.writeString(mainTypicClient);
                dest.writeInt(memberType);
                dest.writeString(logoImagePath);
                dest.writeByte((byte) (isSelected ? 1 : 0));
                dest.writeStringList(showRoomTagList);
                dest.writeStringList(statusTypeIcon);
            }

            /**
             * Repeats the constructor's reads to refill an existing instance. It overwrites every
             * parcelled field, so any values set before the call are lost.
             */
            public void readFromParcel(Parcel in) {
                companyID = in.readInt();
                companyName = in.readString();
                mainProduct = in.readString();
                mainTypicClient = in.readString();
                memberType = in.readInt();
                logoImagePath = in.readString();
                isSelected = in.readByte() != 0;
                showRoomTagList = in.createStringArrayList();
                statusTypeIcon = in.createStringArrayList();
            }

        }
    }
}
