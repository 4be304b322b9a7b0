/*
 * Holds a product case response: an int code, a message and a data block describing one product.
 * The data block has id, name, company, image and code-image strings, an applet path, and four
 * nested groups for introduction text, parameters with a list of typical-match rows, the contact
 * person and share info. Only the data block and the types under it can go through an Android
 * Parcel. Each Parcelable type writes its fields in a fixed order in writeToParcel and reads them
 * back in that same order in readFromParcel. The data block embeds its four groups with
 * writeParcelable, so each group must keep its own CREATOR.
 */
package com.galvinor.tvn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import bean.IResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper itself implements neither Parcelable nor Serializable, so only its responseData can
 * be written to a Parcel.
 */
public class ProductCaseBean implements IResult {

        /**
         * Reads 0 until set, and nothing here interprets the value.
         */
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
         * The only Parcelable type at this level. It carries the product fields and nests the four
         * Parcelable groups declared below it.
         */
        public static class ResponseDataBean implements Parcelable {

            /**
             * Null until set, and also null after unparcelling if null was written.
             */
            public ContactDetailBean contactDetail;
            public String imagePath;
            public IntroductionBean introduction;
            public ParameterDetailBean parameterDetail;
            /**
             * A plain int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
             */
            public int productID;
            public String companyName;
            public String qrCodeImageUrl;
            public String productName;
            public ShareInfoBean shareInfo;
            /**
             * Neither written to nor read from the parcel, so a copy rebuilt through CREATOR has
             * this field null.
             */
            public String weChatAppletPath;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * explicit one keeps new ResponseDataBean() available.
             */
            public ResponseDataBean() {
            }

            /**
             * Fills every parcelled field through readFromParcel. The parcel must sit where a
             * matching writeToParcel began.
             */
            public ResponseDataBean(Parcel in) {
                readFromParcel(in);
            }

            public ContactDetailBean getContactDetail() {
                return contactDetail;
            }

            public String getImagePath() {
                return imagePath;
            }

            public IntroductionBean getIntroduction() {
                return introduction;
            }

            public ParameterDetailBean getParameterDetail() {
                return parameterDetail;
            }

