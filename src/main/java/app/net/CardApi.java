/*
 * Business card requests: listing, viewing, searching, editing, sending and sharing cards, plus
 * related lookups such as regions, sub-accounts and notification counts. Unlike CarApi, every
 * method calls the two-argument init, so requests go to the default base rather than the buy-car
 * host, and paths have no version segment. Each call builds one MyJson from its arguments and
 * sends it with getWithQuery or postJson. Optional fields are left out when their argument holds a
 * sentinel, which per method is an empty string, -1, 0 or a non-positive id.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.galvinor.tvn.bean.BusinessCardInfo;
import com.galvinor.tvn.bean.CardShareInfoEntity;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.CheckCardComplete;
import com.galvinor.tvn.bean.MatchEnterpriseBean;
import com.galvinor.tvn.bean.MineCardSearchBean;
import com.galvinor.tvn.bean.MineQrcodeBean;
import com.galvinor.tvn.bean.MyCollectionCardListEntity;
import com.galvinor.tvn.bean.NewCardCountEntity;
import com.galvinor.tvn.bean.OtherCardInfoEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.ProvinceCityEntity;
import com.galvinor.tvn.bean.UpdateCardInfoBean;
import com.galvinor.tvn.bean.UploadImageBean;

import network.packparam.MyJson;

import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;

/**
 * 名片相关网络请求
 */
public class CardApi extends BaseApi {

    public CardApi(Context context) {
        super(context);
    }

    /**
     * 我收藏的名片
     *
     * @param userId    用户Id
     * @param pageIndex 当前页码
     * @param pageSize  页容量
     */
    public void getMyCollectionCards(
            boolean getAll,
            String userId,
            int pageIndex,
            int pageSize,
            ResultCallback<MyCollectionCardListEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // This endpoint and getNewCards use lower-case keys (userid, pageindex, pagesize); most
        // other calls here spell them userId, pageIndex.
        json.put("userid", userId);
        json.put("pageindex", pageIndex);
        json.put("pagesize", pageSize);
        // With getAll true the request is scoped to the company from
        // UserInfoUtils.getCompanyId3(); otherwise no company is sent.
        if (getAll) {
            json.put("masterCompanyId", UserInfoUtils.getCompanyId3());
        }
        getWithQuery("/Card/GetMyCollectionCard", json);
    }

    /**
     * 获取名片信息
     *
     * @param toUserId 名片的用户id
     */
    public void getCardInfo(String toUserId, ResultCallback<BusinessCardInfo> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // The viewed user's id goes as userId; getReceivedCardInfo calls the same path with an int
        // userId plus receiveUsrID.
        json.put("userId", toUserId);
        getWithQuery("/Card/Info", json);
    }

    /**
     * 获取新名片数据
     *
     * @param userId    用户Id
     */
    public void getNewCardCount(String userId, ResultCallback<NewCardCountEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        // The count comes from a user notification path, not a card path.
        getWithQuery("/User/NewNotification_V2", json);
    }

    /**
     * 获取切换账号信息
     */
    public void getSubAccounts(String userId, ResultCallback<ChangeAccountEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        getWithQuery("/Card/GetSubAccountsByCard", json);
    }

    /**
     * 搜索我的名片列表
     *
     * @param keywords 关键字
     */
    public void searchMyCards(String keywords, ResultCallback<MineCardSearchBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("keywords", keywords);
        // Page 1 with size 1000 fetches up to 1000 matches in a single response; this search has
        // no paging.
        json.put("pageIndex", 1);
        json.put("pageSize", 1000);
        getWithQuery("/Card/MyCardSearch", json);
    }

    /**
     * 获取名片信息
     */
    public void getReceivedCardInfo(int userId, String receiveUsrID,
                                    ResultCallback<BusinessCardInfo> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        json.put("receiveUsrID", receiveUsrID);
        getWithQuery("/Card/Info", json);
    }

    /**
     * 上传图片
     *
     * @param imageType   图片类型
     * @param base64      图片base64编码
     */
    public void uploadCardImage(int imageType, String base64, ResultCallback<UploadImageBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("fileType", imageType);
        // The whole image is inlined as a base64 string in the JSON body, so the request grows
        // with the image size.
        json.put("imageBase64", base64);
        postJson("/Card/UploadImage", json);
    }

    /**
     * 获取最新的名片信息
     */
    public void getNewCards(String userId, int pageIndex, int pageSize,
                            ResultCallback<MyCollectionCardListEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        json.put("pageindex", pageIndex);
        json.put("pagesize", pageSize);
        getWithQuery("/Card/GetNewCard", json);
    }

    /**
     * Posts userid, id and cardId to the collection path; none of the three is optional.
     */
    public void collectCard(String userId, int id, int cardId, ResultCallback<PostBaseJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        json.put("id", id);
        json.put("cardId", cardId);
        postJson("/Card/NewPostMyCollectionCard", json);
    }

    /**
     * Posts the user id and the sent-card record id to the delete path; both fields are always
     * sent.
     */
    public void deleteSentCard(String userId, int id, ResultCallback<PostBaseJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        json.put("id", id);
        postJson("/Card/NewDeleteBusinessCardSend", json);
    }

    /**
     * 搜索企业名片
     */
    public void searchEnterpriseCards(String keyWords, int topCount,
                                      ResultCallback<MatchEnterpriseBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("keyWord", keyWords);
        // keyWords is sent under the key keyWord, together with topCount, both unchecked.
        json.put("topCount", topCount);
        getWithQuery("/Card/Search", json);
    }

