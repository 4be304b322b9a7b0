/*
 * Holds a bottom tab setup, wrapped with a response code and message and implementing IResult. The
 * data nests three levels deep: ResponseDataBean holds one BottomTabBean, which holds the shared
 * icon archive string, font colors, version and a list of TabsBean entries. Any step of that chain
 * can be null, so code that reads a tab list has to check responseData, bottomTab and tabs in
 * turn.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class BottomTabInfoBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        public BottomTabBean bottomTab;

        public BottomTabBean getBottomTab() {
            return bottomTab;
        }

        public void setBottomTab(BottomTabBean bottomTab) {
            this.bottomTab = bottomTab;
        }

        public static class BottomTabBean {

            /**
             * One string for the whole bar, separate from the per-tab icon strings in TabsBean.
             */
            public String iconZip;
            /**
             * Font colors are set once for all tabs, whereas icons are set per tab.
             */
            public String selectFontColor;
            public String unSelectFontColor;
            /**
             * Kept as an opaque string; nothing in this class compares or parses versions.
             */
            public String version;
            /**
             * The list reference is stored and returned as is, so changes made through getTabs()
             * show in this bean.
             */
            public List<TabsBean> tabs;

            public String getIconZip() {
                return iconZip;
            }

            public String getSelectFontColor() {
                return selectFontColor;
            }

            public List<TabsBean> getTabs() {
                return tabs;
            }

            public String getUnSelectFontColor() {
                return unSelectFontColor;
            }

            public String getVersion() {
                return version;
            }

            public void setIconZip(String iconZip) {
                this.iconZip = iconZip;
            }

            public void setSelectFontColor(String selectFontColor) {
                this.selectFontColor = selectFontColor;
            }

            public void setTabs(List<TabsBean> tabs) {
                this.tabs = tabs;
            }

            public void setUnSelectFontColor(String unSelectFontColor) {
                this.unSelectFontColor = unSelectFontColor;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            /**
             * Each tab names its own selected, unselected and up icons, all as strings; the class
             * does not check that any of them is present.
             */
            public static class TabsBean {

                public String tabName;
                public String tabSelectIcon;
                public String tabUnSelectIcon;
                /**
                 * Unlike the other two icon fields, it has no selected or unselected counterpart.
                 */
                public String upIcon;

                public String getTabName() {
                    return tabName;
                }

                public String getTabSelectIcon() {
                    return tabSelectIcon;
                }

                public String getTabUnSelectIcon() {
                    return tabUnSelectIcon;
                }

                public String getUpIcon() {
                    return upIcon;
                }

                public void setTabName(String tabName) {
                    this.tabName = tabName;
                }

                public void setTabSelectIcon(String tabSelectIcon) {
                    this.tabSelectIcon = tabSelectIcon;
                }

                public void setTabUnSelectIcon(String tabUnSelectIcon) {
                    this.tabUnSelectIcon = tabUnSelectIcon;
                }

                public void setUpIcon(String upIcon) {
                    this.upIcon = upIcon;
                }
            }
        }
    }
}
