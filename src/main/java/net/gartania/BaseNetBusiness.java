/*
 * Sends HTTP requests through its own OkHttpEngine and turns the engine's status reports into
 * ResultCallback calls on the main thread. Every send method except postMultipart first passes its
 * JSON to the subclass's handleResult. Each then builds a request from baseUrl, the path, the
 * shared header params and a body, and hands it to the engine. Engine callbacks become Messages on
 * a main-looper Handler, which calls the bound ResultCallback with the stored data object. init or
 * bindCallback must run before a response arrives: messages are dropped while resultCallback is
 * null, and the result type is read from it.
 */
package net.gartania;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import bean.IResult;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

import net.melsatia.Engine;
import net.melsatia.ResultCallback;
import app.error.DefaultErrorInfo;
import app.error.ErrorCodes;
import app.request.GetRequest;
import app.request.JsonPatchRequest;
import app.request.PostJsonRequest;
import app.request.PutJsonRequest;
import app.request.RawBodyRequest;

import network.error.DataSourceErrorType;
import network.packparam.IJson;
import network.packparam.MyJson;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基业务类
 * Base Business Class
 */
public abstract class BaseNetBusiness implements Engine.StatusCallback {

    public final String TAG = "BaseNetBusiness";

    public OkHttpEngine engine;
    public static final int MSG_ERROR = 0;
    public static final int MSG_RESULT = 1;
    public static final int MSG_LOADING = 2;
    public ResultCallback resultCallback;
    public String baseUrl;
    public Object data;
    public MyJson params;
    /**
     * Bound to the main looper, so ResultCallback methods run on the UI thread whichever thread
     * the engine reports from.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (resultCallback == null) return;
            switch (msg.what) {
                case MSG_ERROR:
                    // The array layout {error type, message, code} must match what onError packs;
                    // the code arrives boxed and is unboxed by the cast.
                    Object[] errInfos = (Object[]) msg.obj;
                    DataSourceErrorType errorType = (DataSourceErrorType) errInfos[0];
                    String erroMsg = (String) errInfos[1];
                    int errCode = (int) errInfos[2];
                    resultCallback.onError(new DefaultErrorInfo(errorType, erroMsg, errCode), getData());
                    break;
                case MSG_RESULT:
                    // A result of any other type reaches no callback and is only logged.
                    if (msg.obj instanceof IResult) {
                        resultCallback.onResult((IResult) msg.obj, getData());
                    } else if (msg.obj instanceof IJson) {
                        resultCallback.onResult((IJson) msg.obj, getData());
                    } else {
                        Log.e(TAG, "不能解析的类型");
                    }
                    break;
                // Posted by onLoading when a request is about to be sent, and delivered through
                // onComplete.
                case MSG_LOADING:
                    resultCallback.onComplete(getData());
                    break;
            }
        }
    };

    /**
     * 构造方法
     *
     * @param mContext 上下文
     */
    public BaseNetBusiness(Context mContext) {
        // Each instance gets its own engine, but engines share one static OkHttpClient;
        // registering this as the status callback routes the engine's loading, result and error
        // reports back here.
        engine = new OkHttpEngine();
        engine.setContext(mContext);
        engine.setStatusCallback(this);
    }

    /**
     * 发送以json为请求体的请求
     *
     * @param path 请求路径
     * @param json 请求json
     */
    public void postJson(String path, MyJson json) {
        handleResult(json);
        PutJsonRequest request = new PutJsonRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(params);
        request.setBody(json);
        engine.sendRequest(request);
    }

    /**
     * 发送以json为请求体的请求
     *
     * @param path 请求路径
     * @param json 请求json
     */
    public void putJson(String path, MyJson json) {
        handleResult(json);
        JsonPatchRequest request = new JsonPatchRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(params);
        request.setBody(json);
        engine.sendRequest(request);
    }

    /**
     * 发送以json为请求体的请求
     *
     * @param path 请求路径
     * @param body 请求json
     */
    public void postWithBody(String path, MyJson body) {
        handleResult(body);
        PostJsonRequest request = new PostJsonRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(params);
        request.setBody(body);
        engine.sendRequest(request);
    }

