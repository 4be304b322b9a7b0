/*
 * Car data and car comment requests. Each method calls init with its callback and the buy-car base
 * URL, which the BaseApi constructor may have rebased from a saved environment. It then fills a
 * MyJson with request fields and sends it with the inherited getWithQuery, postJson, putJson or
 * postWithBody helper, and the result comes back through the callback typed to that endpoint's
 * bean. Paths carry a version segment built by String.format, currently always "1", so
 * "/v%s/comment/hot" becomes "/v1/comment/hot".
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.galvinor.tvn.bean.AutoSeriesYearBean;
import com.galvinor.tvn.bean.AutoYearBean;
import com.galvinor.tvn.bean.CarBrandBean;
import com.galvinor.tvn.bean.CarCommentBean;
import com.galvinor.tvn.bean.CarCommentTipsBean;
import com.galvinor.tvn.bean.CarDetailBean;
import com.galvinor.tvn.bean.CarHotCommentBean;
import com.galvinor.tvn.bean.CarModelBean;
import com.galvinor.tvn.bean.CarParamBean;
import com.galvinor.tvn.bean.CarRankBean;
import com.galvinor.tvn.bean.CarShareInfoBean;
import com.galvinor.tvn.bean.CarSiftBean;
import com.galvinor.tvn.bean.CommentResultBean;
import com.galvinor.tvn.bean.SearchAutoListBean;

import network.packparam.MyJson;

import org.json.JSONArray;

import app.api.ApiUrls;
import net.melsatia.ResultCallback;

/**
 * 汽车相关网络请求
 */
public class CarApi extends BaseApi {

    public CarApi(Context context) {
        super(context);
    }

    /**
     * 品牌列表
     */
    public void getCarBrands(ResultCallback<CarBrandBean> callback) {
        // The static buy-car base is read at call time, so an environment override applied by any
        // earlier BaseApi constructor is picked up.
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        String urlSuffix = String.format("/v%s/autodata/brand", "1");
        // An empty MyJson is sent because the brand list takes no filters.
        getWithQuery(urlSuffix, json);
    }

    /**
     * 查询车型
     *
     * @param sortWhere      排序
     * @param priceRange     价格区间
     * @param bodySize       车型
     * @param modelSize      车级
     * @param brandId        汽车品牌
     * @param powerTypeWhere 动力类型
     * @param pageIndex      当前页码
     * @param pageSize       一页的数据条数
     */
    public void searchCars(String priceRange,
                           String bodySize,
                           JSONArray modelSize,
                           String powerTypeWhere,
                           JSONArray brandId,
                           String sortWhere,
                           int pageIndex,
                           int pageSize,
                           ResultCallback<SearchAutoListBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("priceRangeWhere", priceRange);
        json.put("bodySizeWhere", bodySize);
        // The model-size and brand filters are sent as JSON arrays; the other filters are plain
        // strings passed through unchanged.
        json.put("modelSizeWhere", modelSize);
        json.put("powerTypeWhere", powerTypeWhere);
        json.put("brandWhere", brandId);
        json.put("sortWhere", sortWhere);
        // pageIndex and pageSize are passed as given; nothing here checks their range.
        json.put("pageIndex", pageIndex);
        json.put("pageSize", pageSize);
        String urlSuffix = String.format("/v%s/autodata/seachautolist",
                "1");
        // The search goes out as a JSON POST body, unlike most reads here, which use query
        // parameters.
        postJson(urlSuffix, json);
    }

    /**
     * 获取评论车型列表
     */
    public void getCommentCarModels(ResultCallback<CarModelBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        String urlSuffix = String.format("/v%s/comment/models", "1");
        // The same empty-query GET as the brand list, on the comment models path.
        getWithQuery(urlSuffix, json);
    }

    /**
     * 车型筛选
     */
    public void getCarSiftCriteria(ResultCallback<CarSiftBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        String urlSuffix = String.format("/v%s/autodata/searchautocriteria", "1");
        getWithQuery(urlSuffix, json);
    }


    /**
     * 获取配置参数
     *
     * @param autoId 车Id
     */
    public void getCarParams(String autoId, ResultCallback<CarParamBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // The id goes into the path, not the query: autoId "A7" gives "/v1/auto/detailinfo/A7",
        // and the MyJson stays empty.
        String urlSuffix = String.format("/v%1$s/auto/detailinfo/%2$s", "1", autoId);
        getWithQuery(urlSuffix, json);
    }

    /**
     * 获取汽车详情
     */
    public void getCarDetail(int userId, String autoId, ResultCallback<CarDetailBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("userId", userId);
        // autoId is put in the path, while userId travels as a query parameter.
        String urlSuffix = String.format("/v%1$s/auto/info/%2$s", "1", autoId);
        getWithQuery(urlSuffix, json);
    }

