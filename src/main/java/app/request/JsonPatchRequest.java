/*
 * Sends a JSON object as the PATCH body, using the shared builder's URL and headers.
 */
package app.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import net.gartania.NetRequestBase;
import net.gartania.RequestConfig;

import network.packparam.MyJson;

/***
 * 用json对象填充body体的Request请求
 */
public class JsonPatchRequest extends NetRequestBase implements RequestConfig {

    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public MyJson body;

    @Override
    public Request buildRequest() {

        // setBody must be called before buildRequest. The object's toString output becomes the
        // UTF-8 JSON payload.
        RequestBody body = RequestBody.create(mediaType, this.body.toString());

        return builder.patch(body)
                .build();
    }

    public void setBody(MyJson body) {
        this.body = body;
    }
}
