/*
 * Wraps showroom, supplier, user, article and activity endpoints as one method per endpoint. Each
 * method is tied to a ResultCallback whose type parameter is the result type for that call. Every
 * method follows the same order: it hands its callback to bindCallback with a null first argument,
 * builds a fresh MyJson of request parameters from its arguments plus some fixed values, and then
 * issues exactly one request through the inherited getWithQuery or postJson. Calls that add,
 * insert, update, delete, set, log or apply go through postJson; the rest use getWithQuery.
 */
package app.net;

import android.content.Context;

import com.galvinor.tvn.bean.AllRankShareInfoBean;
import com.galvinor.tvn.bean.AreaBean;
import com.galvinor.tvn.bean.BiddingInfoBean;
import com.galvinor.tvn.bean.CategoryBean;
import com.galvinor.tvn.bean.CategorySortBean;
import com.galvinor.tvn.bean.CertificateBean;
import com.galvinor.tvn.bean.CityCompanyNumberBean;
import com.galvinor.tvn.bean.CommerceLicenseBean;
import com.galvinor.tvn.bean.CommercePunishBean;
import com.galvinor.tvn.bean.CommercePunishChinaBean;
import com.galvinor.tvn.bean.CompanyDetailEntity;
import com.galvinor.tvn.bean.CompanyMarkerbean;
import com.galvinor.tvn.bean.CourtBean;
import com.galvinor.tvn.bean.DailyRankBean;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseEmployeeEntity;
import com.galvinor.tvn.bean.EnterpriseHomeAdBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.galvinor.tvn.bean.EnterprisePatentListEntity;
import com.galvinor.tvn.bean.EnterpriseRankDetailBean;
import com.galvinor.tvn.bean.EnterpriseRankListBean;
import com.galvinor.tvn.bean.EnterpriseRemarkListBean;
import com.galvinor.tvn.bean.EnterpriseSupplierNewsEntity;
import com.galvinor.tvn.bean.EnterpriseTagBean;
import com.galvinor.tvn.bean.EnterpriseVisitPermissionEntity;
import com.galvinor.tvn.bean.EnterpriseVisitorBean;
import com.galvinor.tvn.bean.EnterpriseVoteListBean;
import com.galvinor.tvn.bean.FinancingBean;
import com.galvinor.tvn.bean.HeatMapBean;
import com.galvinor.tvn.bean.HistoryHolderBean;
import com.galvinor.tvn.bean.HistoryPunishBean;
import com.galvinor.tvn.bean.HonorListBean;
import com.galvinor.tvn.bean.JudgeDocBean;
import com.galvinor.tvn.bean.MoreDeviceListEntity;
import com.galvinor.tvn.bean.MoreNaturalListEntity;
import com.galvinor.tvn.bean.MoreProductListEntity;
import com.galvinor.tvn.bean.MoreSiftBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.galvinor.tvn.bean.MyShareRankHelpListBean;
import com.galvinor.tvn.bean.OpenSeniorAccountResultEntity;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.PermissionChinaBean;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.ProductCaseBean;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.bean.ProductionBaseBean;
import com.galvinor.tvn.bean.ProvinceCityBean;
import com.galvinor.tvn.bean.ProvinceCompanyNumberBean;
import com.galvinor.tvn.bean.RankCategoryBean;
import com.galvinor.tvn.bean.RankHelpDetailBean;
import com.galvinor.tvn.bean.ShareRankHelpListBean;
import com.galvinor.tvn.bean.ShowRoomChannelSortEntity;
import com.galvinor.tvn.bean.ShowRoomContactInfoEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.bean.ShowRoomShareInfoEntity;
import com.galvinor.tvn.bean.ShowRoomShareRankBean;
import com.galvinor.tvn.bean.SiteInfoBean;
import com.galvinor.tvn.bean.SoftWareRightBean;
import com.galvinor.tvn.bean.SupplierRankListBean;
import com.galvinor.tvn.bean.TagEnterpriseBean;
import com.galvinor.tvn.bean.TakeStockBean;
import com.galvinor.tvn.bean.TradeMarkBean;
import com.galvinor.tvn.bean.TradingBean;
import com.galvinor.tvn.bean.WholeSceneCategoryBean;
import com.galvinor.tvn.bean.WholeSceneSiftBean;

import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;

import network.packparam.MyJson;

import org.json.JSONArray;

/**
 * Declares no fields, so the request each method sends depends only on its arguments and the
 * constants written into it. The one exception is getAppSupportActivity, which also reads the
 * current user id from UserInfoUtils at call time.
 */
public class ShowRoomSupplierApi extends BaseApi {
    /**
     * The context is passed straight to BaseApi; nothing in this class reads it.
     */
    public ShowRoomSupplierApi(Context context) {
        super(context);
    }

    /**
     * This is the template for the many paged company lookups below: companyId, pageIndex and
     * pageSize are forwarded unchanged. Nothing here validates or offsets the paging values, so
     * whether pages start at 0 or 1 is settled between callers and the server.
     */
    public void getTrading(int companyId, int pageIndex, int pageSize, ResultCallback<TradingBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetTrading", props);
    }

