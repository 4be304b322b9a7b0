/*
 * OkHttp interceptor that passes every response on with only its body replaced by a
 * ProgressResponseBody keyed by the full request URL. The static map links URLs to listeners. A
 * listener must be added before the request runs, because the body looks it up once, when it is
 * created.
 */
package app.image;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageCacheUtil implements Interceptor {
    public static final Map<String, ProgressListener> listeners = new HashMap<String, ProgressListener>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        String url = request.url().toString();
        ResponseBody body = originalResponse.body();
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(url, body))
                .build();
    }

    public static void addListener(String url, ProgressListener listener) {
        listeners.put(url, listener);
    }

    public static void removeListener(String url) {
        listeners.remove(url);
    }
}
