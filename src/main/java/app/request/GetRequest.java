/*
 * Turns the shared request builder into a GET with no body and builds it.
 */
package app.request;

import okhttp3.Request;

import net.gartania.NetRequestBase;
import net.gartania.RequestConfig;

public class GetRequest extends NetRequestBase implements RequestConfig {

    @Override
    public Request buildRequest() {

        builder.get();
        return builder.build();
    }
}
