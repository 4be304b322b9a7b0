/*
 * Wraps the shop, invoice and voice log endpoints. Each method binds the caller's callback, packs
 * its arguments into a MyJson under the server's key names and sends it with getWithQuery or
 * postJson. The parameterless lookups send an empty MyJson. The report and watermark calls go to
 * Institute paths rather than Shop ones, and the voice log pair uses the same id and isEnd shape
 * as the voice action log in AppLogApi.
 */
package app.net;

import android.content.Context;

import com.galvinor.tvn.bean.AudioListBean;
import com.galvinor.tvn.bean.CategoryCourseBean;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.bean.CourseStatisticsBean;
import com.galvinor.tvn.bean.GoodsInfoBean;
import com.galvinor.tvn.bean.InvoiceBean;
import com.galvinor.tvn.bean.InvoiceCompanyBean;
import com.galvinor.tvn.bean.InvoiceConfigBean;
import com.galvinor.tvn.bean.InvoiceReceiverBean;
import com.galvinor.tvn.bean.MemberCategoryBean;
import com.galvinor.tvn.bean.MemberCenterBean;
import com.galvinor.tvn.bean.OnlineCommodityEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.PublicCourseInfoBean;
import com.galvinor.tvn.bean.ShopAdvEntity;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

public class ShopApi extends BaseApi{

    public ShopApi(Context context) {
        super(context);
    }

    public void getInvoiceHead(String userID, int sourceType, ResultCallback<InvoiceReceiverBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The key is lowercase userid here and in getInvoiceList and saveInvoiceEmail, but userId
        // in the other shop calls. Keys go out exactly as spelled.
        params.put("userid", userID);
        params.put("sourceType", sourceType);
        getWithQuery("/Shop/GetInvoiceHead", params);
    }

    public void getVipCategories(String UserId, ResultCallback<MemberCategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", UserId);
        getWithQuery("/Shop/VipCategories", params);
    }

