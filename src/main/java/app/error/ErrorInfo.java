/*
 * Read-only description of a failed network request for callers to inspect.
 */
package app.error;

import network.error.DataSourceErrorType;

/***
 * 请求网络错误的抽象信息
 */
public interface ErrorInfo {

    DataSourceErrorType getErrorType();

    String getMessage();

    int getErrorCode();

}
