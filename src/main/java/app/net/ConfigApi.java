/*
 * App configuration and email verification requests: tab and headline settings, update logs,
 * posters, permissions and email code checks. Every method calls init with its callback, puts its
 * arguments into a MyJson and passes it to getWithQuery, so even the calls that send or validate
 * codes are GET requests to the default base.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.BottomTabInfoBean;
import com.galvinor.tvn.bean.CheckResultBean;
import com.galvinor.tvn.bean.EmailCheckBean;
import com.galvinor.tvn.bean.EnterpriseJoinH5Bean;
import com.galvinor.tvn.bean.HeadLineConfigBean;
import com.galvinor.tvn.bean.PosterListBean;
import com.galvinor.tvn.bean.UpdateBean;
import com.galvinor.tvn.bean.VerifyVoiceBean;

import network.packparam.MyJson;

import net.melsatia.ResultCallback;

/**
 * 配置等相关网络请求
 */
public class ConfigApi extends BaseApi {

    public ConfigApi(Context context) {
        super(context);
    }

    public void getHomeTabSetting(ResultCallback<BottomTabInfoBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        getWithQuery("/Config/AppHomeTabSetting", json);
    }

    /**
     * 获取更新信息
     *
     * @param lastVersion 最后版本信息
     */
    public void getAppUpdateLogs(String lastVersion, ResultCallback<UpdateBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // lastVersion is sent as version; nothing here checks its format.
        json.put("version", lastVersion);
        getWithQuery("/User/GetAppUpdateLogs", json);
    }

    /**
     * 获取头条产品配置信息
     */
    public void getHeadlinesConfig(ResultCallback<HeadLineConfigBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        getWithQuery("/Config/HeadlinesSetting", json);
    }

    /**
     * 语音验证码配置
     */
    public void getVoiceVerifyConfig(ResultCallback<VerifyVoiceBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        // Voice verification settings, requested with no fields.
        getWithQuery("/Config/VocieVerificationCodeSetting", json);
    }

    /**
     * 验证邮箱是否有效
     * @param email  要验证的邮箱
     * @param activityName 调用Api的Activity名称
     * @param pageCode 验证码code，不为空时作为附加参数传递
     */
    public void checkEmail(String email, String activityName, String pageCode,
                           ResultCallback<EmailCheckBean> callback) {
        init(null, callback);
        // pagecode goes through setExtraParams, so BaseApi.handleResult merges it into the common
        // parameter object after signing rather than into this query; it is added only when
        // pageCode is non-empty.
        if (!TextUtils.isEmpty(pageCode)) {
            MyJson extParams = new MyJson();
            extParams.put("pagecode", pageCode);
            setExtraParams(extParams);
        }
        MyJson json = new MyJson();
        json.put("email", email);
        json.put("activityName", activityName);
        getWithQuery("/Config/MailCheck", json);
    }

    /**
     * 查询所有用户权限
     */
    public void getPermissionPoints(String userId, ResultCallback<MyJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        // The result arrives as a raw MyJson rather than a typed bean.
        getWithQuery("/Config/AppPermissionPoints", json);
    }

    /**
     * 发送验证码
     */
    public void sendCodeEmail(String email, ResultCallback<MyJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("email", email);
        // Only the address is passed; the request is a GET even though it triggers a send.
        getWithQuery("/Config/SendCodeEmail", json);
    }

    /**
     * 获取App配置
     */
    public void getAppSetting(ResultCallback<AppSettingEntity> callback) {
        init(null, callback);
        // A fresh empty MyJson is passed inline, since there are no request fields.
        getWithQuery("/Config/AppSetting", new MyJson());
    }

    /**
     * 获取海报列表
     */
    public void getPosterList(String userId, int companyId, ResultCallback<PosterListBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("userId", userId);
        // Both ids are always sent; a companyId of 0 is not filtered out.
        json.put("companyId", companyId);
        getWithQuery("/Config/MyPosterList", json);
    }

    /**
     * 获取H5页面分享信息
     */
    public void getShareBase(int posterId, ResultCallback<EnterpriseJoinH5Bean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("id", posterId);
        getWithQuery("/Config/GetHtmlPageShareBase", json);
    }

    /**
     * 验证验证码
     */
    public void validateSmsCode(String email, String activeCode, ResultCallback<MyJson> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("email", email);
        json.put("code", activeCode);
        // activeCode is sent as code, next to the email.
        getWithQuery("/Config/ValidateSmsCode", json);
    }

    /**
     * 校验邮箱后缀
     */
    public void checkMailSuffix(String email, ResultCallback<CheckResultBean> callback) {
        init(null, callback);
        MyJson json = new MyJson();
        json.put("email", email);
        // The full email string is sent, even though only its suffix is checked.
        getWithQuery("/Config/MailSuffixCheckCode", json);
    }
}
