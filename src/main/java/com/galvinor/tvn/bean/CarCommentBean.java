/*
 * Holds one page of car-model comments: each DataBean pairs a top comment with its replies, and
 * dataCount is a separate count. Only the top comment and its author, addressee and tag are
 * Parcelable, so a CommentBean can travel with its nested objects, while replies and the page
 * itself cannot. CommentBean writes its three nested objects with writeParcelable and reads them
 * back with readParcelable using each class's loader, so the layouts of those classes sit inside
 * its own. Replies use their own pair of user classes, unrelated to the comment's user class, that
 * hold the same four values.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.util.List;

/**
 * One page of comments on a car model, each with its replies, and the comment count.
 */
public class CarCommentBean implements IResult {

    /**
     * Stored separately from data, so it need not equal data.size().
     */
    public int dataCount;
    public List<DataBean> data;

    public int getDataCount() {
        return dataCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment and its replies.
     */
    public static class DataBean {

        public CommentBean comment;
        public List<ReplysBean> replys;

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public void setReplys(List<ReplysBean> replys) {
            this.replys = replys;
        }

        /**
         * The comment itself; it is handed back from the add-comment screen in an Intent.
         */
        public static class CommentBean implements Parcelable {

            /**
             * id and timeStamp are longs and are parcelled with writeLong and readLong. Changing
             * either type means changing both parcel methods together.
             */
            public long id;
            public String commentContent;
            public long timeStamp;
            public int likeCount;
            public boolean isLiked;
            public UserBean user;
            public UserBean toUser;
            public TipBean tip;

            public long getId() {
                return id;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public long getTimeStamp() {
                return timeStamp;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isIsLiked() {
                return isLiked;
            }

            public void setIsLiked(boolean isLiked) {
                this.isLiked = isLiked;
            }

            public UserBean getUser() {
                return user;
            }

            public UserBean getToUser() {
                return toUser;
            }

            public TipBean getTip() {
                return tip;
            }

            public CommentBean() {
            }

            /**
             * Reads in writeToParcel's order: id, content, time, like count, liked flag, and then
             * author, addressee and tag. Each nested object is rebuilt with its own class's loader
             * so that the Parcel can find its CREATOR.
             */
            protected CommentBean(Parcel in) {
                id = in.readLong();
                commentContent = in.readString();
                timeStamp = in.readLong();
                likeCount = in.readInt();
                // The boolean travels as a byte. Any non-zero byte reads back as true, which
                // matches the 1 written for true.
                isLiked = in.readByte() != 0;
                // writeParcelable accepts null and readParcelable returns null for it, so user,
                // toUser and tip can each be absent after a round trip.
                user = in.readParcelable(UserBean.class.getClassLoader());
                toUser = in.readParcelable(UserBean.class.getClassLoader());
                tip = in.readParcelable(TipBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(commentContent);
                dest.writeLong(timeStamp);
                dest.writeInt(likeCount);
                dest.writeByte((byte) (isLiked ? 1 : 0));
                // The caller's flags are passed on to each nested object.
                dest.writeParcelable(user, flags);
                dest.writeParcelable(toUser, flags);
                dest.writeParcelable(tip, flags);
            }

            /**
             * Parcelable requires this static field, and readers of a parcelled CommentBean locate
             * it to rebuild the object.
             */
            public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
                @Override
                public CommentBean createFromParcel(Parcel in) {
                    return new CommentBean(in);
                }

                @Override
                public CommentBean[] newArray(int size) {
                    return new CommentBean[size];
                }
            };

            /**
             * A comment's author or addressee.
             */
            public static class UserBean implements Parcelable {

                public int id;
                public int userId;
                public String nickName;
                public String avatar;

                public int getId() {
                    return id;
                }

                public int getUserId() {
                    return userId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public UserBean() {
                }

                /**
                 * Reads two ints and then two strings, mirroring writeToParcel. CommentBean embeds
                 * this object, so this order is also part of CommentBean's parcel.
                 */
                protected UserBean(Parcel in) {
                    id = in.readInt();
                    userId = in.readInt();
                    nickName = in.readString();
                    avatar = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeInt(userId);
                    dest.writeString(nickName);
                    dest.writeString(avatar);
                }

                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) {
                        return new UserBean(in);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };
            }

            /**
             * The tag the comment was filed under.
             */
            public static class TipBean implements Parcelable {

                /**
                 * Only the id is stored and parcelled, so a tag rebuilt from a parcel carries no
                 * name or count.
                 */
                public int id;

                public int getId() {
                    return id;
                }

                public TipBean() {
                }

                /**
                 * Reads the single int that writeToParcel wrote.
                 */
                protected TipBean(Parcel in) {
                    id = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                }

                public static final Creator<TipBean> CREATOR = new Creator<TipBean>() {
                    @Override
                    public TipBean createFromParcel(Parcel in) {
                        return new TipBean(in);
                    }

                    @Override
                    public TipBean[] newArray(int size) {
                        return new TipBean[size];
                    }
                };
            }
        }

        /**
         * One reply; replyTo is 0 for a reply to the comment and non-zero for a reply to a reply.
         */
        public static class ReplysBean {

            /**
             * Reply ids are longs, like the comment ids above.
             */
            public long id;
            public long replyTo;
            public String commentContent;
            /**
             * Inside ReplysBean the name UserBean resolves to the nested ReplysBean.UserBean, not
             * to CommentBean.UserBean. The two are unrelated types, so an object of one cannot be
             * assigned to a field of the other.
             */
            public UserBean user;
            /**
             * Declared as ToUserBean, a subclass, so a ToUserBean value also works wherever a
             * reply's UserBean is expected.
             */
            public ToUserBean toUser;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getReplyTo() {
                return replyTo;
            }

            public void setReplyTo(long replyTo) {
                this.replyTo = replyTo;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public ToUserBean getToUser() {
                return toUser;
            }

            public void setToUser(ToUserBean toUser) {
                this.toUser = toUser;
            }

            /**
             * The reply's author.
             */
            public static class UserBean {

                public String nickName;
                public String avatar;
                public int id;
                public int userId;

                /**
                 * Leaves all four fields at their defaults: null strings and zero ids.
                 */
                public UserBean() {
                }

                /**
                 * ToUserBean passes its arguments to this constructor in the same order.
                 * Reordering the two strings in one signature but not the other would swap
                 * nickName and avatar without a compile error.
                 */
                public UserBean(String nickName, String avatar, int id, int userId) {
                    this.nickName = nickName;
                    this.avatar = avatar;
                    this.id = id;
                    this.userId = userId;
                }

                public String getNickName() {
                    return nickName;
                }

                public int getUserId() {
                    return userId;
                }
            }

            /**
             * The user a reply answers.
             */
            public static class ToUserBean extends UserBean {

                /**
                 * Adds no fields or methods. The subclass only gives the addressee its own type
                 * while keeping UserBean's four values.
                 */
                public ToUserBean() {
                }

                public ToUserBean(String nickName, String avatar, int id, int userId) {
                    super(nickName, avatar, id, userId);
                }
            }
        }
    }
}
