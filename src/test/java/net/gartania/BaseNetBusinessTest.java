/*
 * Tests a BaseNetBusiness subclass against a local MockWebServer through one helper, send. It
 * queues a single canned response, builds a business bound to the server's "/api" URL, and issues
 * either a GET with query parameters or a POST with a JSON body. Then it waits for the request and
 * pumps the Robolectric main looper until the callback records a thread. Each test checks the
 * recorded request and what ItemCallback captured: bean, error, tag and delivering thread.
 */
package net.gartania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.error.ErrorCodes;
import app.error.ErrorInfo;
import bean.IResult;
import net.melsatia.Engine;
import net.melsatia.ResultCallback;
import network.error.DataSourceErrorType;
import network.packparam.MyJson;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** The request path that every screen's data rests on, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseNetBusinessTest {

    /**
     * Target bean for the response JSON; its fields match the "responseCode" and "name" keys used
     * in the canned bodies.
     */
    public static class Item implements IResult {
        public int responseCode;
        public String name;
    }

    /**
     * Records whichever of onResult or onError fires, plus the tag and the thread; send's wait
     * loop stops only once thread is non-null, so both methods must set it.
     */
    static class ItemCallback implements ResultCallback<Item> {
        Item result;
        ErrorInfo error;
        Object data;
        Thread thread;

        @Override public void onResult(Item item, Object data) { result = item; this.data = data; thread = Thread.currentThread(); }
        @Override public void onError(ErrorInfo errorInfo, Object data) { error = errorInfo; this.data = data; thread = Thread.currentThread(); }
        @Override public void onComplete(Object data) { }
    }

    /** The plainest business: no parameters of its own. */
    static class Business extends BaseNetBusiness {
        Business() { super(RuntimeEnvironment.getApplication()); }
        /**
         * Left empty: tests observe outcomes through ItemCallback and the optional data callback
         * instead.
         */
        @Override public void handleResult(MyJson result) { }
    }

    /**
     * JUnit makes a new test instance per method, so each test gets its own server, started in
     * start and shut down in stop.
     */
    private final MockWebServer server = new MockWebServer();
    private RecordedRequest lastRequest;
    /**
     * Null unless a test assigns it before calling send; send hands it to the engine either way.
     */
    private Engine.DataCallback dataCallback;

    @Before public void start() throws Exception { server.start(); }

    @After public void stop() throws Exception { server.shutdown(); }

    private ItemCallback send(MockResponse response, boolean query) throws Exception {
        server.enqueue(response);
        ItemCallback callback = new ItemCallback();
        Business business = new Business();
        business.init("tag", callback, server.url("/api").toString());
        // Set before the request is issued, so it is in place when the response comes back.
        business.engine.setDataCallback(dataCallback);
        if (query) {
            // Expected path is "/api/Item/List?page=2&size=10": the base URL's "/api" prefixes the
            // endpoint and the parameters follow in insertion order.
            business.getWithQuery("/Item/List", new MyJson().put("page", 2).put("size", 10));
        } else {
            business.postWithBody("/Item/Add", new MyJson().put("name", "bolt"));
        }
        // Returns null after 5 seconds without a request, which makes the later assertions on
        // lastRequest fail.
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        // Results are delivered on the main looper, which only runs queued work when idled here.
        // The loop idles it every 10 ms until a callback fires or 5 seconds pass.
        while (callback.thread == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        lastRequest = recorded;
        return callback;
    }

    @Test public void parsesTheBeanOnTheMainLooper() throws Exception {
        ItemCallback callback = send(new MockResponse().setBody("{\"responseCode\":1,\"name\":\"bolt\"}"), true);
        assertEquals("GET", lastRequest.getMethod());
        assertEquals("/api/Item/List?page=2&size=10", lastRequest.getPath());
        assertEquals(1, callback.result.responseCode);
        assertEquals("bolt", callback.result.name);
        assertEquals("tag", callback.data);
        assertEquals(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test public void postsTheJsonBody() throws Exception {
        ItemCallback callback = send(new MockResponse().setBody("{\"responseCode\":1}"), false);
        assertEquals("POST", lastRequest.getMethod());
        // The body must be the compact serialization, with no whitespace between tokens.
        assertEquals("{\"name\":\"bolt\"}", lastRequest.getBody().readUtf8());
        assertEquals(1, callback.result.responseCode);
    }

    @Test public void deliversAServerErrorWithItsBody() throws Exception {
        ItemCallback callback = send(new MockResponse().setResponseCode(500).setBody("boom"), true);
        assertNull(callback.result);
        assertEquals(DataSourceErrorType.network_error, callback.error.getErrorType());
        assertEquals("boom", callback.error.getMessage());
        assertEquals(ErrorCodes.ERROR_PARSE, callback.error.getErrorCode());
        assertEquals(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test public void handsOneBodyToBothCallbacks() throws Exception {
        MyJson[] data = new MyJson[1];
        dataCallback = new Engine.DataCallback() {
            @Override public void onSuccess(MyJson result) { data[0] = result; }
            @Override public void onFailure(String msg) { }
            @Override public void onProgress(long progress, long total) { }
        };
        ItemCallback callback = send(new MockResponse().setBody("{\"responseCode\":1,\"name\":\"bolt\"}"), true);
        // The data callback may not have run yet when send returns, so this polls up to 100 × 20
        // ms = 2 seconds.
        for (int i = 0; i < 100 && data[0] == null; i++) Thread.sleep(20);
        assertEquals("bolt", callback.result.name);
        assertEquals("bolt", data[0].getString("name"));
    }

    @Test public void reportsUnparsableDataAsADataError() throws Exception {
        // The body lacks its closing brace, so parsing fails; the test expects data_error with
        // ERROR_IO.
        ItemCallback callback = send(new MockResponse().setBody("{\"responseCode\":\"x\""), true);
        assertEquals(DataSourceErrorType.data_error, callback.error.getErrorType());
        assertEquals(ErrorCodes.ERROR_IO, callback.error.getErrorCode());
    }
}