    /**
     * 发送GET请求，参数以路径形式拼接
     *
     * @param path 请求路径
     */
    public void getWithPath(String path, MyJson params) {
        // The parameter shadows the field: these params become path segments, while this.params
        // below become headers. For example, "/news" with {"id":5,"page":2} becomes
        // "/news/id/5/page/2", in the order keys() yields.
        handleResult(params);
        if (params != null) {
            JSONObject keySet = params.getRoot();
            Iterator<String> it = keySet.keys();
            while (it.hasNext()) {
                String key;
                Object value;
                key = it.next();
                try {
                    value = keySet.get(key);
                    path += "/" + key + "/" + value;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        GetRequest request = new GetRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(this.params);
        engine.sendRequest(request);
    }

    /**
     * 发送GET请求，参数以查询字符串形式拼接
     *
     * @param path 请求路径
     */
    public void getWithQuery(String path, MyJson params) {
        handleResult(params);
        if (params != null) {
            JSONObject keySet = params.getRoot();
            Iterator<String> it = keySet.keys();
            // While this is false no pair has been added yet, so the first pair is joined with '?'
            // and later ones with '&'; "/list" with {"a":1,"b":2} becomes "/list?a=1&b=2".
            boolean isFirstQuery = false;
            while (it.hasNext()) {
                String key;
                Object value;
                key = it.next();
                try {
                    value = keySet.get(key);
                    if (!isFirstQuery) {
                        isFirstQuery = true;
                        path += "?" + key + "=" + value;
                    } else {
                        path += "&" + key + "=" + value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        GetRequest request = new GetRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(this.params);
        engine.sendRequest(request);
    }

    /**
     * Sends a body the caller has already built, such as a multipart body; handleResult is not
     * called first.
     */
    public void postMultipart(String path, RequestBody body) {
        RawBodyRequest request = new RawBodyRequest();
        request.setBaseUrl(baseUrl);
        request.appendPath(path);
        request.addParams(this.params);
        request.setBody(body);
        engine.sendRequest(request);
    }

    /**
     * Stores the data object handed back with every callback, the callback whose type argument
     * decides how results are parsed, and the base URL; a null or empty URL leaves the request's
     * default base URL in place.
     */
    public void init(Object data, ResultCallback<?> resultCallback, String baseURL) {
        this.setData(data);
        this.resultCallback = resultCallback;
        this.baseUrl = baseURL;
    }

    public void bindCallback(Object data, ResultCallback<?> resultCallback) {
        this.setData(data);
        this.resultCallback = resultCallback;
    }

    /**
     * These params are added as HTTP headers on every request sent afterwards.
     */
    public void setParams(MyJson params) {
        this.params = params;
    }

    @Override
    public void onLoading() {
        Message msg = Message.obtain();
        msg.what = MSG_LOADING;
        handler.sendMessage(msg);
    }

    @Override
    public void onStringResult(String responseString) {
        String tempInfo = responseString;
        // A top-level array is wrapped so the parsed root is an object; for example, [1,2] becomes
        // {"data":[1,2]}.
        if (tempInfo != null && tempInfo.length() > 0 && tempInfo.startsWith("[") && tempInfo.endsWith("]")) {//result is an array
            tempInfo = "{\"data\":" + tempInfo + "}";
            Log.e(TAG, "数组类型的返回结果--->" + tempInfo);
        }
        try {
            MyJson rootJson = new MyJson(tempInfo);
            // An empty serialized result is reported as a data error rather than delivered.
            if (rootJson.toString().length() > 0) {
                onJsonResult(rootJson);
            } else {
                onError(DataSourceErrorType.data_error, "返回数据解析失败", ErrorCodes.ERROR_IO);
            }
        } catch (Exception e) {
            onError(DataSourceErrorType.data_error, "解析返回接口发生异常", ErrorCodes.ERROR_IO);
            Log.e(TAG, "解析返回接口发生异常--->" + e.getMessage());
        }
    }

    /**
     * 将json转为回调所需的数据类型
     *
     * @param json netjson
     */
    public void onJsonResult(IJson json) {
        Class resultClass = getResultClass();
        // When the callback expects MyJson, the parsed tree is passed through unchanged; otherwise
        // it is serialized and mapped onto the requested class by fastjson.
        if (resultClass.getName().equals(MyJson.class.getName())) {
            postResult(json);
        } else {
            Object result = JSON.parseObject(json.toString(), resultClass);
            postResult(result);
        }
    }

    /**
     * 回调结果
     *
     * @param result 解析后的结果
     */
    public void postResult(Object result) {
        // Results go through the handler, so delivery happens on the main thread in the order the
        // engine reported them.
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = MSG_RESULT;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(DataSourceErrorType errorType, String msg, int code) {
        Message errorMsg = Message.obtain();
        // Packs the three values in the order handleMessage unpacks them.
        errorMsg.obj = new Object[]{errorType, msg, code};
        errorMsg.what = MSG_ERROR;
        handler.sendMessage(errorMsg);
    }

    /**
     * 取消引擎请求
     */
    public void cancel() {
        engine.cancel();
    }

    /**
     * 在构建请求之前处理请求参数，由子类实现。
     *
     * @param result 请求参数
     */
    public abstract void handleResult(MyJson result);

    /**
     * 获取结果类
     *
     * @return 返回解析json的结果类型Class
     */
    private Class getResultClass() {
        // Reads the type argument of the first interface the callback's class implements; for
        // example, an anonymous ResultCallback<MyJson> yields MyJson. A first interface that is
        // not parameterized, or an argument that is not a plain class, makes a cast fail.
        ParameterizedType parameterizedType = (ParameterizedType) resultCallback.getClass().getGenericInterfaces()[0];
        Type actualTypeArgument = parameterizedType.getActualTypeArguments()[0];
        return (Class) actualTypeArgument;
    }

    private Object getData() {
        return data;
    }

    private void setData(Object data) {
        this.data = data;
    }

}
