/*
 * Holds a company's detail record: a response code and message around a ResponseDataBean that
 * groups a free-text description with two nested beans, ServiceInfoBean and BusinessInfoBean.
 * Reading goes from the outer object to getResponseData and then into either nested bean, and each
 * step may be null until it is set. Every value in the nested beans is a String, so no parsing,
 * range check or conversion happens here. Each accessor reads or overwrites one field and does
 * nothing more.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * Implements IResult with no added methods, so it can be handed to code written against that
 * interface.
 */
public class CompanyDetailEntity implements IResult {

    /**
     * Starts at 0 when never assigned; this class gives no meaning to any particular code value.
     */
    public int responseCode;
    /**
     * Null until set. Callers reaching serviceInfo or businessInfo must check this first, and then
     * check the nested bean.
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

    /**
     * Keeps the passed reference, so the bean is shared with the caller rather than copied.
     */
    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Payload of the detail record. Its three fields are independent, so one may be set while the
     * others stay null.
     */
    public static class ResponseDataBean {

        public ServiceInfoBean serviceInfo;
        /**
         * Plain text kept exactly as given, with no trimming or length limit.
         */
        public String companyDescription;
        public BusinessInfoBean businessInfo;

        public ServiceInfoBean getServiceInfo() {
            return serviceInfo;
        }

        public String getCompanyDescription() {
            return companyDescription;
        }

        public BusinessInfoBean getBusinessInfo() {
            return businessInfo;
        }

        public void setServiceInfo(ServiceInfoBean serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public void setCompanyDescription(String companyDescription) {
            this.companyDescription = companyDescription;
        }

        public void setBusinessInfo(BusinessInfoBean businessInfo) {
            this.businessInfo = businessInfo;
        }

        /**
         * Thirteen String fields, each with one getter and one setter. None depends on another, so
         * setting one never changes the rest.
         */
        public static class ServiceInfoBean {

            public String rdSiff;
            public String totalAssets;
            public String mainProcess;
            public String abilityOfDrawingOrSamples;
            public String companyArea;
            /**
             * Stored as a String rather than a boolean, so whatever text arrives is kept, and any
             * test of it must compare text.
             */
            public String isExport;
            public String certification;
            public String isSychronizedDev;
            public String annualCapacity;
            /**
             * Kept as text like every field here, so comparing two values with compareTo orders
             * them as text: for example, "9" sorts after "10" because '9' is greater than '1'. Any
             * numeric use needs parsing by the caller.
             */
            public String annualTurnover;
            public String abilityOf3D;
            public String exportMarket;
            public String annualValue;

            public String getRdSiff() {
                return rdSiff;
            }

            public String getTotalAssets() {
                return totalAssets;
            }

            public String getMainProcess() {
                return mainProcess;
            }

            public String getAbilityOfDrawingOrSamples() {
                return abilityOfDrawingOrSamples;
            }

            public String getCompanyArea() {
                return companyArea;
            }

            /**
             * Returns the raw text; an absent value comes back as null.
             */
            public String getIsExport() {
                return isExport;
            }

            public String getCertification() {
                return certification;
            }

            public String getIsSychronizedDev() {
                return isSychronizedDev;
            }

            public String getAnnualCapacity() {
                return annualCapacity;
            }

            public String getAnnualTurnover() {
                return annualTurnover;
            }

            public String getAbilityOf3D() {
                return abilityOf3D;
            }

            public String getExportMarket() {
                return exportMarket;
            }

            public String getAnnualValue() {
                return annualValue;
            }

            public void setRdSiff(String rdSiff) {
                this.rdSiff = rdSiff;
            }

            public void setTotalAssets(String totalAssets) {
                this.totalAssets = totalAssets;
            }

            public void setMainProcess(String mainProcess) {
                this.mainProcess = mainProcess;
            }

            public void setAbilityOfDrawingOrSamples(String abilityOfDrawingOrSamples) {
                this.abilityOfDrawingOrSamples = abilityOfDrawingOrSamples;
            }

            public void setCompanyArea(String companyArea) {
                this.companyArea = companyArea;
            }

            public void setIsExport(String isExport) {
                this.isExport = isExport;
            }

            public void setCertification(String certification) {
                this.certification = certification;
            }

            public void setIsSychronizedDev(String isSychronizedDev) {
                this.isSychronizedDev = isSychronizedDev;
            }

            public void setAnnualCapacity(String annualCapacity) {
                this.annualCapacity = annualCapacity;
            }

            public void setAnnualTurnover(String annualTurnover) {
                this.annualTurnover = annualTurnover;
            }

            public void setAbilityOf3D(String abilityOf3D) {
                this.abilityOf3D = abilityOf3D;
            }

            public void setExportMarket(String exportMarket) {
                this.exportMarket = exportMarket;
            }

            public void setAnnualValue(String annualValue) {
                this.annualValue = annualValue;
            }
        }

        /**
         * Second nested group. Again every field is a String and none is validated.
         */
        public static class BusinessInfoBean {

            /**
             * Held as text, so no range or date check applies to it.
             */
            public String yearEstabished;
            public String streetAddress;
            public String registerCapital;
            public String companyType;
            /**
             * Held as text; code that expects an integer must parse it and handle text that does
             * not parse.
             */
            public String numberOfEmployess;

            public String getYearEstabished() {
                return yearEstabished;
            }

            public String getStreetAddress() {
                return streetAddress;
            }

            public String getRegisterCapital() {
                return registerCapital;
            }

            public String getCompanyType() {
                return companyType;
            }

            public String getNumberOfEmployess() {
                return numberOfEmployess;
            }

            public void setYearEstabished(String yearEstabished) {
                this.yearEstabished = yearEstabished;
            }

            public void setStreetAddress(String streetAddress) {
                this.streetAddress = streetAddress;
            }

            public void setRegisterCapital(String registerCapital) {
                this.registerCapital = registerCapital;
            }

            public void setCompanyType(String companyType) {
                this.companyType = companyType;
            }

            /**
             * Overwrites the previous value; passing null clears it.
             */
            public void setNumberOfEmployess(String numberOfEmployess) {
                this.numberOfEmployess = numberOfEmployess;
            }
        }
    }
}
