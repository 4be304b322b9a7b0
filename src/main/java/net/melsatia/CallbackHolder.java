/*
 * Holds the status and data callbacks an engine reports to; either may stay null, and OkHttpEngine
 * checks each one before calling it.
 */
package net.melsatia;

/**
 * 持有回调接口的基类，供引擎在网络请求过程中通知状态和数据。
 */
public abstract class CallbackHolder implements Engine {
    public StatusCallback statusCallback;
    public DataCallback dataCallback;

    /**
     * 设置状态回调接口实例。
     *
     * @param statusCallback 状态回调接口实例
     */
    @Override
    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * 设置数据回调接口实例。
     *
     * @param dataCallback 数据回调接口实例
     */
    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }
}
