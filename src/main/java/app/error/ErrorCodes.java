package app.error;

/***
 * 各种错误的错误码
 */
public class ErrorCodes {

    //io异常
    public static int ERROR_IO = -1000;

    //链接异常
    public static int ERROR_NETWORK = -1001;

    //超时异常
    public static int ERROR_TIMEOUT = -1002;

    //服务器异常
    public static int ERROR_SERVER = -1003;

    //数据解析异常
    public static int ERROR_PARSE = -1004;

    //Http 404 not found
    public static int HTTP_NOT_FOUND = 404;

    //Http 408 Request Timeout
    public static int HTTP_REQUEST_TIMEOUT = 408;
}