            public int getProductID() {
                return productID;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getQrCodeImageUrl() {
                return qrCodeImageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public String getWeChatAppletPath() {
                return weChatAppletPath;
            }

            public void setContactDetail(ContactDetailBean contactDetail) {
                this.contactDetail = contactDetail;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setIntroduction(IntroductionBean introduction) {
                this.introduction = introduction;
            }

            public void setParameterDetail(ParameterDetailBean parameterDetail) {
                this.parameterDetail = parameterDetail;
            }

            public void setProductID(int productID) {
                this.productID = productID;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setQrCodeImageUrl(String qrCodeImageUrl) {
                this.qrCodeImageUrl = qrCodeImageUrl;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            public void setWeChatAppletPath(String weChatAppletPath) {
                this.weChatAppletPath = weChatAppletPath;
            }

            /**
             * Reads in exactly the order writeToParcel writes: the int id, four strings, then the
             * four nested objects. A Parcel has no field names, so reordering lines here without
             * reordering them there puts every later value into the wrong field.
             */
            public void readFromParcel(Parcel in) {
                productID = in.readInt();
                companyName = in.readString();
                imagePath = in.readString();
                productName = in.readString();
                qrCodeImageUrl = in.readString();
                // readParcelable reads the class name that writeParcelable stored and finds that
                // class's CREATOR through the given loader. Passing the nested type's own loader
                // lets that class be resolved, and an object written as null comes back as null.
                introduction = in.readParcelable(ProductCaseBean.ResponseDataBean.IntroductionBean.class.getClassLoader());
                parameterDetail = in.readParcelable(ProductCaseBean.ResponseDataBean.ParameterDetailBean.class.getClassLoader());
                contactDetail = in.readParcelable(ProductCaseBean.ResponseDataBean.ContactDetailBean.class.getClassLoader());
                shareInfo = in.readParcelable(ProductCaseBean.ResponseDataBean.ShareInfoBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                // 0 because none of the contents are file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(productID);
                dest.writeString(companyName);
                dest.writeString(imagePath);
                dest.writeString(productName);
                dest.writeString(qrCodeImageUrl);
                // writeParcelable records the object's class name before its contents, and for
                // null it writes only a null marker. That lets each nested group be null when
                // written and when read back.
                dest.writeParcelable(introduction, flags);
                dest.writeParcelable(parameterDetail, flags);
                dest.writeParcelable(contactDetail, flags);
                dest.writeParcelable(shareInfo, flags);
            }

            /**
             * The platform rebuilds a ResponseDataBean from a parcel with createFromParcel and
             * sizes typed arrays with newArray. It must stay public, static and named CREATOR for
             * the platform to find it.
             */
            public static final Creator<ResponseDataBean> CREATOR = new Creator<ResponseDataBean>() {
                @Override
                public ResponseDataBean createFromParcel(Parcel in) {
                    return new ResponseDataBean(in);
                }

                @Override
                public ResponseDataBean[] newArray(int size) {
                    return new ResponseDataBean[size];
                }
            };

            /**
             * The contact person: an int user id and three display strings, parcelled in that
             * order.
             */
            public static class ContactDetailBean implements Parcelable {

                public int userId;
                public String contactUserLogo;
                public String contactJobTitle;
                public String contactName;

                /**
                 * Kept for the same reason as the data block's no-argument constructor: the Parcel
                 * constructor would otherwise hide the implicit one.
                 */
                public ContactDetailBean() {
                }

                public ContactDetailBean(Parcel in) {
                    readFromParcel(in);
                }

                public int getUserId() {
                    return userId;
                }

                public String getContactUserLogo() {
                    return contactUserLogo;
                }

                public String getContactJobTitle() {
                    return contactJobTitle;
                }

                public String getContactName() {
                    return contactName;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setContactUserLogo(String contactUserLogo) {
                    this.contactUserLogo = contactUserLogo;
                }

                public void setContactJobTitle(String contactJobTitle) {
                    this.contactJobTitle = contactJobTitle;
                }

                public void setContactName(String contactName) {
                    this.contactName = contactName;
                }

                /**
                 * Must mirror writeToParcel: user id, then logo, job title and name.
                 */
                public void readFromParcel(Parcel in) {
                    // The id travels as a plain int, so an unset id arrives as 0.
                    userId = in.readInt();
                    contactUserLogo = in.readString();
                    contactJobTitle = in.readString();
                    contactName = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(userId);
                    dest.writeString(contactUserLogo);
                    dest.writeString(contactJobTitle);
                    dest.writeString(contactName);
                }

                /**
                 * The data block's readParcelable finds this through the class's loader, so
                 * renaming or removing it breaks rebuilding the whole data block.
                 */
                public static final Creator<ContactDetailBean> CREATOR = new Creator<ContactDetailBean>() {
                    @Override
                    public ContactDetailBean createFromParcel(Parcel in) {
                        return new ContactDetailBean(in);
                    }

                    @Override
                    public ContactDetailBean[] newArray(int size) {
                        return new ContactDetailBean[size];
                    }
                };
            }

            /**
             * The parameter group: five strings and then a list of typical-match rows, parcelled
             * in that order with the list last.
             */
            public static class ParameterDetailBean implements Parcelable {

                public String autoApplication;
                public String applicationType;
                /**
                 * Kept as text, not a number, and no unit or range is checked.
                 */
                public String availableCapacify;
                public String designedCapacify;
                public String categoryName;
                public List<ProductMatchingListBean> productMatchingList;

                public ParameterDetailBean() {
                }

                public ParameterDetailBean(Parcel in) {
                    readFromParcel(in);
                }

                public String getAutoApplication() {
                    return autoApplication;
                }

                public String getApplicationType() {
                    return applicationType;
                }

                public String getAvailableCapacify() {
                    return availableCapacify;
                }

                public String getDesignedCapacify() {
                    return designedCapacify;
                }

                /**
                 * Returns the stored list itself, so edits a caller makes change this bean.
                 */
                public List<ProductMatchingListBean> getProductMatchingList() {
                    return productMatchingList;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public void setAutoApplication(String autoApplication) {
                    this.autoApplication = autoApplication;
                }

                public void setApplicationType(String applicationType) {
                    this.applicationType = applicationType;
                }

                public void setAvailableCapacify(String availableCapacify) {
                    this.availableCapacify = availableCapacify;
                }

                public void setDesignedCapacify(String designedCapacify) {
                    this.designedCapacify = designedCapacify;
                }

                public void setProductMatchingList(List<ProductMatchingListBean> productMatchingList) {
                    this.productMatchingList = productMatchingList;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                /**
                 * Reads the five strings in write order, then the row list.
                 */
                public void readFromParcel(Parcel in) {
                    autoApplication = in.readString();
                    applicationType = in.readString();
                    availableCapacify = in.readString();
                    designedCapacify = in.readString();
                    categoryName = in.readString();
                    // readList appends into the list it is given, so a fresh one is needed, and
                    // any list set before this call is replaced. A null list written by writeList
                    // reads back as this empty list rather than null.
                    productMatchingList = new ArrayList<>();
                    // writeList stores each row as a Parcelable together with its class name, and
                    // this loader lets readList resolve that name back to the row class.
                    in.readList(productMatchingList, ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean.class.getClassLoader());
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(autoApplication);
                    dest.writeString(applicationType);
                    dest.writeString(availableCapacify);
                    dest.writeString(designedCapacify);
                    dest.writeString(categoryName);
                    // writeList writes the count and then each row through the generic value
                    // writer. A null list is written as a count of -1.
                    dest.writeList(productMatchingList);
                }

                public static final Creator<ParameterDetailBean> CREATOR = new Creator<ParameterDetailBean>() {
                    @Override
                    public ParameterDetailBean createFromParcel(Parcel in) {
                        return new ParameterDetailBean(in);
                    }

                    @Override
                    public ParameterDetailBean[] newArray(int size) {
                        return new ParameterDetailBean[size];
                    }
                };

                /**
                 * One typical-match row, parcelled as client, OEM, models. Also Serializable, as
                 * the product detail holds these rows and is serialized.
                 */
                public static class ProductMatchingListBean implements Parcelable, Serializable {

                    /**
                     * No serialVersionUID is declared, so Java derives one from the class's shape.
                     * Adding or changing members changes that value, and rows serialized earlier
                     * then fail to load.
                     */
                    public String typicClient;
                    public String typicOEM;
                    public String typicModels;

                    public ProductMatchingListBean() {
                    }

                    public ProductMatchingListBean(Parcel in) {
                        readFromParcel(in);
                    }

                    public String getTypicClient() {
                        return typicClient;
                    }

                    public String getTypicOEM() {
                        return typicOEM;
                    }

                    public String getTypicModels() {
                        return typicModels;
                    }

                    public void setTypicClient(String typicClient) {
                        this.typicClient = typicClient;
                    }

                    public void setTypicOEM(String typicOEM) {
                        this.typicOEM = typicOEM;
                    }

                    public void setTypicModels(String typicModels) {
                        this.typicModels = typicModels;
                    }

                    /**
                     * Reads the three strings back in the order writeToParcel writes them.
                     */
                    public void readFromParcel(Parcel in) {
                        typicClient = in.readString();
                        typicOEM = in.readString();
                        typicModels = in.readString();

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(typicClient);
                        dest.writeString(typicOEM);
                        dest.writeString(typicModels);
                    }

                    /**
                     * Used when readList meets a row that was written as a Parcelable.
                     */
                    public static final Creator<ProductMatchingListBean> CREATOR = new Creator<ProductMatchingListBean>() {
                        @Override
                        public ProductMatchingListBean createFromParcel(Parcel in) {
                            return new ProductMatchingListBean(in);
                        }

                        @Override
                        public ProductMatchingListBean[] newArray(int size) {
                            return new ProductMatchingListBean[size];
                        }
                    };
                }
            }

            /**
             * Introduction text: four free strings (description, advantages, application scene,
             * prospect), parcelled in field order.
             */
            public static class IntroductionBean implements Parcelable {

                public String productDesc;
                public String advantageDesc;
                public String applyScene;
                public String prospect;

                public IntroductionBean() {
                }

                public IntroductionBean(Parcel in) {
                    readFromParcel(in);
                }

                public String getProductDesc() {
                    return productDesc;
                }

                public String getAdvantageDesc() {
                    return advantageDesc;
                }

                public String getApplyScene() {
                    return applyScene;
                }

                public String getProspect() {
                    return prospect;
                }

                public void setProductDesc(String productDesc) {
                    this.productDesc = productDesc;
                }

                public void setAdvantageDesc(String advantageDesc) {
                    this.advantageDesc = advantageDesc;
                }

                public void setApplyScene(String applyScene) {
                    this.applyScene = applyScene;
                }

                public void setProspect(String prospect) {
                    this.prospect = prospect;
                }

                /**
                 * Must read in the same order that writeToParcel writes. All four are strings, so
                 * a swap raises no error and just puts text into the wrong field.
                 */
                public void readFromParcel(Parcel in) {
                    productDesc = in.readString();
                    advantageDesc = in.readString();
                    applyScene = in.readString();
                    prospect = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(productDesc);
                    dest.writeString(advantageDesc);
                    dest.writeString(applyScene);
                    dest.writeString(prospect);
                }

                /**
                 * The data block's readParcelable reaches this through the class's loader.
                 */
                public static final Creator<IntroductionBean> CREATOR = new Creator<IntroductionBean>() {
                    @Override
                    public IntroductionBean createFromParcel(Parcel in) {
                        return new IntroductionBean(in);
                    }

                    @Override
                    public IntroductionBean[] newArray(int size) {
                        return new IntroductionBean[size];
                    }
                };
            }

            /**
             * Share details: title, description, image and link strings, parcelled in that order.
             * Nothing checks that the link or the image is well formed.
             */
            public static class ShareInfoBean implements Parcelable {

                public String shareTitle;
                public String shareDescription;
                public String shareImage;
                public String shareLink;

                public ShareInfoBean() {
                }

                public ShareInfoBean(Parcel in) {
                    readFromParcel(in);
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public String getShareDescription() {
                    return shareDescription;
                }

                public String getShareImage() {
                    return shareImage;
                }

                public String getShareLink() {
                    return shareLink;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public void setShareDescription(String shareDescription) {
                    this.shareDescription = shareDescription;
                }

                public void setShareImage(String shareImage) {
                    this.shareImage = shareImage;
                }

                public void setShareLink(String shareLink) {
                    this.shareLink = shareLink;
                }

                /**
                 * Uses the same four-string order as writeToParcel. As with the introduction, a
                 * mismatch moves text between fields without any error.
                 */
                public void readFromParcel(Parcel in) {
                    shareTitle = in.readString();
                    shareDescription = in.readString();
                    shareImage = in.readString();
                    shareLink = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(shareTitle);
                    dest.writeString(shareDescription);
                    dest.writeString(shareImage);
                    dest.writeString(shareLink);
                }

                /**
                 * The data block's readParcelable reaches this through the class's loader.
                 */
                public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
                    @Override
                    public ShareInfoBean createFromParcel(Parcel in) {
                        return new ShareInfoBean(in);
                    }

                    @Override
                    public ShareInfoBean[] newArray(int size) {
                        return new ShareInfoBean[size];
                    }
                };
            }
        }
}
