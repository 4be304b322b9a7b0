/*
 * Models a patent-detail response: a code, a message and a ResponseDataBean with identifying
 * numbers, title, abstract, agency, agent, dates, people held as single strings, one image plus an
 * image list, and a list of legal-history entries. Each history entry is a date and status pair.
 * All values are public fields read and written through pass-through accessors, with no parsing of
 * dates and no splitting of lists.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Implementing IResult lets this envelope be passed wherever that type is accepted.
 */
public class PatentDetailEntity implements IResult {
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
     * Static nested, so the payload can be built on its own and attached later with
     * setResponseData.
     */
    public static class ResponseDataBean {
        public String absInfo;
        public String agency;
        public String agent;
        /**
         * Dates are held as text, so ordering or comparing them needs parsing by the caller;
         * nothing here checks the format.
         */
        public String applicationDate;
        public String applicationNumber;
        /**
         * Despite the name this is one String, not a list; any separation between names stays in
         * the text as given.
         */
        public String assigneestringList;
        public int id;
        /**
         * Also a single String, so a caller that needs separate inventors must split it itself.
         */
        public String inventorStringList;
        /**
         * patentImage and patentImageList are kept apart; setting one does not fill or change the
         * other.
         */
        public String patentImage;
        public List<String> patentImageList;
        /**
         * Null until set; the setter keeps the caller's list reference, so readers see entries in
         * the order they were supplied.
         */
        public List<PatentLegalHistoryListBean> patentLegalHistoryList;
        public String publicationDate;
        public String publicationNumber;
        public String title;

        public String getAbsInfo() {
            return absInfo;
        }

        public String getAgency() {
            return agency;
        }

        public String getAgent() {
            return agent;
        }

        public String getApplicationDate() {
            return applicationDate;
        }

        public String getApplicationNumber() {
            return applicationNumber;
        }

        public String getAssigneestringList() {
            return assigneestringList;
        }

        public int getId() {
            return id;
        }

        public String getInventorStringList() {
            return inventorStringList;
        }

        public String getPatentImage() {
            return patentImage;
        }

        /**
         * Returns the stored list directly, so changes made through it affect this bean.
         */
        public List<String> getPatentImageList() {
            return patentImageList;
        }

        public List<PatentLegalHistoryListBean> getPatentLegalHistoryList() {
            return patentLegalHistoryList;
        }

        public String getPublicationDate() {
            return publicationDate;
        }

        public String getPublicationNumber() {
            return publicationNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setAbsInfo(String absInfo) {
            this.absInfo = absInfo;
        }

        public void setAgency(String agency) {
            this.agency = agency;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setApplicationDate(String applicationDate) {
            this.applicationDate = applicationDate;
        }

        public void setApplicationNumber(String applicationNumber) {
            this.applicationNumber = applicationNumber;
        }

        public void setAssigneestringList(String assigneestringList) {
            this.assigneestringList = assigneestringList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInventorStringList(String inventorStringList) {
            this.inventorStringList = inventorStringList;
        }

        public void setPatentImage(String patentImage) {
            this.patentImage = patentImage;
        }

        /**
         * Stores the given reference without copying, so a null argument clears the list back to
         * its unset state.
         */
        public void setPatentImageList(List<String> patentImageList) {
            this.patentImageList = patentImageList;
        }

        public void setPatentLegalHistoryList(List<PatentLegalHistoryListBean> patentLegalHistoryList) {
            this.patentLegalHistoryList = patentLegalHistoryList;
        }

        public void setPublicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
        }

        public void setPublicationNumber(String publicationNumber) {
            this.publicationNumber = publicationNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Static nested, so history entries can be built alone and collected into a list before
         * being passed to setPatentLegalHistoryList.
         */
        public static class PatentLegalHistoryListBean {
            public String date;
            public String status;

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
