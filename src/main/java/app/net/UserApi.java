/*
 * Builds named request parameter sets for user account, login, follow, notification, config,
 * points-exchange and app-to-PC endpoints, then hands each set to the request helpers inherited
 * from BaseApi. Every public method runs the same steps in the same order. It first passes null
 * and the caller's ResultCallback to bindCallback. It then fills a fresh MyJson with the field
 * names that endpoint uses. Finally it calls getWithQuery or postJson with the endpoint path. Some
 * login and code-sending methods also pass a pagecode MyJson to setExtraParams before the request
 * call, and only when a page code is given.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.galvinor.tvn.bean.AdvertisementEntity;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.AuthorSpecialEntity;
import com.galvinor.tvn.bean.BrowseBean;
import com.galvinor.tvn.bean.CheckUserIsExistEntity;
import com.galvinor.tvn.bean.CompanyType;
import com.galvinor.tvn.bean.ExchangeDetailsAfterEntity;
import com.galvinor.tvn.bean.ExchangeDetailsBeforeEntity;
import com.galvinor.tvn.bean.ExchangeGoodsDetailBean;
import com.galvinor.tvn.bean.ExchangeGoodsEntity;
import com.galvinor.tvn.bean.FindActivityEntity;
import com.galvinor.tvn.bean.FocusAuthorBean;
import com.galvinor.tvn.bean.MessageBean;
import com.galvinor.tvn.bean.MoreFocusBean;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.UserCenterInfoBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserMoreAccountEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.bean.UserStatusBean;
import com.galvinor.tvn.bean.VideoBean;
import com.galvinor.tvn.bean.VisitorBean;

import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * Declares no fields, so a request's parameters exist only in the MyJson built inside the calling
 * method. The Context is only forwarded to the BaseApi constructor.
 */
public class UserApi extends BaseApi {
    public UserApi(Context context) {
        super(context);
    }

    /**
     * Sends the id as the only query field and types the reply as ExchangeDetailsAfterEntity.
     */
    public void getIntegralAfterExchange(int id, ResultCallback<ExchangeDetailsAfterEntity> callback) {
        // The callback is handed to bindCallback before any parameter is built, and every method
        // in this class keeps that order ahead of its getWithQuery or postJson call.
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("id", id);
        getWithQuery("/User/GetIntegralAfterExchange", json);
    }

    /**
     * Uses the same single-id query as getIntegralAfterExchange, but against the before-exchange
     * path, and types the reply as ExchangeDetailsBeforeEntity.
     */
    public void getIntegralBeforeExchange(int id, ResultCallback<ExchangeDetailsBeforeEntity> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("id", id);
        getWithQuery("/User/GetIntegralBeforeExchange", json);

    }