    public void getInvoiceList(String userid, int pageIndex, int pageSize, ResultCallback<InvoiceBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userid);
        // Both paging keys are lowercase here, pageindex and pagesize, while getCommodities sends
        // pageIndex and pageSize.
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        getWithQuery("/Shop/Invoice", params);
    }

    public void searchCompanyName(String keywords, ResultCallback<InvoiceCompanyBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("keywords", keywords);
        getWithQuery("/Shop/LikeCompanyName", params);
    }

    public void getShopAdvert(ResultCallback<ShopAdvEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Takes no arguments, so an empty MyJson is sent; the same holds for the other
        // parameterless getters below.
        getWithQuery("/Shop/GetShopAdvert", params);
    }

    public void getEquityCardPrice(ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The price lookup sends no parameters and is parsed into a plain MyJson rather than a
        // bean.
        getWithQuery("/Shop/EquityCardPrice", params);
    }

    public void getCommodity(String userID, String commodityID, ResultCallback<OnlineCommodityEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userID);
        // Both ids are strings and are passed through without parsing.
        params.put("commodityId", commodityID);
        getWithQuery("/Shop/Commodity", params);
    }

    public void getCommodities(String commodityCategoryId, int pageIndex, int pageSize, ResultCallback<CommoditiesEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The category id is sent under categoryId, the same key getCommoditiesByCategory uses.
        // The two methods hit different paths and parse into different result types.
        params.put("categoryId", commodityCategoryId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Shop/Commodities", params);
    }

    public void makeInvoice(int invoiceLine, int sourceType, String userId, String orderId, String companyName, String email,
                            String taxNumber, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // invoiceLine and sourceType are both ints at the front of the parameter list, so swapped
        // arguments would still compile and be sent under the wrong keys.
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("companyName", companyName);
        params.put("taxNumber", taxNumber);
        params.put("email", email);
        params.put("sourceType", sourceType);
        params.put("invoiceLine", invoiceLine);
        postJson("/Shop/MakeInvoice", params);
    }

    public void getTaxNumber(String keyword, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The keyword argument is sent under companyName.
        params.put("companyName", keyword);
        getWithQuery("/Shop/TaxNumber", params);
    }

    /**
     * Posts to the Institute path, not Shop. The URL argument goes under the lowercase key
     * qcloudurl.
     */
    public void sendReport(String subject, String qcloudUrl, String recipient, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("subject", subject);
        params.put("qcloudurl", qcloudUrl);
        params.put("recipient", recipient);
        postJson("/Institute/SendReport", params);
    }

    public void getShopCategories(ResultCallback<MemberCenterBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Shop/Categories", params);
    }

    public void getShopCourseInfo(ResultCallback<PublicCourseInfoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Shop/ShopCourseInfo", params);
    }

    public void getMyCommodityById(String userId, String orderId, ResultCallback<GoodsInfoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("orderId", orderId);
        getWithQuery("/Shop/GetMyCommodityById", params);
    }

    public void submitOrderFeedback(String userId, String orderId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("orderId", orderId);
        postJson("/Shop/SubmitOrderFeedback", params);
    }

    /**
     * Sends the same keys to the same path as sendReport, so the two calls produce identical
     * requests for identical arguments.
     */
    public void sendReportCopy(String subject, String qcloudUrl, String recipient, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("subject", subject);
        params.put("qcloudurl", qcloudUrl);
        params.put("recipient", recipient);
        postJson("/Institute/SendReport", params);
    }

    public void getCommoditiesByCategory(String categoryId, int pageIndex, int pageSize, ResultCallback<CategoryCourseBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("categoryId", categoryId);
        // Paging is passed straight through; zero or negative values are not checked here.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/Shop/CommoditiesByCategory", params);
    }

    public void saveInvoiceEmail(String userid, String email, String url, int sourceType, String orderId, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userid", userid);
        params.put("email", email);
        params.put("url", url);
        params.put("sourceType", sourceType);
        params.put("orderId", orderId);
        postJson("/Shop/SaveEmail", params);
    }

    public void getInvoiceTips(ResultCallback<InvoiceConfigBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Shop/InvoiceTips", params);
    }

    public void checkOrder(String userId, String orderId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("orderId", orderId);
        // Checks an order with a GET query, while submitOrderFeedback posts the same two keys as
        // JSON.
        getWithQuery("/Shop/Check", params);
    }

    public void getCourseCollected(ResultCallback<CourseStatisticsBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        getWithQuery("/Shop/CourseCollected", params);
    }

    public void recordCommodityHit(int commodityId, String userId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("commodityId", commodityId);
        params.put("userId", userId);
        // Records a hit with commodityId as an int, although getCommodity takes the commodity id
        // as a string.
        postJson("/Shop/CommoditiesHit", params);
    }

    public void getVoiceList(String userId, ResultCallback<AudioListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        // Takes only the user id, so no paging keys are sent, unlike the commodity lists.
        getWithQuery("/Shop/GetVoiceList", params);
    }

    public void addVoiceLog(String userId, int voiceId, int isAudition, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("voiceId", voiceId);
        // isAudition is sent as an int flag rather than a boolean.
        params.put("isAudition", isAudition);
        postJson("/Shop/AddVoiceLog", params);
    }

    public void callBackVoiceLog(int id, int isEnd, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("id", id);
        params.put("isEnd", isEnd);
        // Sends only the log id and isEnd, like callBackAppUserOpenVoiceActionLog in AppLogApi,
        // but to the Shop path.
        postJson("/Shop/CallBackVoiceLog", params);
    }

    public void getWaterMarkFile(String primaryKeyId, int fileSourceType, String url, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("primaryKeyId", primaryKeyId);
        params.put("fileSourceType", fileSourceType);
        // The url argument is sent under filePath, and the request goes to the Institute path.
        params.put("filePath", url);
        postJson("/Institute/GetWaterMarkFile", params);
    }
}