    /**
     * userId is a String while loginUserId is an int, and only loginUserId is optional. topCount
     * is caller-chosen here, unlike getDailyRank, which fixes it.
     */
    public void getShowRoomBaseInfo(int companyId, String userId, int topCount, int loginUserId, ResultCallback<ShowRoomInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("userId", userId);
        props.put("topCount", topCount);
        // -1 marks the absence of a logged-in user. For example, companyId 7, userId "12",
        // topCount 5 and loginUserId -1 yield a query with only companyId, userId and topCount.
        // loginUserId 0 or any other value is sent as given.
        if (loginUserId != -1) {
            props.put("loginUserId", loginUserId);
        }
        getWithQuery("/ShowRoom/GeShowRoomBaseInfoByCompanyId", props);
    }

    /**
     * companyId is a String in this method, and the user key is spelled UserId with a capital U.
     * Keys are sent exactly as written, so changing their case changes the parameter the server
     * receives.
     */
    public void getShowRoomContactInfo(String companyId, String userId, ResultCallback<ShowRoomContactInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("UserId", userId);
        getWithQuery("/Supplier/GetShowRoomContactInfo", props);
    }

    /**
     * Takes only categoryId. getCompanyNumbersOfCity sends the same categoryId together with a
     * provinceId and expects CityCompanyNumberBean instead of ProvinceCompanyNumberBean.
     */
    public void getCompanyNumbersOfProvince(int categoryId, ResultCallback<ProvinceCompanyNumberBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetCompanyNumbersOfProvince", props);
    }

    /**
     * Keyed by equipmentId alone, with no company or paging values, unlike getEquipmentList, which
     * pages through a company's equipment.
     */
    public void getEquipmentById(int equipmentId, ResultCallback<DeviceListDetailEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("equipmentId", equipmentId);
        getWithQuery("/ShowRoom/GetEquipmentById", props);
    }

    /**
     * Passes an empty MyJson, so the request carries no parameters. getRegionV2 below does the
     * same against a second endpoint and types its result as AreaBean rather than
     * ProvinceCityBean.
     */
    public void getRegion(ResultCallback<ProvinceCityBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetRegion", new MyJson());
    }

    public void getRegionV2(ResultCallback<AreaBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetRegionV2", new MyJson());
    }

    /**
     * getShowRoomShareInfo, getShowRoomDetail and fetchShowRoomChannelSeq all send companyId as
     * their only parameter. They differ in endpoint and result type.
     */
    public void getShowRoomShareInfo(int companyId, ResultCallback<ShowRoomShareInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        getWithQuery("/ShowRoom/GetShowRoomShareInfoByCompanyId", props);
    }

    public void getShowRoomDetail(int companyId, ResultCallback<CompanyDetailEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        getWithQuery("/ShowRoom/GetShowRoomDetailByCompanyId", props);
    }

    public void fetchShowRoomChannelSeq(int companyId, ResultCallback<ShowRoomChannelSortEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        getWithQuery("/Supplier/FetchShowRoomChannelSeq", props);
    }

    /**
     * Both the upper-case ID key and the fixed Type value of 1 are written here. Callers choose
     * only the id; this method cannot request any other Type.
     */
    public void getSupplierTagById(int id, ResultCallback<TagEnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("ID", id);
        props.put("Type", 1);
        getWithQuery("/Supplier/SupplierTagByID", props);
    }

    /**
     * Same companyId-plus-paging shape as getTrading. The same holds for every paged company
     * method down to getTrademark, except getActivitySupportRankListByType, which takes a type
     * instead of a company.
     */
    public void getFinancing(int companyId, int pageIndex, int pageSize, ResultCallback<FinancingBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetFinancing", props);
    }

    public void getHistoryShareholders(int companyId, int pageIndex, int pageSize, ResultCallback<HistoryHolderBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetHistoryShareholders", props);
    }

    /**
     * Sends the standard camel-case keys to the endpoint ending in PunishICBC. getPunishmentICBC
     * further down has the same parameters but targets a different path and result bean.
     */
    public void getHistoryPunish(int companyId, int pageIndex, int pageSize, ResultCallback<HistoryPunishBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetHistoryPunishICBC", props);
    }

    public void getJudgementDocument(int companyId, int pageIndex, int pageSize, ResultCallback<JudgeDocBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetJudgementDocument", props);
    }

    /**
     * Paged counterpart to getEquipmentById, with results typed as MoreDeviceListEntity.
     */
    public void getEquipmentList(int companyId, int pageIndex, int pageSize, ResultCallback<MoreDeviceListEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetEquipmentListByCompanyId", props);
    }

    /**
     * Returns MoreNaturalListEntity. getCertificateInfo sends identical parameters to another
     * endpoint and expects CertificateBean, so the two are not interchangeable.
     */
    public void getCertificateList(int companyId, int pageIndex, int pageSize, ResultCallback<MoreNaturalListEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetCertificateListByCompanyId", props);
    }