    /**
     * 提交意见
     *
     * @param userId  用户id
     * @param content 内容
     * @param resultCallback
     */
    public void submitAdvice(String userId, String content, ResultCallback<MyJson> resultCallback) {
        bindCallback(null, resultCallback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        json.put("content", content);
        // Goes through postJson rather than getWithQuery, with userid and content as the only two
        // fields.
        postJson("/User/Advise", json);
    }

    /**
     * 批量关注
     *
     * @param userId
     * @param likeId
     * @param callback
     */
    public void batchFollow(String userId, String likeId, ResultCallback<MyJson> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        // likeId is sent as one string value, so if several ids are followed at once, the caller
        // must already have encoded them into that single string.
        json.put("likeid", likeId);
        postJson("/UserLike/BatchFollow", json);
    }

    /**
     * 获取用户信息
     *
     * @param userid
     * @param callback
     */
    public void getUserInfo(String userid, ResultCallback<UserInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        // The key here is lower-case userid, while other methods send userId or userID. Each key
        // must match what its own endpoint reads, so they cannot be swapped between methods.
        json.put("userid", userid);
        getWithQuery("/User/Info", json);
    }

    /**
     * 关注的人
     *
     * @param userId
     * @param after
     * @param before
     * @param callback
     */
    public void getFollows(String userId, int after, int before, ResultCallback<MoreFocusBean> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        // after is sent as pageindex and before as pagesize. For example, getFollows(id, 2, 20)
        // asks for page 2 with 20 entries.
        json.put("pageindex", after);
        json.put("pagesize", before);
        getWithQuery("/UserLike/Follows", json);
    }

    /**
     * 关注的作者
     *
     * @param userId
     * @param from
     * @param to
     * @param callback
     */
    public void getFollowedAuthors(String userId, int from, int to, ResultCallback<FocusAuthorBean> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        json.put("userid", userId);
        // from becomes pageindex and to becomes pagesize, the same paging pair that getFollows
        // uses. The reply is typed as FocusAuthorBean.
        json.put("pageindex", from);
        json.put("pagesize", to);
        getWithQuery("/UserLike/Authors", json);

    }

    /**
     * 我的访客
     *
     * @param itemId
     * @param start
     * @param limit
     * @param callback
     */
    public void getBrowsingHistories(String itemId, int start, int limit, ResultCallback<VisitorBean> callback) {
        bindCallback(null, callback);
        MyJson json = new MyJson();
        // itemId is sent under userId, and paging uses camel-case pageIndex and pageSize, unlike
        // the lower-case pageindex and pagesize of the follow lists.
        json.put("userId", itemId);
        json.put("pageIndex", start);
        json.put("pageSize", limit);
        getWithQuery("/User/GetUserBrowsingHistories", json);
    }

    /**
     * Pages the operation list for an id. from is the page index and to is the page size, so 1 and
     * 10 request the first ten entries as an ArticleListBean.
     */
    public void getOperationList(String id,int from,int to,ResultCallback<ArticleListBean> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("id",id);
        json.put("pageindex",from);
        json.put("pagesize",to);
        getWithQuery("/UserLike/OperationList",json);
    }

    /**
     * Sends only the sign value. confirmAppLogin and cancelAppLogin use the same sign key on the
     * same AppToPc path prefix.
     */
    public void updateRedisCache(String sign, ResultCallback<MyJson> callback) {
        bindCallback(null,callback);
        MyJson json= new MyJson();
        json.put("sign",sign);
        getWithQuery("/AppToPc/UpdateRedisCache",json);
    }

    /**
     * Posts only the user id, and the callback gets the raw MyJson reply.
     */
    public void unbindWechat(String userId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userid",userId);
        postJson("/User/UnbindWechat",json);
    }

    public void getUserSign(String id,ResultCallback<UserSignEntity> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        // This endpoint reads the id under userID with a capital ID, not userid.
        json.put("userID",id);
        getWithQuery("/User/UserSign",json);

    }

    /**
     * Posts userName and password. The reply is typed as UserInfoEntity, the same type returned by
     * fastLogin, mailFastLogin and the WeChat login and bind calls.
     */
    public void login(String username, String password, ResultCallback<UserInfoEntity> callback) {
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userName",username);
        json.put("password",password);
        postJson("/User/Login",json);
    }

    /**
     * Both ints are sent as query fields: goodId under id and userId under userid.
     */
    public void getIntegralDetail(int goodId,int userId,ResultCallback<ExchangeGoodsDetailBean> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        json.put("id",goodId);
        json.put("userid",userId);
        getWithQuery("/User/GetIntegralDatail",json);
    }

    public void sendSmsVoiceCode(String pageCode, String phone, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one skips
        // setExtraParams and only the body is sent.
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            // The page code goes in its own MyJson given to setExtraParams, kept apart from the
            // body MyJson passed to postJson.
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson bodyParams=new MyJson();
        bodyParams.put("phone",phone);
        // The voice-code body holds only the phone number.
        postJson("/User/SMSVoiceCode",bodyParams);

    }

    public void mailFastLogin(String pageCode, String email, String verifyCode, ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        // Uses the same optional pagecode step as sendSmsVoiceCode. It is skipped when pageCode is
        // null or empty.
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson json=new MyJson();
        json.put("email",email);
        // The code goes under validatecode, the key also used by fastLogin, bindPhone,
        // wechatBindPhone and wechatBindMail.
        json.put("validatecode",verifyCode);
        postJson("/User/MailFastLogin",json);
    }

    public void getUserIntegralGoods(String userId,int page, int size, ResultCallback<ExchangeGoodsEntity> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        json.put("userid",userId);
        json.put("pageindex",page);
        // page and size fill pageindex and pagesize. The reply is typed as ExchangeGoodsEntity.
        json.put("pagesize",size);
        getWithQuery("/User/GetUserIntegralGoods",json);

    }

    public void checkMultiplePhone(String account, ResultCallback<UserMoreAccountEntity> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // Phone with a capital P is the only key sent. The reply is typed as
        // UserMoreAccountEntity.
        json.put("Phone",account);
        getWithQuery("/User/CheckMultiplePhone",json);
    }

    public void wechatUserLogin(String openid, String nickname, String headImageUrl, ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // The parameter named openid is sent under the unionid key. wechatBindPhone,
        // wechatBindMail and wechatBindUser use the same mapping.
        json.put("unionid",openid);
        json.put("nickName",nickname);
        json.put("headimageurl",headImageUrl);
        // Unlike the other login calls, this one goes through getWithQuery rather than postJson.
        getWithQuery("/User/WechatUser",json);
    }

    public void getUserAppMenuStatus(String userId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // Sends userId alone, and the reply is read as raw MyJson. setUserAppMenuStatus writes the
        // value through its own path.
        json.put("userId",userId);
        getWithQuery("/User/GetUserAppMenuStatus",json);

    }

    public void getUserStatus(String id,ResultCallback<UserStatusBean> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        json.put("userId",id);
        // Sends userId through postJson, and the reply is typed as UserStatusBean.
        postJson("/User/GetUserStatus",json);
    }

    public void sendSmsCode(String pageCode, int accountType, String account, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson bodyParams=new MyJson();
        // 1 手机号, 0 邮箱
        if (accountType == 1) {
            bodyParams.put("phone",account);

        } else if (accountType == 0) {
            bodyParams.put("email",account);
        }
        postJson("/User/SMSCode",bodyParams);

    }

    public void getAuthorSpecial(String id,int authorId, ResultCallback<AuthorSpecialEntity> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // id goes under userid and authorId under authorid, sent to an Article path rather than a
        // User path.
        json.put("userid",id);
        json.put("authorid",authorId);
        getWithQuery("/Article/Author",json);
    }

    public void bindPhone(String userId,String account,String verifyCode, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userid",userId);
        json.put("phone",account);
        // Sends the user id, the phone number and the verification code together in one post.
        json.put("validatecode",verifyCode);
        postJson("/User/BindPhone",json);
    }

    public void postGoodsExchange(String userId,String key,String json, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson params=new MyJson();
        params.put("userId",userId);
        // The key is chosen by the caller, so the second field's name is decided at the call site.
        // json is a plain string, so structured data must already be serialized.
        params.put(key,json);
        postJson("/User/PostGoodsExchang",params);

    }

    public void fastLogin(String pageCode,String phone,String verifyCode, ResultCallback<UserInfoEntity> callback) {
        bindCallback(null, callback);
        MyJson headerParams;
        // Uses the same optional pagecode step as the other login and code-sending calls, followed
        // by a phone and validatecode body.
        if (!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode", pageCode);
            setExtraParams(headerParams);
        }
        MyJson json = new MyJson();
        json.put("phone", phone);
        json.put("validatecode", verifyCode);
        postJson("/User/FastLogin", json);
    }

    public void getNewNotification(String userId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        // Sends userId alone and returns raw MyJson.
        json.put("userId",userId);
        getWithQuery("/User/NewNotification",json);
    }

    public void wechatBindPhone(String pageCode,String openid,String nickname,String headImageUrl,String account,String verifyCode, ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson json=new MyJson();
        // Combines the WeChat identity fields with a phone number and verification code in one
        // body, with openid again sent under unionid.
        json.put("unionid",openid);
        json.put("nickName",nickname);
        json.put("headimageurl",headImageUrl);
        json.put("phone",account);
        json.put("validatecode",verifyCode);
        postJson("/User/WechatBindPhone",json);
    }

    public void getConfig(int pageIndex, ResultCallback<AdvertisementEntity> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        // The pageIndex argument is sent under sourceType and is the only query field. The reply
        // is typed as AdvertisementEntity.
        json.put("sourceType",pageIndex);
        getWithQuery("/Config/Config",json);
    }

    public void getGasConfig(int type,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        json.put("type",type);
        // actions is always the fixed string Android, while type comes from the caller.
        json.put("actions", "Android");
        getWithQuery("/Config/GasConfig",json);

    }

    public void updateIsShow(int status,ResultCallback<MyJson> callback) {
        bindCallback(null,callback);
        MyJson bodyParams = new MyJson();
        // Only isShow is sent, with no user id in this body. getIsShow reads the value back by
        // userId.
        bodyParams.put("isShow",status);
        postJson("/User/UpdateIsShow",bodyParams);
    }

    public void sendCaptchaCode(String pageCode,int codeType,String phone,String ticket,String randStr, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson bodyParams =new MyJson();
        // codeType, phone, ticket and randStr are all passed through unchanged, after the optional
        // pagecode step.
        bodyParams.put("codetype",codeType);
        bodyParams.put("phone",phone);
        bodyParams.put("ticket",ticket);
        bodyParams.put("randstr",randStr);
        postJson("/User/SMSCaptchaCode",bodyParams);
    }

    public void getOperationVideoList(String id,int from,int to,ResultCallback<VideoBean> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("id",id);
        json.put("pageindex",from);
        json.put("pagesize",to);
        // Pages the same id as getOperationList, with the same from and to meaning, but on the
        // video path, typed as VideoBean.
        getWithQuery("/UserLike/OperationVideoList",json);

    }

    public void getUserByPhone(String account, ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        // Looks up by the phone key alone, and the reply is typed as UserInfoEntity.
        json.put("phone",account);
        getWithQuery("/User/GetUserByPhone",json);
    }

    public void getActivities(String userId,int pageindex,int pagesize, ResultCallback<FindActivityEntity> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        json.put("userid", userId);
        json.put("pageindex", pageindex);
        // Paging uses lower-case pageindex and pagesize next to userid.
        json.put("pagesize", pagesize);
        getWithQuery("/Article/Activity",json);
    }

    public void preloadQrCode(ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        // Passes a new empty MyJson, so no parameters of its own are added.
        getWithQuery("/Config/PreloadQrCode",new MyJson());
    }

    /**
     * 编辑用户
     * @param id 用户id
     * @param key 要替换的json 比如要修改user 则改成user
     * @param json 要修改的json
     * @param baseCallback
     */
    public void editUser(String id, String key, String json, ResultCallback<UserSignEntity> baseCallback){
        bindCallback(null,baseCallback);
        MyJson params=new MyJson();
        params.put("userid",id);
        // saveUserEdit, editCompanyAddress and editUserProfile post to the same /User/NewEdit
        // path, each with a different set of fields.
        params.put(key, json);
        postJson("/User/NewEdit",params);
    }

    public void getIsShow(String userId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        json.put("userId",userId);
        // Reads the isShow setting for the given userId, the counterpart of updateIsShow.
        getWithQuery("/User/GetIsShow",json);
    }

    /**
     * 更新多账号设置
     * @param userID 用户id
     * @param callback
     */
    public void updateSettingMultipleUser(int userID,ResultCallback<PostBaseJson> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        // userID is sent as an int here, while getUserSign sends userID as a String.
        json.put("userID",userID);
        getWithQuery("/User/UpdateSettingMultipleUser",json);
    }

    /**
     * 获取用户发表的文章
     * @param userid 用户id
     * @param pageIndex 分页
     * @param callback 返回文章列表
     */
    public void getUserArticleList(int userid,int pageIndex, ResultCallback<ArticleListBean> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userid",userid);
        // Only pageIndex is sent, with no page size, so the page length is whatever the endpoint
        // applies.
        json.put("pageIndex",pageIndex);
        getWithQuery("/Article/User_ArticleList",json);
    }


    public void checkUser(int type, String account, ResultCallback<CheckUserIsExistEntity> callback){
        bindCallback(null,callback);
        MyJson json = new MyJson();
        // type 0 sends the account as email and 1 sends it as phone. Any other type runs
        // getWithQuery with an empty query.
        if(type==0){
            json.put("email", account);
        }else if (type==1){
            json.put("phone", account);
        }
        getWithQuery("/User/CheckUser",json);
    }

    /**
     * 重置密码
     * @param type 0邮箱重置密码 1手机号重置密码
     * @param password 新密码
     * @param verifyCode 验证码
     * @param account 账号
     * @param callback
     */
    public void verifyAndResetPassword(int type, String password, String verifyCode, String account, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson bodyParams=new MyJson();
        bodyParams.put("newpassword", password);
        bodyParams.put("code", verifyCode);
        // newpassword and code are always set, and the account key depends on type. Any type other
        // than 0 or 1 posts without phone or email.
        if(type==1){
            bodyParams.put("phone",account);
        }else if(type==0){
            bodyParams.put("email",account);
        }
        postJson("/User/Check",bodyParams);
    }

    public void setRegistration(String userId,String registrationId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson localRequestParamsObj=new MyJson();
        localRequestParamsObj.put("userid",userId);
        // Pairs the user id with the registrationid value in a single post.
        localRequestParamsObj.put("registrationid",registrationId);
        postJson("/User/SetRegistration",localRequestParamsObj);
    }


    public void wechatBindUser(String openid,String nickname, String headImageUrl, String account, String password,ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson bodyParams =new MyJson();
        // Binds with a username and password instead of a verification code, so this method has no
        // pagecode step.
        bodyParams.put("unionid",openid);
        bodyParams.put("nickName",nickname);
        bodyParams.put("headimageurl",headImageUrl);
        bodyParams.put("username",account);
        bodyParams.put("password",password);
        postJson("/User/WechatBindUser",bodyParams);
    }

    public void getCompanyReadLog(String userId,int start, int limit,ResultCallback<BrowseBean> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        // Mixes a capital-ID userID key with camel-case pageIndex and pageSize. The reply is typed
        // as BrowseBean.
        json.put("userID", userId);
        json.put("pageIndex", start);
        json.put("pageSize", limit);
        getWithQuery("/User/GetUserCompanyReadLog",json);
    }

    public void deleteUser(String itemId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // itemId is posted under userId.
        json.put("userId",itemId);
        postJson("/User/DeleteUser",json);

    }

    public void wechatBindMail(String pageCode,String openid,String nickname,String headImageUrl,String account,String verifyCode, ResultCallback<UserInfoEntity> callback){
        bindCallback(null,callback);
        MyJson headerParams;
        // Uses the same optional pagecode step as wechatBindPhone, but the account goes under
        // email instead of phone.
        if(!TextUtils.isEmpty(pageCode)) {
            headerParams = new MyJson();
            headerParams.put("pagecode",pageCode);
            setExtraParams(headerParams);
        }
        MyJson bodyParams =new MyJson();
        bodyParams.put("unionid",openid);
        bodyParams.put("nickName",nickname);
        bodyParams.put("headimageurl",headImageUrl);
        bodyParams.put("email",account);
        bodyParams.put("validatecode",verifyCode);
        postJson("/User/WechatBindMail",bodyParams);
    }

    /**
     * 从服务器获取个人中心的模块
     * @param callback
     */
    public void getPersonalCenterSetting(ResultCallback<UserCenterInfoBean> callback){
        bindCallback(null,callback);
        // Sends an empty MyJson, and the reply is typed as UserCenterInfoBean.
        getWithQuery("/Config/AppPersonalCenterSetting",new MyJson());
    }

    public void getNotifications(String userId,int from, int to,int boxType,ResultCallback<MessageBean> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userid", userId);
        json.put("pageindex", from);
        json.put("pagesize", to);
        // boxType goes under mobiletype. from and to are the page index and size, so 1 and 20 ask
        // for the first twenty entries.
        json.put("mobiletype", boxType);
        getWithQuery("/User/GetUserNotification",json);
    }

    /**
     * 保存用户信息
     * @param params 用户信息
     * @param callback
     */
    public void saveUserEdit(MyJson params,ResultCallback<UserSignEntity> callback){
        bindCallback(null,callback);
        // params is forwarded as given, with nothing added, so the caller must already include
        // userid and the edited fields.
        postJson("/User/NewEdit",params);
    }

    public void editCompanyAddress(String userId,String address,int province,int city,ResultCallback<UserSignEntity> callback){
        bindCallback(null,callback);
        MyJson bodyParams=new MyJson();
        bodyParams.put("userid",userId);
        bodyParams.put("companyAddress", address);
        // province and city are sent only when both are positive. For example, province 12 with
        // city 0 sends just userid and companyAddress.
        if (province>0&&city>0){
            bodyParams.put("province", province);
            bodyParams.put("city", city);
        }
        postJson("/User/NewEdit",bodyParams);
    }

    /**
     * 获取公司类型
     * @param callback
     */
    public void getCompanyTypes(ResultCallback<CompanyType> callback){
        bindCallback(null, callback);
        // Sends an empty MyJson, and the reply is typed as CompanyType.
        getWithQuery("/User/Type", new MyJson());
    }

    public void editUserProfile(String userId,String nick,String mail,String company,String department,String job,String mobile,boolean isMobile,ResultCallback<UserSignEntity> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userId", userId);
        json.put("userName", nick);
        json.put("department", department);
        json.put("job", job);
        json.put("company",company);
        // Exactly one contact field is sent. isMobile true sends mobile and ignores mail, and
        // false sends email and ignores mobile.
        if (isMobile){
            json.put("mobile", mobile);
        }else {
            json.put("email", mail);
        }
        // IsMultiple is always 1 for this edit, whatever the other arguments are.
        json.put("IsMultiple", 1);
        postJson("/User/NewEdit",json);
    }

    public void createUserCardInfo(String userId,int actionType,int actionId,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson bodyParams=new MyJson();
        bodyParams.put("userID", userId);
        bodyParams.put("actionType", actionType);
        // actionId is turned into a String before it is put, while actionType stays an int.
        bodyParams.put("actionID", String.valueOf(actionId));
        postJson("/User/CreataUserCardInfo",bodyParams);
    }

    /**
     * 发送手机验证码
     * @param type 0邮件验证码 1手机验证码
     * @param account 手机号或邮箱
     * @param callback
     */
    public void sendSmsCheckCode(int type,String account,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json= new MyJson();
        // Uses the same type mapping as checkUser: 1 is phone and 0 is email. Other values post an
        // empty body.
        if(type==1){
            json.put("phone", account);
        }else if(type==0){
            json.put("email", account);
        }
        postJson("/User/SMSCheckCode",json);
    }

    /**
     * 添加模块日志
     * @param userId
     * @param logType
     * @param logContent
     * @param callback
     */
    public void addUserModuleLog(String userId,String logType,String logContent,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userId",userId);
        // logType goes under moduleName and logContent under functionName.
        json.put("moduleName",logType);
        json.put("functionName", logContent);
        postJson("/User/AddUserModuleLog",json);
    }

    /**
     * 设置个人中心页设置
     * @param userId
     * @param menuStatus
     * @param callback
     */
    public void setUserAppMenuStatus (String userId,boolean menuStatus,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("userId", userId);
        // The boolean is boxed with Boolean.valueOf and sent under the key menuStauts.
        json.put("menuStauts", Boolean.valueOf(menuStatus));
        postJson("/User/SetUserAppMenuStatus", json);
    }


    public void confirmAppLogin(String sign,int userid,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("sign", sign);
        // Sends the sign together with the int userid. cancelAppLogin sends only the sign.
        json.put("userid", userid);
        getWithQuery("/AppToPc/APPConfirmLogin",json);
    }

    public void cancelAppLogin(String sign,ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        json.put("sign", sign);
        // Sends only the sign, with no user id.
        getWithQuery("/AppToPc/APPCancelLogin",json);
    }

    public void updateLocation (double longitude, double latitude, ResultCallback<MyJson> callback){
        bindCallback(null,callback);
        MyJson json=new MyJson();
        // Both coordinates are boxed as Double, with longitude under longItude and latitude under
        // latItude. For example, 116.4 and 39.9 are sent as those two fields.
        json.put("longItude", Double.valueOf(longitude));
        json.put("latItude", Double.valueOf(latitude));
        postJson("/User/NewEditByLoaction", json);
    }
}
