/*
 * Checks the request layer through the app's own API clients (UserApi, ArticleApi, CarApi): the
 * signing headers, the session-ending response code, routing by the stored API base, and how a
 * failed connection is reported. Each test points the stored API base at a MockWebServer or at the
 * base class's AppServer. It then starts a call with a callback that records its outcome and polls
 * that callback while running the main looper. JobsTestBase's @Before runs first, so its server
 * exists, and start() then overwrites the base it stored.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import app.error.ErrorCodes;
import app.error.ErrorInfo;
import app.util.DataCache;
import app.util.SignUtils;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.CarRankBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.login.GuideActivity;
import com.galvinor.tvn.login.LoginActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The request rules every screen's call rests on, through the app's own clients. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest extends JobsTestBase {

    /**
     * JUnit 4 builds one instance per test, so each test gets its own MockWebServer with its own
     * response queue and recorded requests.
     */
    private final MockWebServer web = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The outcome shared by the callbacks below: done turns true on a result or an error, so await
     * can poll one flag whichever way the call ends. onComplete leaves the flag unchanged.
     */
    static class Done {
        ErrorInfo error;
        boolean done;
        public void onError(ErrorInfo errorInfo, Object data) { error = errorInfo; done = true; }
        public void onComplete(Object data) { }
    }

    static class JsonCallback extends Done implements ResultCallback<MyJson> {
        MyJson result;
        @Override public void onResult(MyJson json, Object data) { result = json; done = true; }
    }

    static class ChannelCallback extends Done implements ResultCallback<ArticleChannelBean> {
        ArticleChannelBean result;
        @Override public void onResult(ArticleChannelBean bean, Object data) { result = bean; done = true; }
    }

    static class RankCallback extends Done implements ResultCallback<CarRankBean> {
        CarRankBean result;
        @Override public void onResult(CarRankBean bean, Object data) { result = bean; done = true; }
    }

    @Before public void start() throws Exception {
        web.start();
        // Overwrites the base stored by JobsTestBase.startStandIn, so UserApi requests go to the
        // MockWebServer. url("/api") makes paths begin with /api, as the first test's path check
        // expects.
        DataCache.putString("current_environment", web.url("/api").toString());
    }

    @After public void stop() throws Exception {
        web.shutdown();
    }

    /**
     * Polls for up to 5 s, running the main looper every 10 ms so that callbacks posted there can
     * run. On timeout it returns without failing, and the assertions that follow report the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    @Test public void signsTheSortedParametersWithKeyAndTimestamp() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"responseCode\":1001}"));
        JsonCallback callback = new JsonCallback();
        new UserApi(context).getIsShow("7", callback);
        RecordedRequest request = web.takeRequest(5, TimeUnit.SECONDS);
        String timestamp = request.getHeader("timestamp");
        assertEquals("/api/User/GetIsShow?userId=7", request.getPath());
        assertEquals("YOUR_APP_KEY", request.getHeader("app_key"));
        assertEquals("0", request.getHeader("deviceId"));
        // The signature input is the secret, then each parameter name followed by its value in
        // name order (app_key, timestamp, userId), then the secret again. The timestamp is read
        // back from the request because the test can't know it in advance.
        assertEquals(SignUtils.sign("YOUR_APP_SECRET" + "app_keyYOUR_APP_KEY" + "timestamp" + timestamp
                + "userId7" + "YOUR_APP_SECRET"), request.getHeader("sign"));
        await(() -> callback.done);
        assertEquals(1001, callback.result.getInt("responseCode"));
    }

    @Test public void responseCode1005EndsTheSessionAndOpensTheLoginScreen() throws Exception {
        Activity top = Robolectric.buildActivity(GuideActivity.class).setup().get();
        UserInfoEntity.ResponseDataBean user = new UserInfoEntity.ResponseDataBean();
        user.userId = 1001;
        DataCache.putDataObject("userInfo", user);
        // With a user stored, code 1005 should drop that user, start LoginActivity from the top
        // activity and finish it, and never call the callback, as the assertFalse below checks.
        web.enqueue(new MockResponse().setBody("{\"responseCode\":1005}"));
        JsonCallback callback = new JsonCallback();
        new UserApi(context).getIsShow("1001", callback);
        web.takeRequest(5, TimeUnit.SECONDS);
        await(() -> top.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertNull(DataCache.getDataObject("userInfo"));
        assertFalse(callback.done);
    }

    @Test public void theStoredApiBaseLeadsBothHostsToTheServerStandIn() throws Exception {
        // Switches back to the AppServer base, so neither client uses the MockWebServer. Both
        // clients reach AppServer through this one stored base.
        DataCache.putString("current_environment", server.apiBase());
        ChannelCallback channels = new ChannelCallback();
        new ArticleApi(context).getChannels("0", channels);
        await(() -> channels.done);
        assertEquals("头条", channels.result.getResponseData().getIsUseList().get(1).getClassName());
        RankCallback rank = new RankCallback();
        new CarApi(context).getCarRankList(rank);
        await(() -> rank.done);
        assertEquals("热门车型", rank.result.title);
    }

    @Test public void anUnreachableServerIsReportedAsANetworkError() throws Exception {
        int port;
        // Port 0 asks the system for a free port. Closing the socket at the end of the try leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        DataCache.putString("current_environment", "http://127.0.0.1:" + port + "/api");
        JsonCallback callback = new JsonCallback();
        new UserApi(context).getIsShow("7", callback);
        await(() -> callback.done);
        assertNotNull(callback.error);
        assertTrue(callback.result == null);
        // A refused connection is classed as network_error with ERROR_SERVER as its code, and no
        // result is delivered.
        assertEquals(DataSourceErrorType.network_error, callback.error.getErrorType());
        assertEquals(ErrorCodes.ERROR_SERVER, callback.error.getErrorCode());
    }
}
