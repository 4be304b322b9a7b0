/*
 * Models a response carrying one contact card: names, job title, e-mail, logo, location, street
 * address, a master user id, two boolean flags and two phone entries. Each phone entry pairs a
 * string value with an int isAuthorized field. All accessors pass values through, and nothing here
 * checks that any field is filled.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class ShowRoomContactInfoEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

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
         * CompanyPhoneBean and ContactPhoneNumBean have identical fields but are separate types,
         * so a value of one cannot be assigned to a field of the other.
         */
        public CompanyPhoneBean companyPhone;
        public String contactJobTitle;
        public String contactName;
        public ContactPhoneNumBean contactPhoneNum;
        public String contactUserEmail;
        public String contactUserLogo;
        /**
         * The boolean fields keep an is prefix, while their accessors follow the bean convention
         * for booleans (isCardCompleted() and setCardCompleted), so the bean property is
         * cardCompleted but the field is isCardCompleted, and mapping by field and mapping by
         * accessor see different names.
         */
        public boolean isCardCompleted;
        public boolean isSalesPerson;
        public String location;
        public int masterUserID;
        /**
         * streetAddress and location are separate strings, and neither is built from the other.
         */
        public String streetAddress;

        public CompanyPhoneBean getCompanyPhone() {
            return companyPhone;
        }

        public String getContactJobTitle() {
            return contactJobTitle;
        }

        public String getContactName() {
            return contactName;
        }

        public ContactPhoneNumBean getContactPhoneNum() {
            return contactPhoneNum;
        }

        public String getContactUserEmail() {
            return contactUserEmail;
        }

        public String getContactUserLogo() {
            return contactUserLogo;
        }

        public String getLocation() {
            return location;
        }

        public int getMasterUserID() {
            return masterUserID;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public boolean isCardCompleted() {
            return isCardCompleted;
        }

        public boolean isSalesPerson() {
            return isSalesPerson;
        }

        public void setCardCompleted(boolean cardCompleted) {
            // The parameter is named cardCompleted, so the bare field name is unambiguous and
            // needs no this prefix.
            isCardCompleted = cardCompleted;
        }

        public void setCompanyPhone(CompanyPhoneBean companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setContactJobTitle(String contactJobTitle) {
            this.contactJobTitle = contactJobTitle;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhoneNum(ContactPhoneNumBean contactPhoneNum) {
            this.contactPhoneNum = contactPhoneNum;
        }

        public void setContactUserEmail(String contactUserEmail) {
            this.contactUserEmail = contactUserEmail;
        }

        public void setContactUserLogo(String contactUserLogo) {
            this.contactUserLogo = contactUserLogo;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMasterUserID(int masterUserID) {
            this.masterUserID = masterUserID;
        }

        public void setSalesPerson(boolean salesPerson) {
            isSalesPerson = salesPerson;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        public static class CompanyPhoneBean {

            /**
             * An int rather than a boolean, and no value is checked here, so value may be set
             * whatever isAuthorized holds.
             */
            public int isAuthorized;
            public String value;

            public int getIsAuthorized() {
                return isAuthorized;
            }

            public String getValue() {
                return value;
            }

            public void setIsAuthorized(int isAuthorized) {
                this.isAuthorized = isAuthorized;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class ContactPhoneNumBean {

            /**
             * As in CompanyPhoneBean, value and isAuthorized are set independently; nothing hides
             * value when isAuthorized holds any particular number.
             */
            public int isAuthorized;
            public String value;

            public int getIsAuthorized() {
                return isAuthorized;
            }

            public String getValue() {
                return value;
            }

            public void setIsAuthorized(int isAuthorized) {
                this.isAuthorized = isAuthorized;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