    /**
     * Paged list typed as MoreProductListEntity. Single items come from getProductById or
     * getNewProductById, which take a productId.
     */
    public void getProductList(int companyId, int pageIndex, int pageSize, ResultCallback<MoreProductListEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetProductListByCompanyId", props);
    }

    /**
     * Ranking lookup that carries no company. type is forwarded without any range check, and
     * getActivitySupportRankListV2 is the variant without a type.
     */
    public void getActivitySupportRankListByType(int type, int pageIndex, int pageSize, ResultCallback<MyShareRankHelpListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("type", type);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetAppActivitySupportRankListByType", props);
    }

    /**
     * The CCECS and ICBCC permission lookups share one request shape and differ only in endpoint
     * and result bean. getPunishmentCCECS and getPunishmentICBC follow the same pairing.
     */
    public void getPermissionCCECS(int companyId, int pageIndex, int pageSize, ResultCallback<PermissionChinaBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetPermissionCCECS", props);
    }

    public void getPermissionICBCC(int companyId, int pageIndex, int pageSize, ResultCallback<CommerceLicenseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetPermissionICBCC", props);
    }

    /**
     * Sends shareUserId along with productId and companyId. getProductById sends productId alone
     * and expects ProductListDetailEntity rather than ProductCaseBean.
     */
    public void getNewProductById(int productId, int companyId, int shareUserId, ResultCallback<ProductCaseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("productId", productId);
        props.put("companyId", companyId);
        props.put("shareUserId", shareUserId);
        getWithQuery("/ShowRoom/GetNewProductById", props);
    }

    public void getProduction(int companyId, int pageIndex, int pageSize, ResultCallback<ProductionBaseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetProduction", props);
    }

    /**
     * Paged patent list for a company. getPatentById fetches one patent by patentId with no
     * company or paging values.
     */
    public void getPatentList(int companyId, int pageIndex, int pageSize, ResultCallback<EnterprisePatentListEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetPatentListByCompanyId", props);
    }

    public void getSiteInfo(int companyId, int pageIndex, int pageSize, ResultCallback<SiteInfoBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetSiteInfo", props);
    }

    public void getSoftwareCopyright(int companyId, int pageIndex, int pageSize, ResultCallback<SoftWareRightBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetSoftwareCopyright", props);
    }

    public void getTrademark(int companyId, int pageIndex, int pageSize, ResultCallback<TradeMarkBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetTrademark", props);
    }

    public void getPatentById(int patentId, ResultCallback<PatentDetailEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("patentId", patentId);
        getWithQuery("/ShowRoom/GetPatentById", props);
    }

    /**
     * provinceId comes first in the query, followed by categoryId, the same category value used by
     * getCompanyNumbersOfProvince.
     */
    public void getCompanyNumbersOfCity(int provinceId, int categoryId, ResultCallback<CityCompanyNumberBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("provinceId", provinceId);
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetCompanyNumbersOfCity", props);
    }

    /**
     * version is a String forwarded without any check or default, so whatever the caller passes is
     * what the query carries.
     */
    public void getLocations(String version, ResultCallback<HeatMapBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("version", version);
        getWithQuery("/Supplier/GetLocations", props);
    }

    /**
     * Sends only userId. getTagByCompanyId returns the same EnterpriseTagBean type but adds a
     * companyID and uses the upper-case key userID.
     */
    public void getSuppliersTag(String userId, ResultCallback<EnterpriseTagBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        getWithQuery("/Supplier/GetSuppliersTag", props);
    }

    /**
     * Despite the get prefix, this sends userId and the lower-case key companyid through
     * getWithQuery and types its result as PostBaseJson. addShowRoomThumbs posts the same pair
     * with camel-case companyId and shares that result type.
     */
    public void getCompanyThumbs(int userId, int companyId, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyid", companyId);
        getWithQuery("/ShowRoom/GetCompanyThumps", props);
    }

    /**
     * No parameters. The ranking category list comes from getSupplierRankCategory, and a ranking's
     * detail comes from getSuppliersRankDetail.
     */
    public void getSupplierRankList(ResultCallback<SupplierRankListBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/SupplierRankList", new MyJson());
    }

    /**
     * Uses the all-lower-case keys companyid, pageindex and pagesize, unlike the camel-case paging
     * keys used elsewhere. The spelling is what the server receives.
     */
    public void getSupplierNews(int companyId, int pageIndex, int pageSize, ResultCallback<EnterpriseSupplierNewsEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyid", companyId);
        props.put("pageindex", pageIndex);
        props.put("pagesize", pageSize);
        getWithQuery("/Supplier/GetSupplierNews", props);
    }

    /**
     * This is a write, so the companyId and userId pair goes out through postJson rather than as a
     * query.
     */
    public void addShowRoomFavorite(int companyId, int userId, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("userId", userId);
        postJson("/Supplier/AddShowRoomFavorite", props);
    }

