/*
 * Client for the activity endpoints: each public method binds the caller's callback through
 * bindCallback, packs its arguments into a MyJson under keys named like the parameters, and sends
 * it to one fixed path under /Activity. Ten methods read data with getWithQuery, while the two
 * that record a registration or a data download submit with postJson. Endpoints without inputs
 * still send an empty MyJson. Every call follows the same bind-then-send order.
 */
package app.net;

import android.content.Context;

import com.galvinor.tvn.bean.ActivityBannerBean;
import com.galvinor.tvn.bean.ActivityCategoryBean;
import com.galvinor.tvn.bean.ActivityChannelListBean;
import com.galvinor.tvn.bean.ActivityListBean;
import com.galvinor.tvn.bean.ApplyInfoBean;
import com.galvinor.tvn.bean.ExpertListBean;
import com.galvinor.tvn.bean.HotVideoListBean;
import com.galvinor.tvn.bean.ScheduleListBean;
import com.galvinor.tvn.bean.TopicReviewBean;
import com.galvinor.tvn.bean.YearScheduleBean;

import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * Holds no fields of its own; the context only goes to the BaseApi constructor.
 */
public class ActivityApi extends BaseApi{
    public ActivityApi(Context ctx) {
        super(ctx);
    }
    //获取找活动列表
    public void getActivityCategoryList(String userId,int categoryId,int pageIndex,int pageSize,ResultCallback<ActivityListBean> callback){
        // The callback is bound before the request is sent, the order every method here uses, and
        // null is passed as the first argument throughout.
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("userId",userId);
        json.put("categoryId",categoryId);
        // pageIndex and pageSize are passed through unchecked, so their base and limits are left
        // to the server.
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);
        getWithQuery("/Activity/ActivityCategoryList",json);
    }
    //获取活动筛选条件
    public void getActivityCategory(ResultCallback<ActivityCategoryBean> callback){
        bindCallback(null, callback);
        // No parameters are needed, but an empty MyJson is still handed to getWithQuery.
        getWithQuery("/Activity/Category",new MyJson());
    }
    //活动频道列表
    public void getActivityChannelList( ResultCallback<ActivityChannelListBean>callback){
        bindCallback(null, callback);
        getWithQuery("/Activity/ActivityChannelList",new MyJson());
    }
    //获取日程表头图
    public void getYearScheduleBanner(ResultCallback<YearScheduleBean> callback){
        bindCallback(null, callback);
        getWithQuery("/Activity/YearScheduleBanner",new MyJson());
    }
    //精彩视频
    public void getWonderfulVideos(int pageIndex,int pageSize,ResultCallback<HotVideoListBean> callback){
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);
        getWithQuery("/Activity/WonderfulVideos",json);
    }
    //活动轮播图
    public void getActivityBanner(ResultCallback<ActivityBannerBean>callback){
        bindCallback(null, callback);
        getWithQuery("/Activity/Banner",new MyJson());
    }
    /**
     * Loads the year schedule list for the given user; userId is the only query key.
     */
    public void getYearScheduleList(String userId, ResultCallback<ScheduleListBean> callback){
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("userId",userId);
        getWithQuery("/Activity/YearScheduleList",json);
    }

    /**
     * Paged like getWonderfulVideos, with pageIndex and pageSize as the only keys, though its
     * result is typed as ExpertListBean.
     */
    public void getKnowledgeBase(int pageIndex,int pageSize,ResultCallback<ExpertListBean> callback){
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("pageIndex",pageIndex);
        json.put("pageSize",pageSize);
        getWithQuery("/Activity/KnowledgeBase",json);
    }
    //活动预约
    public void addRegistration(String userId, int activityId, String userName, String companyName, String job, String mobile, String email, ResultCallback<MyJson> callback){
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("userId",userId);
        json.put("activityId",activityId);
        json.put("userName",userName);
        json.put("companyName",companyName);
        json.put("job",job);
        json.put("mobile",mobile);
        json.put("email",email);
        // Sent with postJson rather than getWithQuery; all seven fields are put as given, with no
        // check for null or empty values.
        postJson("/Activity/AddRegistration",json);
    }
    //获取申请信息
    public void getRegistrationInfo(String userId, int activityId, ResultCallback<ApplyInfoBean> callback){
        // Queried by both userId and activityId, the same pair that addRegistration sends.
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("userId",userId);
        json.put("activityId",activityId);
        getWithQuery("/Activity/RegistrationInfo",json);
    }
    /**
     * 话题回顾
     *
     * @param callback
     */
    public void getActivityReview(int activityId, ResultCallback<TopicReviewBean> callback) {
        // activityId is the only key sent.
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("activityId", activityId);
        getWithQuery("/Activity/ActivityReview", json);
    }
    //活动下载资料
    public void insertActivityDataFlow(String userId, String userName,String company,String mobile,String department,String job,String email,String activityName,String dataSource, ResultCallback<MyJson> callback){
        bindCallback(null, callback);
        MyJson json =new MyJson();
        json.put("userId",userId);
        json.put("userName",userName);
        json.put("company",company);
        json.put("mobile",mobile);
        json.put("department",department);
        json.put("job",job);
        json.put("email",email);
        json.put("activityName",activityName);
        json.put("dataSource",dataSource);
        // The nine string fields are posted as given; activityName and dataSource come from the
        // caller rather than being looked up from an activity id.
        postJson("/Activity/InsertActivityDataFlow",json);
    }

}
