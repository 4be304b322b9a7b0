/*
 * Robolectric tests of a company page's contact sheet and the route to its address, run signed in
 * through the class-level @SignedIn. Each test opens company 201 with
 * CompanyPageJobsTest.openCompany, opens the sheet with contactSheet and taps its rows. Outcomes
 * are read from toasts, the next started intent, the clipboard, the body posted to the canned
 * server, and the route screen opened from the address row's intent.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A company's contact sheet and the directions to it in a map app. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class CompanyContactJobsTest extends JobsTestBase {

    /** Opens the page and taps 联系我们; returns the contact sheet's root. */
    private View contactSheet(EnterpriseIndexActivity page) throws Exception {
        // The sheet is a dialog, so its rows are looked up in the latest dialog's decor view after
        // the tap has settled, not in the page itself.
        tap(page.findViewById(R.id.tv_contact_us));
        AppStart.settle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Without the visit right the phone row only toasts and starts nothing, while the card row
     * still posts RebateCard with receiveUserId 2002.
     */
    @Test
    public void withoutTheVisitRightCallsAreRefusedButCardsAreSent() throws Exception {
        EnterpriseIndexActivity page = CompanyPageJobsTest.openCompany();
        View sheet = contactSheet(page);
        String text = text(sheet);
        assertTrue(text, text.contains("赵六") && text.contains("13900000000") && text.contains("上海市示例路1号"));
        tap(sheet.findViewById(R.id.rl_contact_phone));
        assertEquals("请开通高级账户畅享无限拨打", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        tap(sheet.findViewById(R.id.rl_contact_card));
        AppStart.settle();
        assertEquals("名片已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted.get("/api/Card/RebateCard").contains("\"receiveUserId\":2002"));
    }

    /**
     * Storing "true" under the HasVisitRight path before the page opens turns the phone row into a
     * dial intent for the sheet's number and the email row into a clipboard copy.
     */
    @Test
    public void withTheVisitRightTheRowsDialAndCopy() throws Exception {
        server.posted.put("/api/Supplier/HasVisitRight", "true");
        EnterpriseIndexActivity page = CompanyPageJobsTest.openCompany();
        View sheet = contactSheet(page);
        tap(sheet.findViewById(R.id.rl_contact_phone));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
        tap(sheet.findViewById(R.id.rl_contact_email));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhao@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theAddressLeadsToAnInstalledMapApp() throws Exception {
        EnterpriseIndexActivity page = CompanyPageJobsTest.openCompany();
        tap(contactSheet(page).findViewById(R.id.rl_contact_position));
        // The intent carries longitude first, 121.47,31.23, while the map link checked below must
        // hold the two swapped as dlat=31.23 and dlon=121.47.
        Intent route = shadowOf(page).getNextStartedActivity();
        assertEquals("121.47,31.23", route.getStringExtra("latLng"));
        // Opened before any map package is installed, the route screen is expected to hide its map
        // chooser.
        EnterpriseRouteActivity none = (EnterpriseRouteActivity) open(route);
        assertEquals(View.GONE, none.findViewById(R.id.activity_enterprise_route_select_map_container_ll).getVisibility());

        // With only this package installed, the route screen hides the other map row, and this
        // app's row starts an intent for that package with the address URI-encoded as dname.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        EnterpriseRouteActivity directions = (EnterpriseRouteActivity) open(route);
        assertEquals(View.GONE, directions.findViewById(R.id.activity_enterprise_route_baidu_tv).getVisibility());
        tap(directions.findViewById(R.id.activity_enterprise_route_gaode_tv));
        Intent map = shadowOf(directions).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=31.23&dlon=121.47&dname=" + Uri.encode("上海市示例路1号")));
    }
}
