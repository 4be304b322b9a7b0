/*
 * Wraps the purchase endpoints: creating and editing purchases, listing and searching them,
 * applying on someone's behalf, uploading attachments and marking state. Each method packs its
 * arguments into a MyJson under the server's key names and sends it with getWithQuery or postJson,
 * as each endpoint takes. uploadRfnFile is the one exception: it builds an OkHttp multipart body
 * and sends it with postMultipart. Key spelling and casing differ from endpoint to endpoint, and
 * each key goes out exactly as written.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.galvinor.tvn.bean.AppliedListBean;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.ChangeAccountEntity;
import com.galvinor.tvn.bean.CompanyInfoBySearchEntity;
import com.galvinor.tvn.bean.ConfirmProjectInfoEntity;
import com.galvinor.tvn.bean.EnrollPermissionEntity;
import com.galvinor.tvn.bean.GasgoosRecommendEntity;
import com.galvinor.tvn.bean.MineEnrollEntity;
import com.galvinor.tvn.bean.MinePublishProjectEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.PurchaseInfoListByCategoryIdEntity;
import com.galvinor.tvn.bean.PurchaseProjectDetailEntity;
import com.galvinor.tvn.bean.PurchaseProjectEntity;
import com.galvinor.tvn.bean.PurchaseProjectListBean;
import com.galvinor.tvn.bean.PurchaseShareInfoBean;
import com.galvinor.tvn.bean.UploadFileEntity;

import java.io.File;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

import org.json.JSONArray;

public class PurchaseApi extends BaseApi {

    public PurchaseApi(Context context) {
        super(context);
    }

    // 创建采购项目
    public void insertPurchaseInfo(int UserID, String ProductName, int PurchaseType, int EffectiveDay, String AutoModel, String OtherRequirements,
                                   String TrustCompanyName, int ContactBuyer, String TrustMobile, String TrustName, String TrustEmail, JSONArray fieldID,
                                   ResultCallback<PostBaseJson> callback) {
        // Every method starts by binding the callback. The request calls that follow take none, so
        // this is the only place the caller's callback is passed on.
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", UserID);
        params.put("ProductName", ProductName);
        params.put("PurchaseType", PurchaseType);
        params.put("EffectiveDay", EffectiveDay);
        params.put("AutoModel", AutoModel);
        params.put("OtherRequirements", OtherRequirements);
        params.put("TrustCompanyName", TrustCompanyName);
        params.put("ContactBuyer", ContactBuyer);
        params.put("TrustMobile", TrustMobile);
        params.put("TrustName", TrustName);
        params.put("TrustEmail", TrustEmail);
        // fieldID goes in as a JSONArray, so it is serialized as a nested array.
        // createTrustPurchaseApply sends a single int under the same key.
        params.put("fieldID", fieldID);
        postJson("/PurchasInfo/NewInsertPurchaseInfo", params);
    }

    // 获取我的采购发布列表
    public void getMyPurchaseReleaseList(int UserID, int companyId, int type, int pageIndex, int pageSize, ResultCallback<MinePublishProjectEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", UserID);
        // The same trio of UserID, companyId and type is sent by getMyApplyPurchaseInfo for the
        // apply list.
        params.put("companyId",companyId);
        params.put("type",type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Paging is passed straight through. pageIndex and pageSize are not checked here, so a
        // zero or negative size reaches the server unchanged.
        getWithQuery("/PurchasInfo/MyPurchaseReleaseList", params);
    }

    // 获取采招推荐列表
    public void getPurchaseInfoRecommendList(int UserID, int pageIndex, int pageSize, ResultCallback<GasgoosRecommendEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", UserID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/PurchasInfo/PurchaseInfoRecommendlist", params);
    }

    // 根据采购ID，获取采购详情
    public void getPurchaseInfoDetail(int userId, int PurchaseID, int companyId, ResultCallback<PurchaseProjectDetailEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // The userId parameter is sent under the capitalized key UserID. Keys go out exactly as
        // spelled here, and casing differs across this class (UserID, UserId, userID), so renaming
        // one changes what the server receives.
        params.put("UserID", userId);
        params.put("PurchaseID", PurchaseID);
        params.put("CompanyID", companyId);
        getWithQuery("/PurchasInfo/GetPurchaseInfoDetail", params);
    }

    // 获取填写报名信息
    public void getTrustPurchaseApplyInfo(final int UserId, int PurchaseID, int CompanyId, ResultCallback<ConfirmProjectInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserId", UserId);
        // purchaseID starts lowercase here, although the parameter name and the detail request use
        // PurchaseID.
        params.put("purchaseID", PurchaseID);
        params.put("CompanyId", CompanyId);
        getWithQuery("/PurchasInfo/GetTrustPuchaseApplyInfo", params);
    }

    // 获取变更账户设置数据
    public void getApplyPassReleaseUserInfo(int userId, ResultCallback<ChangeAccountEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", userId);
        getWithQuery("/PurchasInfo/GetApplyPassReleateUserInfo", params);
    }

    // 根据填写的企业信息查询企业列表
    public void searchSupplierBase(String keyWord, int topCount, ResultCallback<CompanyInfoBySearchEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("keyWord", keyWord);
        params.put("topCount", topCount);
        // The search path sits under Supplier rather than PurchasInfo.
        getWithQuery("/Supplier/GetSupplierBaseBySearchKey", params);
    }

    // 获取所有采购项目列表
    public void getAllPurchaseInfo(int userID, int pageIndex, int pageSize, String searchKey,
                                   ResultCallback<PurchaseProjectEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userID", userID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // searchKey is put unconditionally, unlike searchPurchaseProjects, which leaves out an
        // empty or null key.
        params.put("searchKey", searchKey);
        getWithQuery("/PurchasInfo/GetAllPurchaseInfo", params);
    }

    // 获取采购项目的报名列表
    public void getPurchaseApplyList(int purchasId, int pageIndex, int pageSize,
                                     ResultCallback<AppliedListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("purchasId", purchasId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/PurchasInfo/PurchaseApplyList", params);
    }

    // 替其报名中判断是否可以报名
    public void checkTrustPurchaseRestriction(int purchaseID, int loginID, int companyID,
                                              ResultCallback<EnrollPermissionEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("purchaseID", purchaseID);
        // Unlike the lookups around it, this one is sent as a JSON POST. The login id goes under
        // the capitalized key LoginID.
        params.put("LoginID", loginID);
        params.put("companyID", companyID);
        postJson("/PurchasInfo/GetIsTrustPurchaseRestriction", params);
    }

    // 我的代报名
    public void getMyApplyPurchaseInfo(int userID, int companyId, int type, int pageIndex, int pageSize,
                                       ResultCallback<MineEnrollEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", userID);
        params.put("companyId", companyId);
        params.put("type", type);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/PurchasInfo/MyApplyPurchaseInfo", params);
    }

    // 获取所有行业分类
    public void getAllCategory(ResultCallback<CategoryBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Takes no filters, so the request carries an empty parameter set.
        getWithQuery("/PurchasInfo/GetAllCategory", params);
    }

    // 提交 替他人报名
    public void createTrustPurchaseApply(int UserID, int PurchaseID, int PurchaseCompanyID, String CompanyName,
                                         String MainProduct, String MainTypicClient, String FirstName, String LastName,
                                         String PhoneNum, String Mobile, String Email, int Province, int City,
                                         String Certificate, String ReplyContent, int fieldID,
                                         ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", UserID);
        params.put("PurchaseID", PurchaseID);
        params.put("PurchaseCompanyID", PurchaseCompanyID);
        params.put("CompanyName", CompanyName);
        params.put("MainProduct", MainProduct);
        params.put("MainTypicClient", MainTypicClient);
        params.put("FirstName", FirstName);
        params.put("LastName", LastName);
        params.put("PhoneNum", PhoneNum);
        params.put("Mobile", Mobile);
        params.put("Email", Email);
        // Province and City are ints and are sent as numbers, while the contact fields are
        // strings.
        params.put("Province", Province);
        params.put("City", City);
        params.put("Certificate", Certificate);
        params.put("ReplyContent", ReplyContent);
        params.put("fieldID", fieldID);
        postJson("/PurchasInfo/CreateTrustPuchaseApply", params);
    }

    // 上传附件：type 为 0 时上传到采购发布，否则上传到报名
    public void uploadRfnFile(int type, int UserId, String path, ResultCallback<UploadFileEntity> callback) {
        // The callback is bound before the file check, so a bad path leaves it bound with no
        // request sent and nothing here invoking it.
        bindCallback(null, callback);
        // new File(null) throws NullPointerException, so path must not be null.
        File file = new File(path);
        // Returns for a missing path or a directory. isFile is false in both cases, so the exists
        // test adds no further condition.
        if (!file.isFile() || !file.exists()) return;
        // Only type 0 selects the purchase upload. 1, 2 or any negative value all go to the apply
        // upload.
        String url = (type == 0) ? "/PurchasInfo/UploadRFNPuchase" : "/PurchasInfo/UploadRFNApply";
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("UserId", "" + UserId)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // Multipart bodies go through postMultipart instead of postJson, which takes a MyJson.
        postMultipart(url, requestBody);
    }

    // 根据分类id查找分类的采购列表
    public void getAllPurchaseInfoByCategoryId(int UserID, int pageIndex, int pageSize, int categoryID,
                                               ResultCallback<PurchaseInfoListByCategoryIdEntity> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // userID and CategoryID differ in casing, and both are sent as written.
        params.put("userID", UserID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("CategoryID", categoryID);
        getWithQuery("/PurchasInfo/GetAllPurchaseInfoByCategoryID", params);
    }

    // 编辑采购项目
    public void editPurchaseInfo(int UserID, String ProductName, int PurchaseType, int EffectiveDay,
                                 String AutoModel, String OtherRequirements, String TrustCompanyName,
                                 int ContactBuyer, String TrustMobile, String TrustName, String TrustEmail,
                                 JSONArray fieldID, int PurchaseID, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("UserID", UserID);
        params.put("ProductName", ProductName);
        params.put("PurchaseType", PurchaseType);
        params.put("EffectiveDay", EffectiveDay);
        params.put("AutoModel", AutoModel);
        params.put("OtherRequirements", OtherRequirements);
        params.put("TrustCompanyName", TrustCompanyName);
        params.put("ContactBuyer", ContactBuyer);
        params.put("TrustMobile", TrustMobile);
        params.put("TrustName", TrustName);
        params.put("TrustEmail", TrustEmail);
        params.put("fieldID", fieldID);
        // Same key set as insertPurchaseInfo with PurchaseID added, posted to the edit endpoint
        // instead.
        params.put("PurchaseID", PurchaseID);
        postJson("/PurchasInfo/NewEditPurchaseInfo", params);
    }

    // 采招模块联合搜索接口
    public void searchPurchaseProjects(String searchKey, int categoryId, String autoModel, int type,
                                       int userID, int companyId, int pageIndex, int pageSize,
                                       ResultCallback<PurchaseProjectListBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // Optional filters: text filters are left out when null or empty (TextUtils.isEmpty), and
        // numeric ones when zero or negative, so 0 means no filter.
        if (!TextUtils.isEmpty(searchKey)) params.put("SearchKey", searchKey);
        if (categoryId > 0) params.put("categoryId", categoryId);
        if (!TextUtils.isEmpty(autoModel)) params.put("autoModel", autoModel);
        if (type > 0) params.put("type", type);
        // The remaining four keys are always sent, even when 0. For example, searchKey "",
        // categoryId 3, autoModel null and type 0 produce categoryId=3 plus userID, companyId,
        // pageIndex and pageSize.
        params.put("userID", userID);
        params.put("companyId", companyId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getWithQuery("/PurchasInfo/PurchasCombineSearch", params);
    }

    // 采购下线
    public void stopPurchase(String userId, int purchaseId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // userId is a String here, while most other methods in this class take an int user id.
        params.put("userId", userId);
        params.put("purchaseId", purchaseId);
        postJson("/PurchasInfo/StopPurchas", params);
    }

    //提交采购问卷调查
    public void insertPurchaseFeedback(int companyId, int purchaseId, String optionContent, String remake,
                                       ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("companyId", companyId);
        params.put("purchaseId", purchaseId);
        params.put("optionContent", optionContent);
        params.put("remake", remake);
        postJson("/PurchasInfo/InsertPurchaseFeedback", params);
    }

    //查询是否有评分的消息
    public void checkUserScoreNotification(String userId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        getWithQuery("/PurchasInfo/CheckUserScoreNotification", params);
    }

    //采购项目报名-->公司报名状态更为已读
    public void markApplyPurchaseRead(int id, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("ID", id);
        // Marks the record read through getWithQuery rather than postJson. The row id goes under
        // the uppercase key ID.
        getWithQuery("/PurchasInfo/UpApplyPurchaseIsRead", params);
    }

    public void getPurchaseShareInfoByType(int type, int tabType, ResultCallback<PurchaseShareInfoBean> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        // type and tabType are forwarded as given; no values are checked or defaulted here.
        params.put("type", type);
        params.put("tabType", tabType);
        getWithQuery("/PurchasInfo/GetPurchaseShareInfoByType", params);
    }
}
