package net.gartania;

import network.packparam.MyJson;

/**
 * 请求配置接口
 */
public interface RequestConfig {
    /**
     * 追加路径
     *
     * @param path 追加的路径
     */
    void appendPath(String path);

    /**
     * 添加参数
     *
     * @param json 参数的JSON对象
     */
    void addParams(MyJson json);

    /**
     * 设置基础URL，BaseUrl
     *
     * @param baseUrl 基础URL
     */
    void setBaseUrl(String baseUrl);
}
