package net.gartania;

import app.api.ApiUrls;

import java.util.Iterator;

import network.packparam.MyJson;

import okhttp3.Request;

import org.json.JSONException;

/**
 * 请求基础类，封装了网络请求的基本流程和参数设置。
 * A base class for network requests.
 */
public abstract class NetRequestBase implements RequestConfig {

    /**
     * 请求构建器，用于构建请求对象
     */
    public Request.Builder builder;

    /**
     * 基础URL
     */
    public String baseUrl;

    /**
     * 初始化请求构建器和基础URL
     * Initialize the request builder and base URL.
     */
    public NetRequestBase() {
        // The builder is created once per request object, so headers from addParams accumulate on
        // it until buildRequest is called.
        builder = new Request.Builder();
        baseUrl = ApiUrls.ApiBaseUrl;
    }

    /**
     * 构建请求对象
     * Build the request object.
     *
     * @return 请求对象。
     */
    public abstract Request buildRequest();

    /**
     * 追加路径
     * Append a path to the base URL.
     */
    @Override
    public void appendPath(String path) {
        // Uses whatever baseUrl holds at this moment, so setBaseUrl must run before appendPath; a
        // later setBaseUrl does not change the URL already set.
        builder.url(baseUrl + path);
    }

    /**
     * 设置基础URL
     * Set the base URL.
     */
    @Override
    public void setBaseUrl(String baseUrl) {
        // A null or empty argument keeps the previous base URL, which by default is
        // ApiUrls.ApiBaseUrl.
        if (baseUrl != null && !baseUrl.isEmpty()) {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * 添加参数到请求头中。
     * Add parameters to the request headers.
     */
    @Override
    public void addParams(MyJson params) {
        // Each top-level key becomes one header; a key whose value cannot be read as a string is
        // skipped, not sent empty.
        if (params != null && params.getRoot() != null) {
            Iterator<String> iterator = params.getRoot().keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = null;
                try {
                    value = params.getRoot().getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
        }
    }
}