    /**
     * 获取车型排行榜列表
     */
    public void getCarRankList(ResultCallback<CarRankBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        String urlSuffix = String.format("/v%s/autodata/indexrankautolist", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 获取评论标签
     *
     * @param userId 用户id
     */
    public void getCommentTips(int userId, final String currentAutoId, ResultCallback<CarCommentTipsBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("userId", userId);
        // An empty or null currentAutoId is left out, so the tips are requested without a car id.
        if (!TextUtils.isEmpty(currentAutoId)) {
            json.put("id", currentAutoId);
        }
        String urlSuffix = String.format("/v%s/comment/tips", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 获取车型下评论列表
     *
     * @param userId         用户id
     * @param autoId         车型id
     * @param commentTipsId  筛选标签 没有筛选时填-1
     * @param id             分页依据的评论id 不传时填-1
     * @param pageIndex      当前页数
     * @param pageSize       分页大小
     */
    public void getCarComments(int userId, String autoId, int commentTipsId,
                               long id, int pageIndex, int pageSize, ResultCallback<CarCommentBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // This endpoint uses capitalised field names (UserId, AutoId, PageIndex), unlike the other
        // comment calls.
        json.put("UserId", userId);
        json.put("AutoId", autoId);
        // -1 is the "not set" value for both the tag filter and the paging cursor, and either is
        // then left out. Example: commentTipsId -1 and id 0 send Id 0 but no CommentTipsId.
        if (commentTipsId != -1) {
            json.put("CommentTipsId", commentTipsId);
        }
        if (id != -1) {
            json.put("Id", id);
        }
        json.put("PageIndex", pageIndex);
        json.put("PageSize", pageSize);
        String urlSuffix = String.format("/v%s/comment/list", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 获取热门评论
     */
    public void getHotComments(int userId, ResultCallback<CarHotCommentBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // The hot list size is fixed at three here.
        json.put("count", 3);
        String urlSuffix = String.format("/v%s/comment/hot", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 评论一辆车内容
     *
     * @param userId         用户id
     * @param autoId         车型id
     * @param commentContent 评论内容
     * @param tipId          标签id 没有标签时填-1
     */
    public void postComment(int userId, String autoId, String commentContent,
                            int tipId, ResultCallback<CommentResultBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("userId", userId);
        json.put("autoId", autoId);
        json.put("commentContent", commentContent);
        // tipId -1 means no tag, so the field is omitted and the comment is posted untagged.
        if (tipId != -1) {
            json.put("tipId", tipId);
        }
        String urlSuffix = String.format("/v%s/comment/comment", "1");
        postJson(urlSuffix, json);
    }

    /**
     * 回复评论
     *
     * @param userId         用户id
     * @param replyTo        回复目标评论id
     * @param commentContent 评论内容
     */
    public void replyComment(int userId, long replyTo, String commentContent,
                             ResultCallback<CommentResultBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("userId", userId);
        json.put("replyTo", replyTo);
        json.put("commentContent", commentContent);
        String urlSuffix = String.format("/v%s/comment/reply", "1");
        // Posted as a JSON body like a new comment, but to the reply path.
        postJson(urlSuffix, json);
    }

    /**
     * 点赞或取消点赞
     *
     * @param userId    点赞人id
     * @param commentId 被点赞评论id
     * @param isLike    点赞还是取消点赞
     */
    public void likeComment(int userId, long commentId, boolean isLike,
                            ResultCallback<MyJson> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("userId", userId);
        json.put("commentId", commentId);
        // The same PUT call serves both actions: isLike true likes the comment, false withdraws
        // the like.
        json.put("isLike", isLike);
        String urlSuffix = String.format("/v%s/comment/like", "1");
        putJson(urlSuffix, json);
    }

    /**
     * 删除一条评论
     *
     * @param commentId 评论ID
     */
    public void deleteComment(long commentId, ResultCallback<MyJson> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // commentId is formatted into the path, e.g. 123 gives "/v1/comment/delete/123", and an
        // empty body is sent with postWithBody.
        String urlSuffix = String.format("/v%1$s/comment/delete/%2$s", "1", commentId);
        postWithBody(urlSuffix, json);
    }

    /**
     * 获取评论分享信息
     */
    public void getCommentShareInfo(String autoId, long commentId, String title, String logo,
                                    ResultCallback<CarShareInfoBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        json.put("autoId", autoId);
        json.put("commentId", commentId);
        json.put("title", title);
        // Title and logo are passed through as given, next to the car and comment ids.
        json.put("logo", logo);
        String urlSuffix = String.format("/v%s/comment/shareinfo", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 产品年款
     */
    public void getAutoYears(String autoId, ResultCallback<AutoYearBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // Years are looked up by the car id in the path; the query is empty.
        String urlSuffix = String.format("/v%1$s/auto/autostylemodelyears/%2$s", "1", autoId);
        getWithQuery(urlSuffix, json);
    }

    /**
     * 车型下款式
     */
    public void searchAutoStyles(String autoId, int modelYear, int pageIndex, int pageSize,
                                 ResultCallback<AutoSeriesYearBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        // Capitalised field names, as in getCarComments.
        json.put("AutoId", autoId);
        json.put("ModelYear", modelYear);
        json.put("PageIndex", pageIndex);
        json.put("PageSize", pageSize);
        String urlSuffix = String.format("/v%s/autodata/searchautostylelist", "1");
        getWithQuery(urlSuffix, json);
    }

    /**
     * 买车首页分享信息
     */
    public void getHomeShareInfo(ResultCallback<CarShareInfoBean> callback) {
        init(null, callback, ApiUrls.BuycarBaseUrl);
        MyJson json = new MyJson();
        String urlSuffix = String.format("/v%s/autodata/homeshare", "1");
        getWithQuery(urlSuffix, json);
    }

}
