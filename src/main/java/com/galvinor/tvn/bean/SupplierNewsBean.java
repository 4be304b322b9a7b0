/*
 * A plain record of one news line, with the article's id and title and the owning company's id and
 * name, plus a getter and setter for each of the four fields, so code can build or change one in
 * place.
 */
package com.galvinor.tvn.bean;

/**
 * One news line of a company's page.
 */
public class SupplierNewsBean {

    /**
     * Ints default to 0, so an unset id reads as 0.
     */
    public int articleId;
    public String title;
    public int companyId;
    public String companyName;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
