package net.melsatia;

import network.error.DataSourceErrorType;
import network.packparam.MyJson;

/**
 * 请求处理的引擎实现接口
 */
public interface Engine {

    /**
     * 设置状态回调函数
     *
     * @param statusCallback 状态回调函数对象
     */
    void setStatusCallback(StatusCallback statusCallback);

    /**
     * 取消当前网络请求
     */
    void cancel();

    /**
     * 状态回调接口
     *
     * 此接口用于反馈网络请求过程中的状态变化，如请求开始、返回结果、失败等。
     */
    interface StatusCallback {

        /**
         * 请求开始时的回调方法
         */
        void onLoading();

        /**
         * 请求返回字符串结果时的回调方法
         *
         * @param result 请求返回的结果字符串
         */
        void onStringResult(String result);

        /**
         * 请求失败时的回调方法
         *
         * @param errorType 错误类型
         * @param msg       错误消息
         * @param code      错误码
         */
        void onError(DataSourceErrorType errorType, String msg, int code);
    }

    /**
     * 数据回调接口，这里是请求回调的接口
     */
    interface DataCallback {

        /**
         * 请求成功时的回调方法
         *
         * @param result 请求成功的结果MyJson对象
         */
        void onSuccess(MyJson result);

        /**
         * 请求失败时的回调方法
         *
         * @param msg 请求失败的错误信息字符串
         */
        void onFailure(String msg);

        /**
         * 进度回调方法
         *
         * @param progress 当前进度
         * @param total    总进度
         */
        void onProgress(long progress, long total);
    }
}
