package net.melsatia;

import app.error.ErrorInfo;

/**
 * 网络请求结果回调接口
 *
 * @param <R> 网络回调的结果对象类型
 */
public interface ResultCallback<R> {
    /**
     * 请求成功的回调方法，泛型指定了请求成功时返回的数据类型
     *
     * @param r 请求成功的数据
     * @param data 绑定的附加数据
     */
    void onResult(R r, Object data);

    /**
     * 请求出错的回调方法，errorInfo参数可用于获取错误的详细信息
     *
     * @param errorInfo 与请求错误相关的信息，包含错误码和错误消息等信息
     * @param data 绑定的附加数据
     */
    void onError(ErrorInfo errorInfo, Object data);

    /**
     * 请求开始加载时的回调方法
     *
     * @param data 绑定的附加数据
     */
    void onComplete(Object data);
}
