/*
 * Holds a paged response whose payload carries a page count and two lists of card records, one of
 * MyNewCardListBean and one of NewCardListBean. Both record types share the same set of fields,
 * and NewCardListBean adds expandState, isNioUser and sendRemark. All the types are plain holders
 * whose getters return fields and whose setters assign them directly. Because every field is
 * public, the accessors and direct field access touch the same state. The two lists are
 * independent: nothing here links an entry in one to an entry in the other or keeps either one
 * sorted.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Top-level wrapper passed on as an IResult; it does no work of its own beyond storing the code,
 * payload and message.
 */
public class MyCollectionCardListEntity implements IResult {

    /**
     * Reads 0 when never set, since int fields default to 0, so an absent code and a code of 0
     * look the same.
     */
    public int responseCode;
    /**
     * Null until set; callers must check it before reading either card list.
     */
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

    /**
     * Payload of one page; the two lists and pageCount are set separately, and nothing keeps them
     * consistent with each other.
     */
    public static class ResponseDataBean {

        /**
         * Stored exactly as given. Nothing checks it against the size of either list, so a page
         * count of 3 alongside a list of 10 entries is kept as is.
         */
        public int pageCount;
        /**
         * Both lists default to null rather than empty, so a loop over getMyNewCardList() or
         * getNewCardList() needs a null check first.
         */
        public List<MyNewCardListBean> myNewCardList;
        public List<NewCardListBean> newCardList;

        /**
         * These getters return the live list references, so adding to or removing from a returned
         * list changes this payload directly.
         */
        public int getPageCount() {
            return pageCount;
        }

        public List<MyNewCardListBean> getMyNewCardList() {
            return myNewCardList;
        }

