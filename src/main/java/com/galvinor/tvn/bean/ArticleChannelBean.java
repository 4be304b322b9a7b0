/*
 * Carries the user's channel layout so that its payload can be passed between Android components
 * as a Parcel. ResponseDataBean parcels its two lists through IsUseListBean, which in turn parcels
 * its sub-column list through ParentListBean, so the three write and read pairs form one nested
 * format. Each reading constructor must consume fields in exactly the order its writeToParcel
 * emits them, and reordering either side shifts every later value. Only the payload is Parcelable;
 * the outer response object is not.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * Response with the user's news channels: those in use and those not.
 */
public class ArticleChannelBean implements IResult {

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
     * The channels in use, in order, and the channels left out.
     */
    public static class ResponseDataBean implements Parcelable {

        /**
         * Both lists share one element type, so an entry can be moved from one list to the other
         * without conversion.
         */
        public List<IsUseListBean> isUseList;
        public List<IsUseListBean> isNotUseList;

        public List<IsUseListBean> getIsUseList() {
            return isUseList;
        }

        public void setIsUseList(List<IsUseListBean> isUseList) {
            this.isUseList = isUseList;
        }

        public List<IsUseListBean> getIsNotUseList() {
            return isNotUseList;
        }

        public void setIsNotUseList(List<IsUseListBean> isNotUseList) {
            this.isNotUseList = isNotUseList;
        }

        public ResponseDataBean() {
        }

        /**
         * Rebuilds the lists in the order writeToParcel wrote them: in-use first, then not-in-use.
         * A list that was written as null comes back as null rather than as an empty list.
         */
        protected ResponseDataBean(Parcel in) {
            isUseList = in.createTypedArrayList(IsUseListBean.CREATOR);
            isNotUseList = in.createTypedArrayList(IsUseListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are parcelled, so no content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This writing order defines the parcel layout: the in-use list must come before the
            // not-in-use list to match the constructor above.
            dest.writeTypedList(isUseList);
            dest.writeTypedList(isNotUseList);
        }

        /**
         * Parcelable requires this static CREATOR. The list reads above use IsUseListBean.CREATOR
         * in the same way to rebuild each element.
         */
        public static final Creator<ResponseDataBean> CREATOR = new Creator<ResponseDataBean>() {
            @Override
            public ResponseDataBean createFromParcel(Parcel in) {
                return new ResponseDataBean(in);
            }

            @Override
            public ResponseDataBean[] newArray(int size) {
                return new ResponseDataBean[size];
            }
        };

        /**
         * One channel; userId, seq and isUserDelete are set when the order is saved.
         */
        public static class IsUseListBean implements Parcelable {

            public int channelID;
            public int classId;
            public String className;
            public List<ParentListBean> parentList;
            public int isUserDelete;
            public String userId;
            public int seq;

            public int getChannelID() {
                return channelID;
            }

            public int getClassId() {
                return classId;
            }

            public String getClassName() {
                return className;
            }

            public List<ParentListBean> getParentList() {
                return parentList;
            }

            public void setParentList(List<ParentListBean> parentList) {
                this.parentList = parentList;
            }

            /**
             * isUserDelete, userId and seq have setters but no getters in this class, so their
             * values are read through the public fields or the parcel.
             */
            public void setIsUserDelete(int isUserDelete) {
                this.isUserDelete = isUserDelete;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public IsUseListBean() {
            }

            /**
             * Reads the seven fields in writeToParcel's order. Ints and strings alternate, so
             * swapping any two reads would hand later fields the wrong values.
             */
            protected IsUseListBean(Parcel in) {
                channelID = in.readInt();
                classId = in.readInt();
                className = in.readString();
                // The sub-column list is parcelled inside this entry, so ParentListBean's layout
                // is part of this entry's layout.
                parentList = in.createTypedArrayList(ParentListBean.CREATOR);
                isUserDelete = in.readInt();
                userId = in.readString();
                seq = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(channelID);
                dest.writeInt(classId);
                dest.writeString(className);
                dest.writeTypedList(parentList);
                dest.writeInt(isUserDelete);
                dest.writeString(userId);
                dest.writeInt(seq);
            }

            public static final Creator<IsUseListBean> CREATOR = new Creator<IsUseListBean>() {
                @Override
                public IsUseListBean createFromParcel(Parcel in) {
                    return new IsUseListBean(in);
                }

                @Override
                public IsUseListBean[] newArray(int size) {
                    return new IsUseListBean[size];
                }
            };

            /**
             * One sub-column of a channel.
             */
            public static class ParentListBean implements Parcelable {

                public int classId;
                public String className;

                public int getClassId() {
                    return classId;
                }

                public String getClassName() {
                    return className;
                }

                public ParentListBean() {
                }

                /**
                 * Reads classId and then className, matching writeToParcel below.
                 */
                protected ParentListBean(Parcel in) {
                    classId = in.readInt();
                    className = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(classId);
                    dest.writeString(className);
                }

                /**
                 * IsUseListBean's parcel constructor uses this to rebuild each sub-column.
                 */
                public static final Creator<ParentListBean> CREATOR = new Creator<ParentListBean>() {
                    @Override
                    public ParentListBean createFromParcel(Parcel in) {
                        return new ParentListBean(in);
                    }

                    @Override
                    public ParentListBean[] newArray(int size) {
                        return new ParentListBean[size];
                    }
                };
            }
        }
    }
}
