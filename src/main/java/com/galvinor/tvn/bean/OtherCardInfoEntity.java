/*
 * Wraps a card-profile response: a code, a message and a ResponseDataBean holding thirty-two
 * values for one person and their company, including contact details, two card images, visibility
 * flags and per-category counts. Field names start with a capital letter and the accessors mirror
 * them exactly, so the boolean getters come out as isIsX. As in the other envelopes, every value
 * is a public field behind pass-through accessors, with no checks and no derived values.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Declaring IResult lets this envelope be passed wherever that type is accepted; it contributes no
 * logic of its own.
 */
public class OtherCardInfoEntity implements IResult {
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

    /**
     * Static nested, so it can be built and held without an OtherCardInfoEntity.
     */
    public static class ResponseDataBean {
        /**
         * Status and type codes are bare ints whose meanings are not defined in this class; each
         * reads 0 when unset.
         */
        public int CompanyState;
        public int CardBackType;
        public int CompanyID;
        /**
         * The two card image values are independent strings, so either can be null while the other
         * is set.
         */
        public String CardImage2;
        public String CardImage1;
        /**
         * Defaults to false when unset, as do IsShowEmail, IsShowMobile and IsShowFullName.
         */
        public boolean IsSeniorAccount;
        public String MainProduct;
        public int MemberType;
        public String Address;
        /**
         * Kept as its own flag; nothing here ties it to whether Email is null or empty.
         */
        public boolean IsShowEmail;
        public String NickName;
        public String MainTypicClient;
        public int CompanyMemberType;
        public String Email;
        public String Company;
        public String CompanyDescription;
        public String SendImg;
        public boolean IsShowMobile;
        public String Job;
        public String Department;
        public String LogoImagePath;
        /**
         * A plain int id, separate from Id and CompanyID; none of the three is derived from
         * another.
         */
        public int SendUserId;
        public String Name;
        public boolean IsShowFullName;
        public String Mobile;
        public int Id;
        public int ResolveStatus;
        /**
         * The five counts are plain ints with no link to any list; they start at 0 and accept any
         * value, negative included.
         */
        public int EquipmentCount;
        public int HonorCount;
        public int CertificateCount;
        public int ProductCount;
        public int PatentCount;

        public int getCompanyState() {
            return CompanyState;
        }

        public int getCardBackType() {
            return CardBackType;
        }

        public int getCompanyID() {
            return CompanyID;
        }

        public String getCardImage2() {
            return CardImage2;
        }

        public String getCardImage1() {
            return CardImage1;
        }

        /**
         * Boolean accessors put the is prefix in front of the field name, so IsSeniorAccount is
         * read by isIsSeniorAccount.
         */
        public boolean isIsSeniorAccount() {
            return IsSeniorAccount;
        }

        public String getMainProduct() {
            return MainProduct;
        }

        public int getMemberType() {
            return MemberType;
        }

        public String getAddress() {
            return Address;
        }

        public boolean isIsShowEmail() {
            return IsShowEmail;
        }

        public String getNickName() {
            return NickName;
        }

        public String getMainTypicClient() {
            return MainTypicClient;
        }

        public int getCompanyMemberType() {
            return CompanyMemberType;
        }

        public String getEmail() {
            return Email;
        }

        public String getCompany() {
            return Company;
        }

        public String getCompanyDescription() {
            return CompanyDescription;
        }

        public String getSendImg() {
            return SendImg;
        }

        public boolean isIsShowMobile() {
            return IsShowMobile;
        }

        public String getJob() {
            return Job;
        }

        public String getDepartment() {
            return Department;
        }

        public String getLogoImagePath() {
            return LogoImagePath;
        }

        public int getSendUserId() {
            return SendUserId;
        }

        public String getName() {
            return Name;
        }

        public boolean isIsShowFullName() {
            return IsShowFullName;
        }

        public String getMobile() {
            return Mobile;
        }

        public int getId() {
            return Id;
        }

        public int getResolveStatus() {
            return ResolveStatus;
        }

        public int getEquipmentCount() {
            return EquipmentCount;
        }

        public int getHonorCount() {
            return HonorCount;
        }

        public int getCertificateCount() {
            return CertificateCount;
        }

        public int getProductCount() {
            return ProductCount;
        }

        public int getPatentCount() {
            return PatentCount;
        }

        /**
         * Each setter's parameter has the same capitalised name as its field, so the this
         * qualifier is what makes the assignment reach the field instead of the parameter.
         */
        public void setCompanyState(int CompanyState) {
            this.CompanyState = CompanyState;
        }

        public void setCardBackType(int CardBackType) {
            this.CardBackType = CardBackType;
        }

        public void setCompanyID(int CompanyID) {
            this.CompanyID = CompanyID;
        }

        public void setCardImage2(String CardImage2) {
            this.CardImage2 = CardImage2;
        }

        public void setCardImage1(String CardImage1) {
            this.CardImage1 = CardImage1;
        }

        public void setIsSeniorAccount(boolean IsSeniorAccount) {
            this.IsSeniorAccount = IsSeniorAccount;
        }

        public void setMainProduct(String MainProduct) {
            this.MainProduct = MainProduct;
        }

        public void setMemberType(int MemberType) {
            this.MemberType = MemberType;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setIsShowEmail(boolean IsShowEmail) {
            this.IsShowEmail = IsShowEmail;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setMainTypicClient(String MainTypicClient) {
            this.MainTypicClient = MainTypicClient;
        }

        public void setCompanyMemberType(int CompanyMemberType) {
            this.CompanyMemberType = CompanyMemberType;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public void setCompanyDescription(String CompanyDescription) {
            this.CompanyDescription = CompanyDescription;
        }

        public void setSendImg(String SendImg) {
            this.SendImg = SendImg;
        }

        public void setIsShowMobile(boolean IsShowMobile) {
            this.IsShowMobile = IsShowMobile;
        }

        public void setJob(String Job) {
            this.Job = Job;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        public void setLogoImagePath(String LogoImagePath) {
            this.LogoImagePath = LogoImagePath;
        }

        public void setSendUserId(int SendUserId) {
            this.SendUserId = SendUserId;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setIsShowFullName(boolean IsShowFullName) {
            this.IsShowFullName = IsShowFullName;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setResolveStatus(int ResolveStatus) {
            this.ResolveStatus = ResolveStatus;
        }

        public void setEquipmentCount(int EquipmentCount) {
            this.EquipmentCount = EquipmentCount;
        }

        public void setHonorCount(int HonorCount) {
            this.HonorCount = HonorCount;
        }

        public void setCertificateCount(int CertificateCount) {
            this.CertificateCount = CertificateCount;
        }

        public void setProductCount(int ProductCount) {
            this.ProductCount = ProductCount;
        }

        public void setPatentCount(int PatentCount) {
            this.PatentCount = PatentCount;
        }
    }
}
