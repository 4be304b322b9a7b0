/*
 * Holds a response made of an int code, a message string and a payload of five dictionaries, each
 * a name plus a list of title/values string pairs. The types carry no logic: every getter returns
 * its field and every setter assigns the value as given, with no checks or copies. Since the
 * fields are also public, the accessors and direct field access read and write the same state. No
 * call order is needed, and an object stays usable with any field left at its default.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Top-level wrapper; as an IResult it can be passed wherever that interface is expected. An int
 * code that was never set reads 0, which can't be told apart from a code of 0 that was set on
 * purpose.
 */
public class MoreSiftBean implements IResult {

    public int responseCode;
    /**
     * Null until set, so a chain such as getResponseData().getExportDic().getList() has to check
     * each level for null before going deeper.
     */
    public ResponseDataBean responseData;
    public String responseMessage;

    /**
     * The accessors below hand back and store the exact references passed, so a caller that
     * changes a returned object changes this response too.
     */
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
     * Groups the five dictionaries; each slot is independent and can be null on its own while the
     * others are filled.
     */
    public static class ResponseDataBean {

        /**
         * Each of these fields has its own dictionary type even though all five share one shape,
         * so one can't be assigned to another; moving data between them means copying listName and
         * each title/values pair by hand.
         */
        public ComapnyTypeDicBean comapnyTypeDic;
        public ExportDicBean exportDic;
        public IatF16949DicBean iatF16949Dic;
        public RegisterCapitalDicBean registerCapitalDic;
        public YearEstabishedDicBean yearEstabishedDic;

        public ComapnyTypeDicBean getComapnyTypeDic() {
            return comapnyTypeDic;
        }

        public ExportDicBean getExportDic() {
            return exportDic;
        }

        public IatF16949DicBean getIatF16949Dic() {
            return iatF16949Dic;
        }

        public RegisterCapitalDicBean getRegisterCapitalDic() {
            return registerCapitalDic;
        }

        public YearEstabishedDicBean getYearEstabishedDic() {
            return yearEstabishedDic;
        }

        public void setComapnyTypeDic(ComapnyTypeDicBean comapnyTypeDic) {
            this.comapnyTypeDic = comapnyTypeDic;
        }

        public void setExportDic(ExportDicBean exportDic) {
            this.exportDic = exportDic;
        }

        public void setIatF16949Dic(IatF16949DicBean iatF16949Dic) {
            this.iatF16949Dic = iatF16949Dic;
        }

        public void setRegisterCapitalDic(RegisterCapitalDicBean registerCapitalDic) {
            this.registerCapitalDic = registerCapitalDic;
        }

        public void setYearEstabishedDic(YearEstabishedDicBean yearEstabishedDic) {
            this.yearEstabishedDic = yearEstabishedDic;
        }

        /**
         * Layout shared by all five dictionary types: listName names the dictionary and list holds
         * its entries in the order they were stored. The list may be null or empty, and nothing
         * here rejects duplicate entries.
         */
        public static class ComapnyTypeDicBean {

            public String listName;
            public List<ListBean> list;

            public String getListName() {
                return listName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setListName(String listName) {
                this.listName = listName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Entry holding a title and a values string, both stored verbatim and either possibly
             * null; nothing here parses values, so any format inside it is left to the callers.
             */
            public static class ListBean {

                public String title;
                public String values;

                public String getTitle() {
                    return title;
                }

                public String getValues() {
                    return values;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValues(String values) {
                    this.values = values;
                }
            }
        }

        /**
         * Second copy of the dictionary shape; its ListBean is a separate nested type from
         * ComapnyTypeDicBean.ListBean, so a List of one is not a List of the other.
         */
        public static class ExportDicBean {

            public String listName;
            public List<ListBean> list;

            public String getListName() {
                return listName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setListName(String listName) {
                this.listName = listName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Same two strings as the other entry types, stored without change.
             */
            public static class ListBean {

                public String title;
                public String values;

                public String getTitle() {
                    return title;
                }

                public String getValues() {
                    return values;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValues(String values) {
                    this.values = values;
                }
            }
        }

        /**
         * Third copy of the dictionary shape, with its own separate entry type.
         */
        public static class IatF16949DicBean {

            public String listName;
            public List<ListBean> list;

            public String getListName() {
                return listName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setListName(String listName) {
                this.listName = listName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                public String title;
                public String values;

                public String getTitle() {
                    return title;
                }

                public String getValues() {
                    return values;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValues(String values) {
                    this.values = values;
                }
            }
        }

        /**
         * Fourth copy of the dictionary shape; entries keep their stored order, and a null list
         * stays null rather than becoming empty.
         */
        public static class RegisterCapitalDicBean {

            public String listName;
            public List<ListBean> list;

            public String getListName() {
                return listName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setListName(String listName) {
                this.listName = listName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Entry type for this dictionary only; it has the same fields as the other four but
             * can't be mixed with them.
             */
            public static class ListBean {

                public String title;
                public String values;

                public String getTitle() {
                    return title;
                }

                public String getValues() {
                    return values;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValues(String values) {
                    this.values = values;
                }
            }
        }

        /**
         * Fifth copy of the dictionary shape, independent of the other four slots in
         * ResponseDataBean.
         */
        public static class YearEstabishedDicBean {

            public String listName;
            public List<ListBean> list;

            public String getListName() {
                return listName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setListName(String listName) {
                this.listName = listName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Last entry type; title and values are stored and returned unchanged.
             */
            public static class ListBean {

                public String title;
                public String values;

                public String getTitle() {
                    return title;
                }

                public String getValues() {
                    return values;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setValues(String values) {
                    this.values = values;
                }
            }
        }
    }
}