    /**
     * 更新名片信息
     */
    public void updateCardInfo(String userId,
                               String username,
                               String nickname,
                               String department,
                               String position,
                               int companyId,
                               String companyName,
                               int provinceId,
                               int cityId,
                               String address,
                               String mobile,
                               String email,
                               boolean showName,
                               boolean showMobile,
                               boolean showEmail,
                               int backType,
                               String logoUrl,
                               String cloudCardUrl,
                               String avatarUrl,
                               int cardId,
                               int cloudCardId,
                               ResultCallback<UpdateCardInfoBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // Argument names differ from the wire names: username goes as fullName, position as
        // jobTitle, provinceId and cityId as province and city, and avatarUrl as headImage.
        json.put("userId", userId);
        json.put("fullName", username);
        json.put("nickName", nickname);
        json.put("department", department);
        json.put("jobTitle", position);
        json.put("companyId", companyId);
        json.put("companyName", companyName);
        json.put("province", provinceId);
        json.put("city", cityId);
        json.put("companyAddress", address);
        json.put("mobile", mobile);
        json.put("email", email);
        json.put("isShowFullName", showName);
        json.put("isShowMobile", showMobile);
        json.put("isShowEmail", showEmail);
        json.put("cardBackType", backType);
        // headImage is always sent, even when avatarUrl is empty, unlike the card image fields
        // below.
        json.put("headImage", avatarUrl);
        // Front and back image URLs are each sent only when non-empty, and their ids only when
        // above zero, so passing "" and 0 leaves those fields out of the request.
        if(!TextUtils.isEmpty(logoUrl)) {
            json.put("cardImg", logoUrl);
        }
        if(!TextUtils.isEmpty(cloudCardUrl)) {
            json.put("cardImgBack", cloudCardUrl);
        }
        if(cardId>0) {
            json.put("cardImgId", cardId);
        }
        if(cloudCardId>0){
            json.put("cardImgBackId", cloudCardId);
        }
        postJson("/Card/NewUpdate_V2", json);
    }

    /**
     * 获取查看和分享二维码数据
     */
    public void getCardQrCodePageInfo(ResultCallback<MineQrcodeBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // Sent with an empty MyJson.
        getWithQuery("/Card/GetCardQrCodePageInfo", json);
    }

    /**
     * 转出名片
     */
    public void rebateCard(int fromUserId, int cardId, int toUserId, String note,
                           ResultCallback<PostBaseJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("sendUserId", fromUserId);
        json.put("cardId", cardId);
        json.put("receiveUserId", toUserId);
        // An empty or null note is not sent.
        if (!TextUtils.isEmpty(note)) {
            json.put("sendRemark", note);
        }
        postJson("/Card/RebateCard", json);
    }

    /**
     * 转出名片
     *
     */
    public void rebateCardToShowRoom(int fromUserId, int cardId, int toUserId, int showroomId,
                                     String note, ResultCallback<PostBaseJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("sendUserId", fromUserId);
        json.put("cardId", cardId);
        json.put("receiveUserId", toUserId);

        // toUserId 0 marks a showroom target, carried by actionModule ShowRoom and
        // receiveUserCompanyId, while receiveUserId is still sent as 0. Any other toUserId ignores
        // showroomId.
        if (toUserId == 0) {
            json.put("actionModule","ShowRoom");
            json.put("receiveUserCompanyId", showroomId);
        }

        if (!TextUtils.isEmpty(note)) {
            json.put("sendRemark", note);
        }
        // Same path as rebateCard.
        postJson("/Card/RebateCard", json);
    }

    /**
     * 申请认证
     */
    public void applyCompany(int companyId, String companyDes, ResultCallback<MyJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("companyId", companyId);
        json.put("companyDescription", companyDes);
        postJson("/Card/CompanyApply", json);
    }

    /**
     * Region list request with no parameters, answered as a ProvinceCityEntity.
     */
    public void getAllRegions(ResultCallback<ProvinceCityEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        getWithQuery("/Supplier/GetAllRegion", json);
    }

    /**
     * 获取名片数据
     *
     * @param id : cardid
     */
    public void getCardInfoById(int id, ResultCallback<OtherCardInfoEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // Looks a card up by its card id, unlike getCardInfo, which takes a user id.
        json.put("id", id);
        getWithQuery("/Card/NewGetCardInfoById", json);
    }

    /**
     * 获取名片分享二维码数据
     */
    public void getCardShareInfo(int id, int senCardId, int type, ResultCallback<CardShareInfoEntity> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // 0 means "not set" for both ids, so either may be left out, while Seinfo is always sent.
        // Example: id 0, senCardId 9 and type 1 send only SendCardId 9 and Seinfo 1.
        if (id != 0) {
            json.put("UserId", id);
        }
        if (senCardId != 0) {
            json.put("SendCardId", senCardId);
        }
        json.put("Seinfo", type);
        getWithQuery("/Card/ShareInfo", json);
    }

    /**
     * 检查名片是否完善
     */
    public void checkCardComplete(String userId, ResultCallback<CheckCardComplete> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        getWithQuery("/Card/Check", json);
    }

    /**
     * 日志上传
     */
    public void addCardReadLog(boolean isShareCard, int userId, int beReadUserId, int sourcePageType,
                               ResultCallback<MyJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        json.put("beReadUserId", beReadUserId);
        // sourceFrom is fixed to "APP"; action "SharCard" is added only for shares, and
        // sourcePageType -1 means no page type is sent.
        json.put("sourceFrom", "APP");
        if (isShareCard) {
            json.put("action", "SharCard");
        }
        if (sourcePageType != -1) {
            json.put("sourcePageType", sourcePageType);
        }
        postJson("/Card/AddCardReadLog", json);
    }
}
