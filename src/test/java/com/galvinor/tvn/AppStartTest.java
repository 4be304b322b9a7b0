/*
 * Walks a new user from the launcher through the privacy consent and the intro to MainActivity. It
 * then opens each bottom tab and checks both the data shown and the first request sent, against an
 * AppServer started before each test and stopped after it.
 */
package com.galvinor.tvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.DataCache;
import server.AppServer;

/** The start: from the launcher through the consent to MainActivity's five tabs and their first data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void launcherLeadsThroughConsentToFiveTabsWithTheirData() throws Exception {
        StringBuilder log = new StringBuilder();
        MainActivity main = AppStart.launchToMain(log);
        // The consent tap inside launchToMain sets this flag.
        assertTrue(DataCache.getBooleanOrDefault("isAgreePrivacy", false));
        // Both arrays are indexed by tab: the text that tab must show, and the path its first
        // request must begin with. startsWith lets a query string follow the path.
        String[] firstData = {"示例新闻：新能源车型上市", "示例零部件有限公司", "示例行业论坛", "示例车型A", "我的收藏"};
        String[] firstRequest = {"/api/Article/List", "/api/Supplier/GetNewCompanyList", "/api/Activity/ActivityChannelList",
                "/buycar/v1/autodata/indexrankautolist", "/api/Config/AppPersonalCenterSetting"};
        for (int tab = 0; tab < 5; tab++) {
            AppStart.openTab(main, tab);
            StringBuilder shown = new StringBuilder();
            AppStart.show(shown, "tab " + tab, main.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.toString().contains(firstData[tab]));
            String path = firstRequest[tab];
            assertTrue(path, server.requests.stream().anyMatch(r -> r.startsWith(path)));
        }
        assertEquals(MainActivity.class, main.getClass());
    }
}
