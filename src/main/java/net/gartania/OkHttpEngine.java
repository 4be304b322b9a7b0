/*
 * Sends requests built by NetRequestBase asynchronously through one OkHttpClient held in a static
 * field, created by the first engine constructed and reused by every later one. sendRequest checks
 * connectivity through the Context, reports loading, then enqueues the call with this engine as
 * the OkHttp callback. onFailure and onResponse translate each outcome into calls on the inherited
 * status and data callbacks, either of which may be null. setContext must be called before
 * sendRequest. Network outcomes arrive on OkHttp's worker threads, so listeners that touch the UI
 * must switch threads themselves.
 */
package net.gartania;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.log.HttpLogger;

import net.melsatia.CallbackHolder;
import app.error.ErrorCodes;

import network.error.DataSourceErrorType;
import network.packparam.MyJson;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp引擎的实现类，继承自CallbackHolder并实现了Callback接口。用于处理HTTP请求和异步回调。
 */
public class OkHttpEngine extends CallbackHolder implements Callback {

    /**
     * 上下文对象，用于检查网络状态
     */
    public Context context;

    /**
     * 日志标签，在日志中用作区分的标志
     */
    public final String TAG = "OkHttpEngine";

    /**
     * 是否启用调试模式
     */
    public static boolean debug = false;

    /**
     * 缓存目录
     */
    public String cacheDir = Environment.getExternalStorageDirectory() + "/com.example.newsapp";

    /**
     * 缓存控制配置
     */
    public CacheControl cacheControl;

    /**
     * OkHttpClient对象，用于发送HTTP请求和处理响应
     */
    public static OkHttpClient sharedClient;

