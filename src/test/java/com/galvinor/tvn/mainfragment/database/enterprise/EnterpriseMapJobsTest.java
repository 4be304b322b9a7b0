/*
 * Drives the enterprise map web page and the senior account application screen under Robolectric,
 * using the JobsTestBase and AppStart helpers to sign in, tap views, open started activities and
 * let pending work finish. The first test follows the ad strip on tab 1 to the map. A signed-out
 * tap must go to login, while a signed-in tap loads the map URL carrying user id 1001. The test
 * then drives the page's WebViewClient by hand with type=openVip and type=close URLs. The second
 * test fills the application from the signed-in profile, checks the empty-name toast, the posted
 * email, and that the screen finishes after two idle seconds.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The enterprise map web page, from the tab's ad strip, and the senior account application it leads to. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseMapJobsTest extends JobsTestBase {

    @Test
    public void theMapOpensFromTheAdStripOnceSignedInAndLinksBack() throws Exception {
        MainActivity main = tab(1);
        RecyclerView ads = main.findViewById(R.id.fragment_enterprise_horizontal_recyclerview);
        // The second child of the ad strip is the map entry; with no one signed in, the tap only
        // starts LoginActivity.
        tap(ads.getChildAt(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppStart.signIn();
        // After AppStart.signIn the same child is tapped again, so the next started activity is
        // now the map page instead of login.
        tap(ads.getChildAt(1));
        EnterpriseMapWebActivity map = (EnterpriseMapWebActivity) open(shadowOf(main).getNextStartedActivity());
        WebView web = map.findViewById(R.id.activity_enterprise_map_web_view);
        assertEquals("https://m.example.com/map?userId=1001", shadowOf(web).getLastLoadedUrl());
        // shouldOverrideUrlLoading is called directly on the shadow's client, so the type=openVip
        // branch is reached without loading any page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.example.com/map?type=openVip");
        assertEquals(ApplyMemberActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.example.com/map?type=close");
        assertTrue(map.isFinishing());
    }

    @Test
    public void theApplicationIsFilledFromTheProfileAndSent() throws Exception {
        AppStart.signIn();
        ApplyMemberActivity apply = Robolectric.buildActivity(ApplyMemberActivity.class).setup().get();
        // The name is only asserted after settling, so the profile prefill has run before the
        // check.
        AppStart.settle();
        TextView name = apply.findViewById(R.id.activity_apply_member_name_et);
        assertEquals("Li Wei", name.getText().toString());
        // With the name cleared, confirm stops at the name check and toasts a request for a name.
        name.setText("");
        tap(apply.findViewById(R.id.activity_apply_member_confirm_tv));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        name.setText("Li Wei");
        tap(apply.findViewById(R.id.activity_apply_member_confirm_tv));
        AppStart.settle();
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted.get("/api/User/ApplySeniorAccount").contains("\"email\":\"li.wei@example.com\""));
        // The screen is expected to finish only once the main looper has advanced two seconds, so
        // checking isFinishing before this idle would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(apply.isFinishing());
    }
}
