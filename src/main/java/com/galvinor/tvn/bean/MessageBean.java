/*
 * Holds a paged notification response: a code and message around one ResponseDataBean, which
 * carries a page count and a list of notification entries, each with a nested content object. That
 * content may in turn hold a Card, a User and a PurchaseInfo. Every level is a plain holder whose
 * getters and setters only read or write public fields. A caller reaches the data by walking
 * getResponseData(), getNotificationlist(), getContent() and then the inner objects, checking each
 * reference for null along the way.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MessageBean implements IResult {

    /**
     * Both values are stored as given; nothing here checks that a code accompanies non-null
     * responseData.
     */
    public int responseCode;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns a single holder object rather than a list; a null result means nothing has been
     * stored in responseData.
     */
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

    public ResponseDataBean responseData;
    /**
     * Static nested, so a ResponseDataBean can be created without an outer MessageBean.
     */
    public static class ResponseDataBean {
        /**
         * pageCount is stored as given; nothing here relates it to the size of notificationlist or
         * to a current page number, so a page holding 10 entries can sit beside a pageCount of 0.
         */
        public int pageCount;
        public List<NotificationlistBean> notificationlist;

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the list reference itself, so edits to it are visible through this holder.
         */
        public List<NotificationlistBean> getNotificationlist() {
            return notificationlist;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setNotificationlist(List<NotificationlistBean> notificationlist) {
            this.notificationlist = notificationlist;
        }

        public static class NotificationlistBean {
            /**
             * unixData and postTime are both plain Strings; this class neither parses them nor
             * checks one against the other.
             */
            public String unixData;
            /**
             * This type is an int, while ContentBean.type is a String; the two are separate fields
             * and nothing links their values.
             */
            public int type;
            public String postTime;
            /**
             * Null until set, so each notification must be null-checked before its content fields
             * are read.
             */
            public ContentBean content;

            public String getUnixData() {
                return unixData;
            }

            public int getType() {
                return type;
            }

            public String getPostTime() {
                return postTime;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setUnixData(String unixData) {
                this.unixData = unixData;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            /**
             * Gathers ids, names and titles together with three optional nested objects. Any
             * reference field may be null on a given instance, since nothing here sets defaults or
             * requires any field to be filled.
             */
            public static class ContentBean {
                /**
                 * titleID, id and authorID are primitive ints that read 0 when unset, so an unset
                 * value cannot be told apart from a stored 0.
                 */
                public int titleID;
                public Card card;
                public int id;
                public String type;
                public String authorName;
                public String title;
                /**
                 * title, titleName and name are three separate strings with no fallback between
                 * them; each getter returns null for whichever one was never set.
                 */
                public String titleName;
                public String name;
                /**
                 * user, card and purchaseInfo are independent, so any combination of them may be
                 * present on one content object.
                 */
                public User user;
                public int authorID;
                public PurchaseInfo purchaseInfo;
                public String template;

                public int getTitleID() {
                    return titleID;
                }

                public Card getCard() {
                    return card;
                }

                public int getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitleName() {
                    return titleName;
                }

                public String getName() {
                    return name;
                }

                public User getUser() {
                    return user;
                }

                public int getAuthorID() {
                    return authorID;
                }

                public PurchaseInfo getPurchaseInfo() {
                    return purchaseInfo;
                }

                public String getTemplate() {
                    return template;
                }

                public void setTitleID(int titleID) {
                    this.titleID = titleID;
                }

                public void setCard(Card card) {
                    this.card = card;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitleName(String titleName) {
                    this.titleName = titleName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setUser(User user) {
                    this.user = user;
                }

                public void setAuthorID(int authorID) {
                    this.authorID = authorID;
                }

                public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
                    this.purchaseInfo = purchaseInfo;
                }

                public void setTemplate(String template) {
                    this.template = template;
                }

                /**
                 * PurchaseInfo, User and Card are inner (non-static) classes, so by Java rules
                 * each instance is tied to an enclosing ContentBean. Code outside ContentBean must
                 * create one with the form content.new PurchaseInfo(), and a plain new
                 * PurchaseInfo() from a static context does not compile.
                 */
                public class PurchaseInfo {
                    public int purchaseID;
                    public String productName;
                    /**
                     * refusereason keeps this exact lowercase spelling in the field, getter and
                     * setter, so any code that looks the name up must match it.
                     */
                    public String refusereason;

                    public int getPurchaseID() {
                        return purchaseID;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public String getRefusereason() {
                        return refusereason;
                    }

                    public void setPurchaseID(int purchaseID) {
                        this.purchaseID = purchaseID;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }

                    public void setRefusereason(String refusereason) {
                        this.refusereason = refusereason;
                    }
                }

                /**
                 * This user's id and memberType start at 0, and nothing here links the id to
                 * Card.SendUserID or to ContentBean.authorID.
                 */
                public class User {
                    public int memberType;
                    public int id;

                    public String name;

                    public int getId() {
                        return id;
                    }

                    public int getMemberType() {
                        return memberType;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setMemberType(int memberType) {
                        this.memberType = memberType;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * SendMemberType and SendUserID begin with a capital letter, while their accessors
                 * are getSendMemberType and getSendUserID. By JavaBeans naming those accessors
                 * describe properties sendMemberType and sendUserID, so field-based and
                 * accessor-based lookups see different names.
                 */
                public class Card {
                    public int id;

                    public int SendMemberType;

                    public String sendName;

                    public int SendUserID;

                    public int getId() {
                        return id;
                    }

                    public int getSendMemberType() {
                        return SendMemberType;
                    }

                    public String getSendName() {
                        return sendName;
                    }

                    public int getSendUserID() {
                        return SendUserID;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * The parameter shadows the field of the same name, so the this. prefix is
                     * what makes the assignment reach the field.
                     */
                    public void setSendMemberType(int SendMemberType) {
                        this.SendMemberType = SendMemberType;
                    }

                    public void setSendName(String sendName) {
                        this.sendName = sendName;
                    }

                    public void setSendUserID(int SendUserID) {
                        this.SendUserID = SendUserID;
                    }
                }
            }
        }
    }
}
