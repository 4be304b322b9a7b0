/*
 * Holds one response as an int code, a message and a nested ResponseDataBean, each public field
 * also reachable through a plain getter and setter. ResponseDataBean in turn owns two image
 * descriptors and a ShareInfoBean reference. The outer class, ResponseDataBean and both image
 * classes implement IResult. No method validates, copies or derives anything, so a value read back
 * is the value last stored, and an unset field reads as 0 for int or null for references.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

/**
 * The fields are public and the accessors add no logic, so writing a field directly has the same
 * effect as calling its setter.
 */
public class AdvertisementEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * Stays null until set, so a chained call such as getResponseData().getTitle() throws a
     * NullPointerException unless it is checked first.
     */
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

    /**
     * Carries the advert payload. All ints default to 0 and all strings and objects to null, so
     * these fields alone can't tell a missing value from an explicit 0.
     */
    public static class ResponseDataBean implements IResult {

        public int advertType;
        public String circularImageFile;
        public String description;
        public String params;
        public FileName1Bean fileName1;
        public FileName2Bean fileName2;
        /**
         * Declared as Object, so it keeps whatever instance is assigned. Readers need an
         * instanceof check before casting, because no type is enforced here.
         */
        public Object content;
        public String title;
        public String url;
        public String defaultFileName;
        public String popupImageFile;
        public int sourceId;
        public int showTime;
        /**
         * isShowModule and isSkip are ints rather than booleans. Nothing limits them to 0 and 1,
         * so any int set here is kept as is.
         */
        public int isShowModule;
        /**
         * This unqualified name resolves to a top-level ShareInfoBean in this package, not to the
         * class nested in AllArticleTagBean.ResponseDataBean, so the two types are not
         * interchangeable.
         */
        public ShareInfoBean shareInfo;
        public int isSkip;
        /**
         * The field, its getter and its setter all share this spelling, and renaming one without
         * the others breaks the pairing between them.
         */
        public int moduleVaule;
        public int sourceType;

        public int getAdvertType() {
            return advertType;
        }

        public String getCircularImageFile() {
            return circularImageFile;
        }

        public Object getContent() {
            return content;
        }

        public String getDefaultFileName() {
            return defaultFileName;
        }

        public String getDescription() {
            return description;
        }

        public FileName1Bean getFileName1() {
            return fileName1;
        }

        public FileName2Bean getFileName2() {
            return fileName2;
        }

        public int getIsShowModule() {
            return isShowModule;
        }

        public int getIsSkip() {
            return isSkip;
        }

        public int getModuleVaule() {
            return moduleVaule;
        }

        public String getParams() {
            return params;
        }

        public String getPopupImageFile() {
            return popupImageFile;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public int getShowTime() {
            return showTime;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdvertType(int advertType) {
            this.advertType = advertType;
        }

        public void setCircularImageFile(String circularImageFile) {
            this.circularImageFile = circularImageFile;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setDefaultFileName(String defaultFileName) {
            this.defaultFileName = defaultFileName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFileName1(FileName1Bean fileName1) {
            this.fileName1 = fileName1;
        }

        public void setFileName2(FileName2Bean fileName2) {
            this.fileName2 = fileName2;
        }

        public void setIsShowModule(int isShowModule) {
            this.isShowModule = isShowModule;
        }

        public void setIsSkip(int isSkip) {
            this.isSkip = isSkip;
        }

        public void setModuleVaule(int moduleVaule) {
            this.moduleVaule = moduleVaule;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPopupImageFile(String popupImageFile) {
            this.popupImageFile = popupImageFile;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Holds the width, height and path of one image. FileName2Bean has the same three members
         * but is a separate type, so an instance of one can't be assigned to a field of the other.
         */
        public static class FileName1Bean implements IResult {

            public int height;
            public int width;
            public String path;

            public int getHeight() {
                return height;
            }

            public String getPath() {
                return path;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Has the same members as FileName1Bean in a different declaration order, which has no
         * effect on the accessors.
         */
        public static class FileName2Bean implements IResult {

            public int width;
            public String path;
            public int height;

            public int getHeight() {
                return height;
            }

            public String getPath() {
                return path;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
