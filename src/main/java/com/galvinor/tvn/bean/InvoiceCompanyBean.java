package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is the company names matching what the user typed.
 */
public class InvoiceCompanyBean implements IResult {

    public int responseCode;
    /**
     * No initializer, so this stays null unless the parsed response sets it.
     */
    public List<String> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public List<String> getResponseData() {
        return responseData;
    }
}
