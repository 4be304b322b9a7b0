/*
 * Holds a response (int code, message and data block) whose data block gives company display
 * strings, two image path strings and a list of template entries. Each template has an id, a
 * title, a background image string and an integer width and heigth. These classes only store
 * values: fields are public, getters return the stored references unchanged, and no setter checks
 * its input. Int fields read 0 until set, and the template list stays null until it is assigned.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class PosterListBean implements IResult {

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

    public static class ResponseDataBean {

        /**
         * The image fields hold path strings exactly as given, and nothing here loads or resolves
         * them.
         */
        public String companyLogoImagePath;
        public String companyName;
        public String wxQrCodeImagePath;
        public List<TemplatesBean> templates;

        public String getCompanyLogoImagePath() {
            return companyLogoImagePath;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getWxQrCodeImagePath() {
            return wxQrCodeImagePath;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
         */
        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        public void setCompanyLogoImagePath(String companyLogoImagePath) {
            this.companyLogoImagePath = companyLogoImagePath;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setWxQrCodeImagePath(String wxQrCodeImagePath) {
            this.wxQrCodeImagePath = wxQrCodeImagePath;
        }

        public void setTemplates(List<TemplatesBean> templates) {
            this.templates = templates;
        }

        /**
         * One template entry. Its numbers are independent, so width and heigth are not checked
         * against each other or against the background image.
         */
        public static class TemplatesBean {

            /**
             * Spelled heigth in the field, the getter and the setter alike, so code that reaches
             * it by name must use this spelling.
             */
            public int heigth;
            public int id;
            public String posterBgImage;
            public String posterTitle;
            public int width;

            public int getHeigth() {
                return heigth;
            }

            public int getId() {
                return id;
            }

            public String getPosterBgImage() {
                return posterBgImage;
            }

            public String getPosterTitle() {
                return posterTitle;
            }

            public int getWidth() {
                return width;
            }

            public void setHeigth(int heigth) {
                this.heigth = heigth;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPosterBgImage(String posterBgImage) {
                this.posterBgImage = posterBgImage;
            }

            public void setPosterTitle(String posterTitle) {
                this.posterTitle = posterTitle;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