        public List<NewCardListBean> getNewCardList() {
            return newCardList;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setMyNewCardList(List<MyNewCardListBean> myNewCardList) {
            this.myNewCardList = myNewCardList;
        }

        public void setNewCardList(List<NewCardListBean> newCardList) {
            this.newCardList = newCardList;
        }

        /**
         * Record type of the first list. It shares its field set with NewCardListBean but is a
         * separate type, so an instance of one can't go into the other's list without copying each
         * field.
         */
        public static class MyNewCardListBean {

            /**
             * The numeric fields are primitives and read 0 when absent, so a count of 0 and a
             * missing count look the same. id and cardId are separate fields, and nothing here
             * ties one to the other.
             */
            public int cardBackType;
            public String cardContent;
            public int cardId;
            /**
             * Declared as Object, so any value type can be stored. A caller has to test with
             * instanceof before casting, or a ClassCastException follows when the stored value has
             * another type.
             */
            public Object cardImage;
            public int certificateCount;
            public Object companyDescription;
            public int companyID;
            public Object companyImg;
            public int companyMemberType;
            public String companyName;
            public int companyState;
            public String department;
            public int equipmentCount;
            public int id;
            /**
             * The only boolean in this type. Its getter is named isIsSeniorAccount and its setter
             * setIsSeniorAccount, so any code that looks accessors up by name must use those exact
             * spellings.
             */
            public boolean isSeniorAccount;
            public String job;
            public Object logoImagePath;
            public Object mainProduct;
            public Object mainTypicClient;
            public int memberType;
            public String name;
            public int patentCount;
            public int productCount;
            public int receiveUserId;
            /**
             * resolveDate is an Object while sendDate is a String, so one piece of code can't
             * compare or format both without first checking the runtime type of resolveDate.
             */
            public Object resolveDate;
            public int resolveStatus;
            public String sendDate;
            public String sendImg;
            public int sendUserId;
            /**
             * Kept as a String and never converted here; compared as text, "9" sorts after "10",
             * so parse it before any numeric use.
             */
            public String unixData;

            /**
             * The accessors below map one to one onto the fields above with no conversion. Each
             * getter returns exactly what its setter last stored or what was written straight to
             * the public field.
             */
            public int getCardBackType() {
                return cardBackType;
            }

            public String getCardContent() {
                return cardContent;
            }

            public int getCardId() {
                return cardId;
            }

            public Object getCardImage() {
                return cardImage;
            }

            public int getCertificateCount() {
                return certificateCount;
            }

            public Object getCompanyDescription() {
                return companyDescription;
            }

            public int getCompanyID() {
                return companyID;
            }

            public Object getCompanyImg() {
                return companyImg;
            }

            public int getCompanyMemberType() {
                return companyMemberType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getCompanyState() {
                return companyState;
            }

            public String getDepartment() {
                return department;
            }

            public int getEquipmentCount() {
                return equipmentCount;
            }

            public int getId() {
                return id;
            }

            /**
             * Uses the is prefix twice because the field name already starts with is; the value is
             * the plain boolean field.
             */
            public boolean isIsSeniorAccount() {
                return isSeniorAccount;
            }

            public String getJob() {
                return job;
            }

            /**
             * Getters typed Object hand back whatever was stored, including null, and callers must
             * cast the result themselves.
             */
            public Object getLogoImagePath() {
                return logoImagePath;
            }

            public Object getMainProduct() {
                return mainProduct;
            }

            public Object getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public String getName() {
                return name;
            }

            public int getPatentCount() {
                return patentCount;
            }

            public int getProductCount() {
                return productCount;
            }

            public int getReceiveUserId() {
                return receiveUserId;
            }

            public Object getResolveDate() {
                return resolveDate;
            }

            public int getResolveStatus() {
                return resolveStatus;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getSendImg() {
                return sendImg;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public String getUnixData() {
                return unixData;
            }

            /**
             * Setters assign without checks: negative counts, a null name and an empty string are
             * all stored unchanged.
             */
            public void setCardBackType(int cardBackType) {
                this.cardBackType = cardBackType;
            }

            public void setCardContent(String cardContent) {
                this.cardContent = cardContent;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public void setCardImage(Object cardImage) {
                this.cardImage = cardImage;
            }

            public void setCertificateCount(int certificateCount) {
                this.certificateCount = certificateCount;
            }

            public void setCompanyDescription(Object companyDescription) {
                this.companyDescription = companyDescription;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyImg(Object companyImg) {
                this.companyImg = companyImg;
            }

            public void setCompanyMemberType(int companyMemberType) {
                this.companyMemberType = companyMemberType;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyState(int companyState) {
                this.companyState = companyState;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setEquipmentCount(int equipmentCount) {
                this.equipmentCount = equipmentCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Pairs with isIsSeniorAccount; both act on the same isSeniorAccount field.
             */
            public void setIsSeniorAccount(boolean isSeniorAccount) {
                this.isSeniorAccount = isSeniorAccount;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setLogoImagePath(Object logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setMainProduct(Object mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(Object mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPatentCount(int patentCount) {
                this.patentCount = patentCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public void setReceiveUserId(int receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            /**
             * Accepts any object, so one record may hold a String here while another record in the
             * same list holds a different type.
             */
            public void setResolveDate(Object resolveDate) {
                this.resolveDate = resolveDate;
            }

            public void setResolveStatus(int resolveStatus) {
                this.resolveStatus = resolveStatus;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setSendImg(String sendImg) {
                this.sendImg = sendImg;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            /**
             * Stores the text as given; no format is enforced.
             */
            public void setUnixData(String unixData) {
                this.unixData = unixData;
            }
        }

        /**
         * Record type of the second list: the same fields as MyNewCardListBean plus expandState,
         * isNioUser and sendRemark, with the same accessor pattern and the same defaults of 0,
         * false and null.
         */
        public static class NewCardListBean {

            public int cardBackType;
            public String cardContent;
            public int cardId;
            public Object cardImage;
            public int certificateCount;
            public Object companyDescription;
            public int companyID;
            public Object companyImg;
            public int companyMemberType;
            public String companyName;
            public int companyState;
            public String department;
            public int equipmentCount;
            /**
             * Any int set through setExpandState is kept; nothing here limits it to particular
             * values.
             */
            public int expandState;
            public int id;
            /**
             * isNioUser is an int while isSeniorAccount is a boolean, so they can't be tested the
             * same way. isNioUser needs an explicit comparison, and its getter uses the get
             * prefix, not is.
             */
            public int isNioUser;
            public boolean isSeniorAccount;
            public String job;
            public Object logoImagePath;
            public Object mainProduct;
            public Object mainTypicClient;
            public int memberType;
            public String name;
            public int patentCount;
            public int productCount;
            public int receiveUserId;
            public Object resolveDate;
            public int resolveStatus;
            public String sendDate;
            public String sendImg;
            /**
             * Only this type has sendRemark; copying a NewCardListBean into a MyNewCardListBean
             * drops it, along with expandState and isNioUser.
             */
            public String sendRemark;
            public int sendUserId;
            public String unixData;

            public int getCardBackType() {
                return cardBackType;
            }

            public String getCardContent() {
                return cardContent;
            }

            public int getCardId() {
                return cardId;
            }

            public Object getCardImage() {
                return cardImage;
            }

            public int getCertificateCount() {
                return certificateCount;
            }

            public Object getCompanyDescription() {
                return companyDescription;
            }

            public int getCompanyID() {
                return companyID;
            }

            public Object getCompanyImg() {
                return companyImg;
            }

            public int getCompanyMemberType() {
                return companyMemberType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getCompanyState() {
                return companyState;
            }

            public String getDepartment() {
                return department;
            }

            public int getEquipmentCount() {
                return equipmentCount;
            }

            /**
             * Returns 0 when the value was never set, the same as an explicit 0.
             */
            public int getExpandState() {
                return expandState;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the raw int; callers decide what each value means.
             */
            public int getIsNioUser() {
                return isNioUser;
            }

            /**
             * Same double is prefix as in MyNewCardListBean, reading the boolean field directly.
             */
            public boolean isIsSeniorAccount() {
                return isSeniorAccount;
            }

            public String getJob() {
                return job;
            }

            public Object getLogoImagePath() {
                return logoImagePath;
            }

            public Object getMainProduct() {
                return mainProduct;
            }

            public Object getMainTypicClient() {
                return mainTypicClient;
            }

            public int getMemberType() {
                return memberType;
            }

            public String getName() {
                return name;
            }

            public int getPatentCount() {
                return patentCount;
            }

            public int getProductCount() {
                return productCount;
            }

            public int getReceiveUserId() {
                return receiveUserId;
            }

            public Object getResolveDate() {
                return resolveDate;
            }

            public int getResolveStatus() {
                return resolveStatus;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getSendImg() {
                return sendImg;
            }

            /**
             * Returns null when never set, unlike the int getters, which return 0.
             */
            public String getSendRemark() {
                return sendRemark;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public String getUnixData() {
                return unixData;
            }

            /**
             * Setters store each argument verbatim; none of them updates another field, so setting
             * cardId leaves id untouched.
             */
            public void setCardBackType(int cardBackType) {
                this.cardBackType = cardBackType;
            }

            public void setCardContent(String cardContent) {
                this.cardContent = cardContent;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public void setCardImage(Object cardImage) {
                this.cardImage = cardImage;
            }

            public void setCertificateCount(int certificateCount) {
                this.certificateCount = certificateCount;
            }

            public void setCompanyDescription(Object companyDescription) {
                this.companyDescription = companyDescription;
            }

            public void setCompanyID(int companyID) {
                this.companyID = companyID;
            }

            public void setCompanyImg(Object companyImg) {
                this.companyImg = companyImg;
            }

            public void setCompanyMemberType(int companyMemberType) {
                this.companyMemberType = companyMemberType;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyState(int companyState) {
                this.companyState = companyState;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setEquipmentCount(int equipmentCount) {
                this.equipmentCount = equipmentCount;
            }

            /**
             * Overwrites the previous state with any int.
             */
            public void setExpandState(int expandState) {
                this.expandState = expandState;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Takes an int, not a boolean, to match the field's type.
             */
            public void setIsNioUser(int isNioUser) {
                this.isNioUser = isNioUser;
            }

            public void setIsSeniorAccount(boolean isSeniorAccount) {
                this.isSeniorAccount = isSeniorAccount;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setLogoImagePath(Object logoImagePath) {
                this.logoImagePath = logoImagePath;
            }

            public void setMainProduct(Object mainProduct) {
                this.mainProduct = mainProduct;
            }

            public void setMainTypicClient(Object mainTypicClient) {
                this.mainTypicClient = mainTypicClient;
            }

            public void setMemberType(int memberType) {
                this.memberType = memberType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPatentCount(int patentCount) {
                this.patentCount = patentCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public void setReceiveUserId(int receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            public void setResolveDate(Object resolveDate) {
                this.resolveDate = resolveDate;
            }

            public void setResolveStatus(int resolveStatus) {
                this.resolveStatus = resolveStatus;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setSendImg(String sendImg) {
                this.sendImg = sendImg;
            }

            /**
             * Null and empty strings are stored as given.
             */
            public void setSendRemark(String sendRemark) {
                this.sendRemark = sendRemark;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public void setUnixData(String unixData) {
                this.unixData = unixData;
            }
        }
    }
}
