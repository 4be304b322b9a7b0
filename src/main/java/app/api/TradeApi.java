package app.api;

import android.content.Context;

import app.net.BaseApi;

/**
 * 交易相关网络请求
 */
public class TradeApi extends BaseApi {

    /**
     * The context is passed unchanged to BaseApi.
     */
    public TradeApi(Context context) {
        super(context);
    }
}
