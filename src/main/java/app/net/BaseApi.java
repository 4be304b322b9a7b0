/*
 * Base for the API classes here: the constructor applies a saved environment to the shared base
 * URLs, handleResult signs the parameters it receives and builds the common parameter object
 * passed to setParams, and onJsonResult diverts responseCode 1005 to the login screen. Subclasses
 * call init with a callback, fill a MyJson with request fields and pass it to an inherited get,
 * post or put helper. The login redirect is throttled by one static timestamp shared by every
 * instance and guarded by a lock on the class.
 */
package app.net;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import network.packparam.IJson;
import network.packparam.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiUrls;
import app.util.AppUtil;
import app.util.DataCache;
import app.util.Logger;
import app.util.SignUtils;
import app.util.UserInfoUtils;

import net.gartania.BaseNetBusiness;
import net.melsatia.ResultCallback;

/**
 * 网络请求基类
 */
public class BaseApi extends BaseNetBusiness {

    public Context context;
    public MyJson extraParams;
    /**
     * Static, so one five-second redirect window is shared by all API objects; the start value of
     * 1000 ms is far below any real clock reading, so the first 1005 response always passes the
     * check.
     */
    public static Long lastLoginJumpTime = 1000L;
    /**
     * Compared with getSimpleName() of the top activity, so the package is ignored.
     */
    public String[] loginActivityNames = {"AccountLoginActivity", "BindAccountActivity",
            "BindPhoneActivity", "FindPasswordActivity", "LoginActivity", "MessageCodeLoginActivity"};

    public BaseApi(Context context) {
        super(context);
        this.context = context;
        // The API base stored by SwitchEnvironmentDialog; the buy-car host follows it.
        String environment = DataCache.getString("current_environment");
        // Both URLs are static, so the override reaches every API object; with no saved value the
        // defaults stay. Example: "x/api" gives the buy-car base "x/buycar", while a base without
        // the "/api" suffix just gets "/buycar" appended.
        if (!TextUtils.isEmpty(environment)) {
            ApiUrls.ApiBaseUrl = environment;
            ApiUrls.BuycarBaseUrl = environment.replaceFirst("/api$", "") + "/buycar";
        }
    }

    public void init(Object data, ResultCallback<?> resultCallback) {
        // Passes null as the third argument; CarApi passes the buy-car base URL there instead.
        init(data, resultCallback, null);
    }

    @Override
    public void handleResult(MyJson params) {
        // One clock reading feeds both the signed timestamp and the one in biz, so the two always
        // match; it is sent in whole seconds, e.g. 12345678 ms becomes "12345".
        long timeTamp = System.currentTimeMillis();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("timestamp", timeTamp / 1000 + "");
        List<String> nameList = new ArrayList<>();
        if (null != params.getRoot()) {
            Iterator it = params.getRoot().keys();
            while (it.hasNext()) {
                nameList.add((String) it.next());
            }
        }
        // 参数名排序后依次拼接名称和值，用于计算签名
        Collections.sort(nameList);
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < nameList.size(); i++) {
            try {
                value.append(nameList.get(i)).append(params.getRoot().get(nameList.get(i)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String sign = SignUtils.sign("YOUR_APP_SECRET" + value.toString() + "YOUR_APP_SECRET");
        MyJson biz = new MyJson();
        biz.put("versionName", AppUtil.getVersionName());
        biz.put("applicationId", GalvinorApplication.getContext().getPackageName());
        biz.put("deviceModel", Build.MODEL);
        biz.put("brand", 2);
        biz.put("osVersionName", Build.VERSION.RELEASE);
        String deviceId;
        // Until the privacy flag is stored as true, no Android ID is read and "0" is sent.
        if (DataCache.getBooleanOrDefault("isAgreePrivacy", false)) {
            deviceId = AppUtil.getAndroidId(context);
        } else {
            deviceId = "0";
        }
        biz.put("deviceId", deviceId);
        biz.put("timestamp", timeTamp / 1000 + "");
        biz.put("sign", sign);
        biz.put("app_key", "YOUR_APP_KEY");
        biz.put("userId", UserInfoUtils.getUserIdString());

        // Extra keys are merged after the signature is computed, so they are not covered by it,
        // and a name that clashes with a common field overwrites it.
        if(null != extraParams && null != extraParams.getRoot()) {
            JSONObject json = extraParams.getRoot();
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                try {
                    biz.put(key, json.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        setParams(biz);
        // The app_key and timestamp entries added at the start are set to null on the caller's
        // object once signing is done; biz carries its own copies.
        params.put("app_key", null);
        params.put("timestamp", null);
    }

    public void setExtraParams(MyJson extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public void onJsonResult(IJson json) {
        if (json.getInt("responseCode") == 1005) { // 跳转登录
            // The lock makes the check and update of the shared timestamp one step, so concurrent
            // 1005 responses start at most one login screen per window.
            synchronized (BaseApi.class) {
                Activity topActivity = GalvinorApplication.getInstance().getTopActivity();
                // No redirect happens while the launch screen or one of the login-flow screens is
                // on top, so users are not pulled away from the sign-in they are already doing;
                // nor when no activity is left to start it from.
                if (topActivity == null || "LaunchActivity".equals(topActivity.getClass().getSimpleName())) {
                    return;
                }
                if (Arrays.asList(loginActivityNames).contains(topActivity.getClass().getSimpleName())) {
                    return;
                }
                // Example: two 1005 responses three seconds apart redirect only once. The second
                // returns with no handling at all, and no 1005 response ever reaches
                // super.onJsonResult.
                if (System.currentTimeMillis() - lastLoginJumpTime > 5000) {
                    lastLoginJumpTime = System.currentTimeMillis();
                    clearLoginSession(topActivity);
                    Logger.info("进入登录界面");
                    LoginActivity.start(topActivity, false, "");
                    List<String> fromClzs = new ArrayList<>();
                    fromClzs.add("MainActivity");
                    fromClzs.add("LoginActivity");
                    GalvinorApplication.getInstance().finishActivitiesExcept(fromClzs);
                }
            }
        } else {
            super.onJsonResult(json);
        }
    }

    private void clearLoginSession(Context context) {
        String key = UserInfoUtils.getUserIdString() + "signSuccessTime";
        DataCache.putDataObject(key, null);
        DataCache.putDataObject("userInfo", null);
        // createInstance must run before CookieSyncManager.getInstance() below, which throws if no
        // instance exists.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        // 清除WebView持久化Cookie
        cookieManager.removeAllCookie();
        cookieManager.flush();
        CookieSyncManager.getInstance().sync();
        WebStorage.getInstance().deleteAllData();
        // Subscribers learn of the logout through a "quitLogin" event, posted after cookies and
        // web storage are cleared.
        EventBus.getDefault().post(new MessageEvent("quitLogin"));
    }
}
