package app.log;

import app.util.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hands OkHttp's request and response log lines to the app's Logger.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        // Every OkHttp log line goes out under the fixed tag "HttpLogger".
        Logger.debug("HttpLogger", message);
    }
}
