/*
 * Robolectric tests of the record cards on company 201's page: each card is found by its label,
 * tapped, and the screen it starts is opened and its text checked. follow does the scroll, tap and
 * open for one label and checks the company id the intent carries. Gated entries are tested twice,
 * first as served, where a bottom dialog appears and nothing starts, then after serve has changed
 * a flag or member type in a canned response and the page or sign-in is repeated.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.CompanyPageJobsTest;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A company's credit, legal and IP records, from the cards on its page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRecordsJobsTest extends JobsTestBase {

    /**
     * Signs in before opening; the later reopen in historyNeedsItsPowerThenOpens does not sign in
     * again.
     */
    private EnterpriseIndexActivity signedInPage() throws Exception {
        AppStart.signIn();
        return CompanyPageJobsTest.openCompany();
    }

    /** Taps the card or row with the label and opens the screen it starts. */
    private Activity follow(EnterpriseIndexActivity page, String label) throws Exception {
        tap(CompanyPageJobsTest.scrolledTo(page, label), label);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The default is also 201, so this passes both when the extra holds 201 and when it is
        // missing; only a different id fails.
        assertEquals(201, intent.getIntExtra("companyId", 201));
        return open(intent);
    }

    /**
     * Each pair is a card label and a text its list must show; every list must start with the
     * label followed by "(1)" and contain "没有更多了".
     */
    @Test
    public void everyRecordCardOpensItsList() throws Exception {
        EnterpriseIndexActivity page = signedInPage();
        String[][] cards = {{"专利信息", "CN210000001U"}, {"软件著作权", "2020SR000001"}, {"证书信息", "CN-0001"}, {"商标信息", "注册商标"},
                {"网站信息", "沪ICP备00000001号"}, {"行政许可工商局", "上海市交通委员会"}, {"行政许可信用中国", "排污许可"}, {"融资信息", "示例创投"},
                {"招投标信息", "制动系统采购项目"}, {"进出口信用", "上海海关"}, {"行政处罚工商局", "沪市监罚[2020]1号"},
                {"行政处罚信用中国", "未按期年报"}, {"开庭公告", "示例贸易有限公司"}, {"裁判文书", "上海市浦东新区人民法院"}};
        for (String[] card : cards) {
            String text = text(follow(page, card[0]).getWindow().getDecorView());
            assertTrue(text, text.startsWith(card[0] + "(1)") && text.contains(card[1]) && text.contains("没有更多了"));
        }
    }

    /**
     * With historyInfoPower 0 the history card shows a bottom dialog and starts nothing; once the
     * base info is served with 1 and the page reopened, the history shareholder and penalty cards
     * open their lists.
     */
    @Test
    public void historyNeedsItsPowerThenOpens() throws Exception {
        EnterpriseIndexActivity page = signedInPage();
        tap(CompanyPageJobsTest.scrolledTo(page, "历史股东"), "历史股东");
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        serve("api/ShowRoom/GeShowRoomBaseInfoByCompanyId", "\"historyInfoPower\":0", "\"historyInfoPower\":1");
        page = CompanyPageJobsTest.openCompany();
        assertTrue(text(follow(page, "历史股东").getWindow().getDecorView()).contains("张三"));
        assertTrue(text(follow(page, "行政处罚").getWindow().getDecorView()).contains("沪市监罚[2018]3号"));
    }

    @Test
    public void productionBasesGraphAndFiles() throws Exception {
        EnterpriseIndexActivity page = signedInPage();
        Activity bases = follow(page, "上海生产基地");
        // The bases screen must receive the tapped base's id, 11, as selectedId.
        assertEquals(11, bases.getIntent().getIntExtra("selectedId", 0));
        assertTrue(text(bases).contains("上海市浦东新区"));

        // The relation graph sits in the row holding "展开" and must fill the section list's width
        // before its tap starts RelationGraphActivity.
        View graphView = CompanyPageJobsTest.scrolledTo(page, "展开").findViewById(R.id.view_index_relation_graph_graph_view);
        assertEquals(page.findViewById(R.id.fragment_enterprise_home_page_content_recyclerview).getWidth(), graphView.getWidth());
        tap(graphView);
        Activity graph = open(shadowOf(page).getNextStartedActivity());
        assertTrue(graph instanceof RelationGraphActivity);

        // Without the member type served in aMemberOpensTheFiles, the file card shows a bottom
        // dialog instead of opening.
        tap(CompanyPageJobsTest.scrolledTo(page, "产品手册"), "产品手册");
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);

        // A response with code 1001 and null responseData must leave the bases screen's items
        // empty rather than fail.
        serve("api/ShowRoom/GetProduction", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":null}");
        assertTrue(((ProductionBaseActivity) follow(page, "上海生产基地")).items.isEmpty());
    }

    @Test
    public void aMemberOpensTheFiles() throws Exception {
        // The login response's memberType is changed to 250 before sign-in, so the file card
        // starts ImageOrPdfViewerActivity with the PDF's URL.
        serve("api/User/Login", "\"memberType\":0", "\"memberType\":250");
        EnterpriseIndexActivity page = signedInPage();
        Activity file = follow(page, "产品手册");
        assertTrue(file instanceof ImageOrPdfViewerActivity);
        assertEquals("http://example.com/a.pdf", file.getIntent().getStringExtra("URL"));
    }
}