    /**
     * Uses the key companyID with an upper-case ID. getCompanyBarrage sends this identical
     * parameter set to another /User endpoint and also expects EnterpriseVisitorBean.
     */
    public void getUserCompanyReadLog(int companyId, int pageIndex, int pageSize, ResultCallback<EnterpriseVisitorBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyID", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/User/GetUserCompanyReadLog", props);
    }

    /**
     * Sends only userId. hasVisitRight has the same shape and result type,
     * EnterpriseVisitPermissionEntity, and differs only in endpoint.
     */
    public void canViewContactInfo(String userId, ResultCallback<EnterpriseVisitPermissionEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        getWithQuery("/Supplier/CanViewContactInfo", props);
    }

    /**
     * The caller supplies only id and rankId. promoterUserId is read from
     * UserInfoUtils.getUserIdString() at the moment of the call, so the request carries whichever
     * user is current then.
     */
    public void getAppSupportActivity(int id, int rankId, ResultCallback<RankHelpDetailBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("id", id);
        props.put("rankId", rankId);
        props.put("promoterUserId", UserInfoUtils.getUserIdString());
        getWithQuery("/Activity/GetAppSupportActivity", props);
    }

    /**
     * Takes a categoryId and expects WholeSceneSiftBean. getPbomCategory takes nothing and expects
     * WholeSceneCategoryBean.
     */
    public void getPbomChildCategory(int categoryId, ResultCallback<WholeSceneSiftBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetPbomChildCategory", props);
    }

    /**
     * userId is a String here, and the paging keys are camel-case.
     */
    public void fetchMyFavoriteShowRoom(String userId, int pageIndex, int pageSize, ResultCallback<MyCollectionEnterpriseEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/FetchMyFavoriteShowRoom", props);
    }

    public void getProductById(int productId, ResultCallback<ProductListDetailEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("productId", productId);
        getWithQuery("/ShowRoom/GetProductById", props);
    }

    /**
     * userId is an int in this write, and the callback is typed with MyJson rather than a bean
     * class, as for most writes below.
     */
    public void addShowRoomReadLog(int userId, int companyId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        postJson("/ShowRoom/AddShowRoomReadLog", props);
    }

    /**
     * Uses the upper-case keys userID and companyID, where getSuppliersTag uses userId.
     */
    public void getTagByCompanyId(String userId, int companyId, ResultCallback<EnterpriseTagBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userID", userId);
        props.put("companyID", companyId);
        getWithQuery("/Supplier/GetTagByCompanyID", props);
    }

    public void getSupplierHonor(int companyId, int pageIndex, int pageSize, ResultCallback<HonorListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetSupplierHonorByCompanyId", props);
    }

    /**
     * topCount is fixed at 20, so every call asks for the same number of entries.
     */
    public void getDailyRank(ResultCallback<DailyRankBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("topCount", 20);
        getWithQuery("/Supplier/DailyRank", props);
    }

    /**
     * Paging only, with no company or user filter. getSuppliersRankDetail pages through one
     * ranking chosen by id.
     */
    public void getSuppliersRank(int pageIndex, int pageSize, ResultCallback<EnterpriseRankListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetSuppliersRank", props);
    }

    public void getPbomCategory(ResultCallback<WholeSceneCategoryBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetPbomCategory", new MyJson());
    }

    public void hasVisitRight(String userId, ResultCallback<EnterpriseVisitPermissionEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        getWithQuery("/Supplier/HasVisitRight", props);
    }

    /**
     * Sends categoryId and lastCategoryId. getPbomShareInfo puts the same pair at the start of its
     * parameters.
     */
    public void getPbomCategorySort(int categoryId, int lastCategoryId, ResultCallback<CategorySortBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        props.put("lastCategoryId", lastCategoryId);
        getWithQuery("/Supplier/GetPbomCategorySort", props);
    }

    public void getShowRoomShareRank(int companyId, int pageIndex, int pageSize, ResultCallback<ShowRoomShareRankBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/ShowRoomShareRank", props);
    }

    /**
     * Same paging as getActivitySupportRankListByType but with no type parameter. It goes to the
     * V2 endpoint and expects ShareRankHelpListBean.
     */
    public void getActivitySupportRankListV2(int pageIndex, int pageSize, ResultCallback<ShareRankHelpListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetAppActivitySupportRankListV2", props);
    }

    public void getAllCategory(ResultCallback<CategoryBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetAllCategory", new MyJson());
    }

    /**
     * Reads vote options under /Article for a user and a company. addVoteLog posts choices back to
     * the same endpoint group.
     */
    public void getCompanyVoteList(String userId, int companyId, ResultCallback<EnterpriseVoteListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        getWithQuery("/Article/CompanyVoteList", props);
    }

    /**
     * Posts the same userId and companyId pair that getCompanyThumbs sends as a query.
     */
    public void addShowRoomThumbs(int userId, int companyId, ResultCallback<PostBaseJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        postJson("/ShowRoom/AddShowRoomThumbs", props);
    }

    /**
     * id is a String. insertSupplierShare posts a shareID, also a String, built from the clock.
     */
    public void getCompanyListByShareId(String id, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("id", id);
        getWithQuery("/Supplier/GetcompanyListByShareID", props);
    }

    /**
     * searchKey is forwarded unchanged, with no trimming or empty check, and userId is appended
     * after the paging values.
     */
    public void getCompanyListBySearchKey(String searchKey, int pageIndex, int pageSize, String userId, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("searchKey", searchKey);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        props.put("userId", userId);
        getWithQuery("/Supplier/GetCompanyListBySearchKey", props);
    }

    public void getAnnouncementOfCourtSession(int companyId, int pageIndex, int pageSize, ResultCallback<CourtBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetAnnouncementOfCourtSession", props);
    }

    /**
     * Same keys as getUserCompanyReadLog, including the upper-case companyID, but sent to a
     * different /User endpoint.
     */
    public void getCompanyBarrage(int companyId, int pageIndex, int pageSize, ResultCallback<EnterpriseVisitorBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyID", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/User/CompanyBarrage", props);
    }

    public void getSupplierRankCategory(ResultCallback<RankCategoryBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetSupplierRankCategroyV2", new MyJson());
    }

    /**
     * The signature lists userId before id, but the map receives id first and then userID with an
     * upper-case ID. Parameters are identified by key, not position, so the order does not change
     * what the server receives.
     */
    public void getSuppliersRankDetail(String userId, int id, int pageIndex, int pageSize, ResultCallback<EnterpriseRankDetailBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("id", id);
        props.put("userID", userId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/NewGetSuppliersRankDeatil", props);
    }

    public void getCompanyFocus(ResultCallback<EnterpriseHomeAdBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetCompanyFocus", new MyJson());
    }

    /**
     * CCECS variant of the punishment lookup; getPunishmentICBC below differs only in endpoint and
     * result bean.
     */
    public void getPunishmentCCECS(int companyId, int pageIndex, int pageSize, ResultCallback<CommercePunishChinaBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetPunishmentCCECS", props);
    }

    public void getPunishmentICBC(int companyId, int pageIndex, int pageSize, ResultCallback<CommercePunishBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetPunishmentICBC", props);
    }

    /**
     * A write keyed by a String userId and an int companyId.
     */
    public void insertCompanyContactSetting(String userId, int companyId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        postJson("/ShowRoom/InsertCompanyContactSetting", props);
    }

    /**
     * The whole channel array is nested under the single key json. The server receives one
     * parameter whose value is the array, not one key per channel.
     */
    public void updateSupplierChannel(JSONArray channels, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("json", channels);
        postJson("/Supplier/UpdateSupplierChannel", props);
    }

    /**
     * No parameters; the result is typed as MoreSiftBean.
     */
    public void getCompanyMoreSearchCriteria(ResultCallback<MoreSiftBean> callback) {
        bindCallback(null, callback);
        getWithQuery("/Supplier/GetCompanyMoreSearchCriteria", new MyJson());
    }

    /**
     * The map is named params rather than props, but it is built and posted the same way as
     * everywhere else.
     */
    public void addCompanyRankFavorite(String userId, int id, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson params = new MyJson();
        params.put("userId", userId);
        params.put("id", id);
        postJson("/Supplier/AddCompanyRankFavorite", params);
    }

    /**
     * Every contact field is put unconditionally, in the order userId, userName, company, mobile,
     * job, email. activityName and dataSource are then derived rather than passed in.
     */
    public void applySeniorAccount(String userId, String userName, String company, String mobile, String job, String email, int activityType, ResultCallback<OpenSeniorAccountResultEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("userName", userName);
        props.put("company", company);
        props.put("mobile", mobile);
        props.put("job", job);
        props.put("email", email);
        // activityType picks one fixed activityName label: 0 and 1 map to two standalone labels,
        // and 1000 through 1006 map to seven labels that share a common prefix. Any other value,
        // such as 2 or 1007, matches no branch, and the request is posted with no activityName key
        // at all.
        if (activityType == 1) {
            props.put("activityName", "App查看联系方式");
        } else if (activityType == 0) {
            props.put("activityName", "APP高级名片");
        } else if (activityType == 1000) {
            props.put("activityName", "展厅主页-知识产权");
        } else if (activityType == 1001) {
            props.put("activityName", "展厅主页-经营状况");
        } else if (activityType == 1002) {
            props.put("activityName", "展厅主页-经营风险");
        } else if (activityType == 1003) {
            props.put("activityName", "展厅主页-法律诉讼");
        } else if (activityType == 1004) {
            props.put("activityName", "展厅主页-历史信息");
        } else if (activityType == 1005) {
            props.put("activityName", "展厅主页-配套图谱");
        } else if (activityType == 1006) {
            props.put("activityName", "展厅主页-资料下载");
        }
        // dataSource is the same constant on every call, whatever activityType was given.
        props.put("dataSource", "gas-applysenioraccount");
        postJson("/User/ApplySeniorAccount", props);
    }

    /**
     * Uses all-lower-case keys userid, companyid, pageindex and pagesize, like getSupplierNews.
     */
    public void getCompanyRemarkList(String userId, int companyId, int pageIndex, int pageSize, ResultCallback<EnterpriseRemarkListBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userid", userId);
        props.put("companyid", companyId);
        props.put("pageindex", pageIndex);
        props.put("pagesize", pageSize);
        getWithQuery("/ShowRoom/GetCompanyRemakeList", props);
    }

    /**
     * Sends keyWords with a capital W, plus type and paging. snsCombineByType sends the same type
     * and paging but replaces the keywords with pageInfoStr.
     */
    public void snsCombineSearch(String keyWords, int type, int pageIndex, int pageSize, ResultCallback<TakeStockBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("keyWords", keyWords);
        props.put("type", type);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/SNSCombineSeach", props);
    }

    public void getCertificateInfo(int companyId, int pageIndex, int pageSize, ResultCallback<CertificateBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetCertificateInfo", props);
    }

    /**
     * Puts all fourteen filter and paging values with no null or sentinel checks, so 0 for
     * province or city and null Strings are handed to MyJson as they are. getFilteredCompanyList
     * builds the identical map but targets /Supplier/GetNewCompanyList.
     */
    public void getPbomCompanyList(String userId, String filterSearchKey, int categoryId, int continentId, int province, int city, String typeClient, String hasIATF16949, String export, String registerCapitalLevel, String yearEstabishedLevel, String companyType, int pageIndex, int pageSize, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("filterSearchKey", filterSearchKey);
        props.put("categoryId", categoryId);
        props.put("continentId", continentId);
        props.put("province", province);
        props.put("city", city);
        props.put("typeClient", typeClient);
        props.put("hasIATF16949", hasIATF16949);
        props.put("export", export);
        props.put("registerCapitalLevel", registerCapitalLevel);
        props.put("yearEstabishedLevel", yearEstabishedLevel);
        props.put("companyType", companyType);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetPbomCompanyList", props);
    }

    /**
     * categoryId is the first argument but is put last. The position makes no difference because
     * parameters are identified by key.
     */
    public void getCompanyListByCityId(int categoryId, int cityId, int radius, int topCount, ResultCallback<CompanyMarkerbean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("cityId", cityId);
        props.put("radius", radius);
        props.put("topCount", topCount);
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetCompanyListByCityId", props);
    }

    /**
     * Same radius, topCount and categoryId as getCompanyListByCityId, with the same
     * CompanyMarkerbean result. The centre here is a longitude and latitude pair of doubles
     * instead of a cityId.
     */
    public void getCompanyListByLocation(double longitude, double latitude, int radius, int topCount, int categoryId, ResultCallback<CompanyMarkerbean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("longitude", longitude);
        props.put("latitude", latitude);
        props.put("radius", radius);
        props.put("topCount", topCount);
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetCompanyListByLoaction", props);
    }

    public void getSupplierAllRankShareInfo(int categoryId, ResultCallback<AllRankShareInfoBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        getWithQuery("/Supplier/GetSupplierAllRankShareInfo", props);
    }

    /**
     * categoryId and the paging values are always sent; province and city are optional.
     */
    public void getCompanyListByCategory(int categoryId, int province, int city, int pageIndex, int pageSize, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        // A value of 0 means no filter and drops the key. For example, province 0 and city 5 yield
        // a query with categoryId, city 5, pageIndex and pageSize, and no province key.
        if (province != 0) {
            props.put("province", province);
        }
        if (city != 0) {
            props.put("city", city);
        }
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetCompanyListByCategory", props);
    }

    public void hasSearchRight(String userId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        getWithQuery("/Supplier/HasSearchRight", props);
    }

    /**
     * page is a free String chosen by the caller. sourceFrom is always the constant app, so
     * callers cannot set it.
     */
    public void addSupplierVisitLog(String userId, int companyId, String page, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userID", userId);
        props.put("companyID", companyId);
        props.put("page", page);
        props.put("sourceFrom", "app");
        postJson("/Supplier/AddSupplierVisitLog", props);
    }

    /**
     * Combines a String userId with companyId and paging. The endpoint path has no Get prefix.
     */
    public void getEmployeeInfo(String userId, int companyId, int pageIndex, int pageSize, ResultCallback<EnterpriseEmployeeEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/EmployeeInfo", props);
    }

    /**
     * Builds a share request from the same filters as the company list calls, plus display names.
     * categoryId, keyword, provinceId and cityId are put unconditionally; the other filters are
     * conditional.
     */
    public void getShareInfo(int categoryId, String keyword, int continentId, int provinceId, int cityId, String typeClient, String hasIATF16949, String export, String registerCapitalLevel, String yearEstabishedLevel, String companyType, String categoryName, String provinceCityName, boolean selectWithoutDefault, ResultCallback<EnterpriseListShareEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        props.put("keyword", keyword);
        props.put("provinceId", provinceId);
        props.put("cityId", cityId);
        // continentId is included when it is -1 or greater. For example, -1 and 3 are both sent,
        // while -2 or any lower value leaves the key out.
        if (continentId >= -1) {
            props.put("continentId", continentId);
        }
        // Each optional String filter is added only when non-null, so a null typeClient leaves
        // that key out of the query instead of sending a value. The same rule applies down to
        // provinceCityName.
        if (typeClient != null) {
            props.put("typeClient", typeClient);
        }
        if (hasIATF16949 != null) {
            props.put("hasIATF16949", hasIATF16949);
        }
        if (export != null) {
            props.put("export", export);
        }
        if (registerCapitalLevel != null) {
            props.put("registerCapitalLevel", registerCapitalLevel);
        }
        if (yearEstabishedLevel != null) {
            props.put("yearEstabishedLevel", yearEstabishedLevel);
        }
        if (companyType != null) {
            props.put("companyType", companyType);
        }
        if (categoryName != null) {
            props.put("categoryName", categoryName);
        }
        if (provinceCityName != null) {
            props.put("provinceCityName", provinceCityName);
        }
        // selectWithoutDefault is always sent, whether true or false.
        props.put("selectWithoutDefault", selectWithoutDefault);
        getWithQuery("/Supplier/ShareInfo", props);
    }

    /**
     * userId is an int here. Only typeClient from the String filters is taken, and every value is
     * put without checks.
     */
    public void getNewCompanyList(int userId, String filterSearchKey, int categoryId, int province, int city, String typeClient, int pageIndex, int pageSize, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("filterSearchKey", filterSearchKey);
        props.put("categoryId", categoryId);
        props.put("province", province);
        props.put("city", city);
        props.put("typeClient", typeClient);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetNewCompanyList", props);
    }

    /**
     * The company array is put under companyList; the server receives it as a single parameter,
     * not one key per company.
     */
    public void insertUserLikeSupplier(String userId, JSONArray companyList, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyList", companyList);
        postJson("/Supplier/InsertUserLikeSupplier", props);
    }

    /**
     * Creates a tag from a name and a company array. updateSupplierTag sends the same three values
     * plus tagID with an upper-case D, while deleteUserTag uses camel-case tagId.
     */
    public void insertSupplierTag(String userId, JSONArray companyList, String tagName, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyList", companyList);
        props.put("tagName", tagName);
        postJson("/Supplier/InsertSupplierTag", props);
    }

    public void updateSupplierTag(String userId, JSONArray companyList, int tagId, String tagName, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyList", companyList);
        props.put("tagName", tagName);
        props.put("tagID", tagId);
        postJson("/Supplier/UpdateSupplierTag", props);
    }

    public void deleteUserTag(int tagId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("tagId", tagId);
        postJson("/Supplier/DeleteUserTag", props);
    }

    /**
     * Assigns several tags to one company. setCompanyTag below takes a companyList array instead
     * of a single companyID.
     */
    public void setUserTag(String userId, JSONArray tagIdList, int companyId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userID", userId);
        props.put("tagIDList", tagIdList);
        props.put("companyID", companyId);
        postJson("/Supplier/SetUserTag", props);
    }

    /**
     * Exactly one of tagId and companyList is sent, never both.
     */
    public void insertUserShareTag(String userId, int tagId, JSONArray companyList, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userID", userId);
        // A null companyList means the share is by tag, so only tagId is put. Any non-null array,
        // even an empty one, sends companyList and drops tagId.
        if (companyList == null) {
            props.put("tagId", tagId);
        } else {
            props.put("companyList", companyList);
        }
        postJson("/Supplier/InsertUserSharTag", props);
    }

    /**
     * type is fixed at 1. userId is an int here, unlike the String userId in the neighbouring tag
     * writes.
     */
    public void insertSupplierShare(int userId, JSONArray companyList, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyList", companyList);
        props.put("type", 1);
        // shareID is the current time in whole seconds, as a String. For example, 12345678
        // milliseconds gives 12345678 / 1000 = 12345 by integer division, sent as "12345". Calls
        // within the same second therefore produce the same shareID.
        props.put("shareID", String.valueOf(System.currentTimeMillis() / 1000));
        postJson("/Supplier/InsertSupplierShare", props);
    }

    /**
     * The chosen options travel as one String, optionIdStr, not as a JSONArray. Any formatting of
     * several ids into that String is up to the caller.
     */
    public void addVoteLog(String userId, String optionIdStr, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("optionIdStr", optionIdStr);
        postJson("/Article/AddVoteLog", props);
    }

    public void setCompanyTag(String userId, JSONArray tagIdList, JSONArray companyList, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userID", userId);
        props.put("tagIDList", tagIdList);
        props.put("companyList", companyList);
        postJson("/Supplier/SetCompanyTag", props);
    }

    /**
     * Logs a batch read. entryPoint is caller-chosen, and the ids go under companyIDList with an
     * upper-case ID.
     */
    public void addListReadLog(String entryPoint, String userId, JSONArray companyIdList, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("entryPoint", entryPoint);
        props.put("userID", userId);
        props.put("companyIDList", companyIdList);
        postJson("/ShowRoom/AddListReadLog", props);
    }

    public void getBidding(int companyId, int pageIndex, int pageSize, ResultCallback<BiddingInfoBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("companyId", companyId);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/ShowRoom/GetBidding", props);
    }

    /**
     * Posts a read log for one ranking. Its key casing is userId and rankId, unlike the userID in
     * addListReadLog.
     */
    public void addRankReadLog(String userId, int rankId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("rankId", rankId);
        postJson("/ShowRoom/AddRankReadLog", props);
    }

    /**
     * pageInfoStr is forwarded as an opaque String alongside type and paging.
     */
    public void snsCombineByType(int type, int pageIndex, int pageSize, String pageInfoStr, ResultCallback<TakeStockBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("type", type);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        props.put("pageInfoStr", pageInfoStr);
        getWithQuery("/Supplier/SNSCombineByType", props);
    }

    /**
     * isAdd decides between two request shapes on one endpoint. userId and companyId are always
     * sent.
     */
    public void addOrDelCompanyRemark(boolean isAdd, String userId, int companyId, int remarkId, String remark, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("companyId", companyId);
        // When adding, the text goes under the key remake and remarkId is ignored. When deleting,
        // only id = remarkId is sent and the remark text is ignored. For example, isAdd false with
        // remarkId 9 posts userId, companyId and id 9.
        if (isAdd) {
            props.put("remake", remark);
        } else {
            props.put("id", remarkId);
        }
        postJson("/ShowRoom/AddOrDelCompanyRemake", props);
    }


    /**
     * The same fourteen unconditional keys as getPbomCompanyList, sent to the endpoint that
     * getNewCompanyList uses. The difference from getNewCompanyList is the added continentId,
     * hasIATF16949, export, registerCapitalLevel, yearEstabishedLevel and companyType keys, with
     * userId taken as a String.
     */
    public void getFilteredCompanyList(String userId, String filterSearchKey, int categoryId, int continentId, int province, int city, String typeClient, String hasIATF16949, String export, String registerCapitalLevel, String yearEstabishedLevel, String companyType, int pageIndex, int pageSize, ResultCallback<EnterpriseBean> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("userId", userId);
        props.put("filterSearchKey", filterSearchKey);
        props.put("categoryId", categoryId);
        props.put("continentId", continentId);
        props.put("province", province);
        props.put("city", city);
        props.put("typeClient", typeClient);
        props.put("hasIATF16949", hasIATF16949);
        props.put("export", export);
        props.put("registerCapitalLevel", registerCapitalLevel);
        props.put("yearEstabishedLevel", yearEstabishedLevel);
        props.put("companyType", companyType);
        props.put("pageIndex", pageIndex);
        props.put("pageSize", pageSize);
        getWithQuery("/Supplier/GetNewCompanyList", props);
    }

    /**
     * Mirrors getShareInfo with an added lastCategoryId. It applies the same null checks to the
     * String filters from typeClient to provinceCityName.
     */
    public void getPbomShareInfo(int categoryId, int lastCategoryId, String keyword, int continentId, int provinceId, int cityId, String typeClient, String hasIATF16949, String export, String registerCapitalLevel, String yearEstabishedLevel, String companyType, String categoryName, String provinceCityName, boolean selectWithoutDefault, ResultCallback<EnterpriseListShareEntity> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("categoryId", categoryId);
        props.put("lastCategoryId", lastCategoryId);
        props.put("keyword", keyword);

        // Unlike getShareInfo, continentId is put with no range check, so -2 or lower values are
        // sent as well.
        props.put("continentId", continentId);
        props.put("provinceId", provinceId);
        props.put("cityId", cityId);
        if (typeClient != null) {
            props.put("typeClient", typeClient);
        }
        if (hasIATF16949 != null) {
            props.put("hasIATF16949", hasIATF16949);
        }
        if (export != null) {
            props.put("export", export);
        }
        if (registerCapitalLevel != null) {
            props.put("registerCapitalLevel", registerCapitalLevel);
        }
        if (yearEstabishedLevel != null) {
            props.put("yearEstabishedLevel", yearEstabishedLevel);
        }
        if (companyType != null) {
            props.put("companyType", companyType);
        }
        if (categoryName != null) {
            props.put("categoryName", categoryName);
        }
        if (provinceCityName != null) {
            props.put("provinceCityName", provinceCityName);
        }
        props.put("selectWithoutDefault", selectWithoutDefault);
        getWithQuery("/Supplier/PbomShareInfo", props);
    }

    /**
     * sourceType is fixed at 1, so callers supply only appActivityId and sourceId.
     */
    public void addAppActivitySupport(int appActivityId, int sourceId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson props = new MyJson();
        props.put("appActivityId", appActivityId);
        props.put("sourceId", sourceId);
        props.put("sourceType", 1);
        postJson("/Activity/AddAppActivitySupportInfo", props);
    }
}
