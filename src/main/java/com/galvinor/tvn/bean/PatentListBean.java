/*
 * Holds one patent row as flat public fields with pass-through accessors: an int id, kind code,
 * title, publication number and the publication date both as text and as a long. Nothing keeps the
 * two date forms in step, so setting one leaves the other unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

public class PatentListBean implements IResult {

    public String kindCode;
    public int patentId;
    public String publicationDate;
    /**
     * A long, so values past 2,147,483,647, which would overflow an int, still fit; it reads 0
     * when unset.
     */
    public long publicationDateTimeInt;
    public String publicationNumber;
    public String title;

    public String getKindCode() {
        return kindCode;
    }

    public int getPatentId() {
        return patentId;
    }

    public String getPublicationDate() {
        return publicationDate;
    }



    public long getPublicationDateTimeInt() {
        return publicationDateTimeInt;
    }

    public String getPublicationNumber() {
        return publicationNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setPatentId(int patentId) {
        this.patentId = patentId;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public void setPublicationDateTimeInt(long publicationDateTimeInt) {
        this.publicationDateTimeInt = publicationDateTimeInt;
    }

    public void setPublicationNumber(String publicationNumber) {
        this.publicationNumber = publicationNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
