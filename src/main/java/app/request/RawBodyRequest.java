/*
 * Sends a caller-supplied RequestBody with PUT. setBody must be called before buildRequest so the
 * builder receives a body.
 */
package app.request;

import okhttp3.Request;
import okhttp3.RequestBody;

import net.gartania.NetRequestBase;
import net.gartania.RequestConfig;

public class RawBodyRequest extends NetRequestBase implements RequestConfig {

    public RequestBody body;

    @Override
    public Request buildRequest() {

        return builder.put(body)
                .build();
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