    public OkHttpEngine() {
        cacheControl = new CacheControl.Builder()
                .noCache()
                .maxAge(10, TimeUnit.SECONDS)
                .build();
        // Only the first construction builds the client, so its settings apply to every engine:
        // 10-second connect, read and write timeouts, full-body logging through HttpLogger, and at
        // most 5 idle connections kept for 10 seconds.
        if (sharedClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            sharedClient = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)  // 设置连接超时时间
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)  // 设置读取超时时间
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)  // 设置写入超时时间
                    .addInterceptor(logging)
                    .connectionPool(new ConnectionPool(5, 10, TimeUnit.SECONDS))  // 设置最大空闲连接数和保活时间
                    .build();
        }
    }

    /**
     * 判断是否启用调试模式
     *
     * @return 是否启用调试模式，true表示启用，false表示不启用
     */
    public static boolean isDebug() {
        return debug;
    }

    /*** HTTP EXECUTE***/

    /**
     * 执行HTTP请求。根据传入的NetRequestBase对象构建请求，并发送到OkHttpClient进行处理。
     *
     * @param request 请求对象
     */
    private void execute(NetRequestBase request) {
        try {
            // A failure while building the request, such as a missing or malformed URL, is only
            // logged through Logger. No callback follows, so a listener that has already received
            // onLoading hears nothing more.
            Request okhttpRequest = request.buildRequest();
            Logger.log(TAG, "request: " + okhttpRequest.url());
            // enqueue returns at once; the outcome arrives later through this engine's onFailure
            // or onResponse.
            sharedClient.newCall(okhttpRequest).enqueue(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, e.getMessage());
        }
    }

    /*** callback from server***/

    /**
     * 失败回调函数，当请求失败时执行。会将错误信息传递给StatusCallback和DataCallback。
     *
     * @param call 请求调用对象
     * @param e    异常对象
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Covers failures where no HTTP response exists, such as timeouts or unreachable hosts;
        // the status callback gets a fixed message, while the data callback gets the exception
        // text.
        Logger.log(TAG, "okHttp onFailure: " + (e.getMessage() == null ? "" : e.getMessage()));
        String url = call.request().url().toString();
        Log.i("myokhttp", "连接服务器失败----errUrl---->" + url);
        if (statusCallback != null) {
            statusCallback.onError(DataSourceErrorType.network_error, "连接服务器失败", ErrorCodes.ERROR_SERVER);
        }
        if (dataCallback != null) {
            String msg = e.getMessage() != null ? e.getMessage() : "请求失败";
            dataCallback.onFailure(msg);
        }
    }

    /**
     * 回调方法，用于处理请求的响应结果。根据响应是否成功及状态码决定执行哪个处理操作。
     *
     * @param call     请求调用对象
     * @param response 响应对象
     */
    @Override
    public void onResponse(Call call, Response response) {

        //is http failed
        if (!response.isSuccessful()) {
            // Any status outside 200 to 299 lands here. The server's body text becomes the error
            // message, or a fixed message if the body is empty, in both cases with ERROR_PARSE.
            String url = call.request().url().toString();
            Log.i("myokhttp", "请求响应失败---errUrl---->" + url);
            if (statusCallback != null) {
                try {
                    String errmsg = response.body().string();
                    if (TextUtils.isEmpty(errmsg)) {
                        statusCallback.onError(DataSourceErrorType.network_error, "请求返回失败", ErrorCodes.ERROR_PARSE);
                    } else {
                        statusCallback.onError(DataSourceErrorType.network_error, errmsg, ErrorCodes.ERROR_PARSE);
                    }
                } catch (IOException e) {
                    // If the body cannot be read, the status callback receives no error for this
                    // response.
                    e.printStackTrace();
                }
            }
            if (dataCallback != null) {
                dataCallback.onFailure("请求返回失败");
            }
        }
        //is http not failed
        else {
            // Only code 200 delivers a body here; another 2xx code such as 204 falls to default,
            // and no callback fires.
            if (statusCallback != null || dataCallback != null) {
                int code = response.code();
                switch (code) {
                    case 200: {
                        try {
                            // An OkHttp response body can be read only once, so it is read here
                            // and the same string goes to both callbacks.
                            String body = response.body().string();
                            // The status callback gets the raw string first, then the data
                            // callback gets the same text parsed as MyJson; an exception from
                            // either, including a parse failure, is only printed.
                            if (statusCallback != null) {
                                Logger.log(TAG, "onResponse: " + "body:" + body);
                                statusCallback.onStringResult(body);
                            }
                            if (dataCallback != null) {
                                if (body != null) {
                                    Logger.log(TAG, "onResponse->string:" + body);
                                    MyJson result = new MyJson(body);
                                    dataCallback.onSuccess(result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 404: {
                        String url = call.request().url().toString();
                        Log.i("myokhttp", "请求响应失败---errUrl---->" + url + "----code---->" + code);
                        if (statusCallback != null) {
                            statusCallback.onError(DataSourceErrorType.network_error, "找不到服务器地址", ErrorCodes.HTTP_NOT_FOUND);
                        }
                        if (dataCallback != null) {
                            dataCallback.onFailure("找不到服务器地址");
                        }
                        break;
                    }
                    case 408: {
                        String url = call.request().url().toString();
                        Log.i("myokhttp", "请求响应失败---errUrl---->" + url + "----code---->" + code);
                        if (statusCallback != null) {
                            statusCallback.onError(DataSourceErrorType.network_error, "请求链接超时", ErrorCodes.HTTP_REQUEST_TIMEOUT);
                        }
                        if (dataCallback != null) {
                            dataCallback.onFailure("请求链接超时");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        try {
            // Runs after every branch, so the connection is released even when the body was never
            // read.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消当前引擎的所有逻辑。目前该方法没有实现具体逻辑。
     */
    @Override
    public void cancel() {
    }

    /**
     * 设置上下文对象，用于检查网络状态。
     *
     * @param context 需要设置的上下文对象
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // 检查网络是否可用的辅助方法
    private boolean isNetworkAvailable() {
        // Requires setContext to have been called, otherwise this throws; a missing active network
        // counts as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 检查网络是否可用，可用时发送请求，否则通过回调报告错误。
     *
     * @param request 需要发送的请求对象
     */
    public void sendRequest(NetRequestBase request) {
        // When offline, both callbacks are told synchronously on the caller's thread, and nothing
        // is sent.
        if (!isNetworkAvailable()) {
            if (statusCallback != null) {
                statusCallback.onError(DataSourceErrorType.network_error, "网络不可用(Network unavailable)", ErrorCodes.ERROR_NETWORK);
            }
            if (dataCallback != null) {
                dataCallback.onFailure("网络不可用(Network unavailable)");
            }
        } else {
            if (statusCallback != null) {
                // onLoading is reported before the call is enqueued, so in BaseNetBusiness the
                // loading message is queued ahead of any result or error for the same request.
                statusCallback.onLoading();
                Logger.log(TAG, "onLoading: ");
            }
            execute(request);
        }
    }


    /**
     * 日志输出类，仅在调试模式下输出信息
     */
    public static class Logger {
        /**
         * 输出日志信息
         *
         * @param tag 标签，用于标记该日志属于哪个类或组件
         * @param message 日志信息内容
         */
        public static void log(String tag, String message) {
            // Logs at error level, but only while the static debug flag is true; the flag starts
            // false, so nothing is written until it is switched on.
            if (isDebug()) {
                Log.e(tag, message);
            }
        }
    }
}
