/*
 * Drives the course screens in Robolectric as a signed-in user. It checks what each list renders
 * from the served responses, and which screen a tap starts with which extras. Each test opens its
 * activity through open, taps views, and then reads the started screen with AppStart.next or from
 * the shadow's queue of started intents. Bodies are set with serve before the screen opens,
 * because the screen requests its data as it starts.
 */
package com.galvinor.tvn.mainfragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course library for members and non-members, category lists and a course page. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class CourseJobsTest extends JobsTestBase {

    @Test
    public void memberBrowsesCoursesAndOpensOne() throws Exception {
        PublicCourseActivity library = open(PublicCourseActivity.class);
        assertTrue(text(library.findViewById(R.id.activity_public_course_recommend_recyclerview)).contains("供应链管理入门"));
        ViewGroup category = library.findViewById(R.id.fragment_public_course_recyclerview);
        assertTrue(text(category).contains("采购谈判实务"));
        // Tapping child 0 opens the course shown first in the category list, so the extras checked
        // below belong to it: id "952", with that course's name as the title.
        tap(category.getChildAt(0));
        Activity course = AppStart.next(library);
        assertEquals("952", course.getIntent().getStringExtra("commodityId"));
        assertEquals("采购谈判实务", text(course, R.id.activity_base_title_tv));
        WebView page = course.findViewById(R.id.activity_base_web_view_webView);
        assertEquals("https://shop.example.com/course/952", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreRecommendedCoursesAreListed() throws Exception {
        PublicCourseActivity library = open(PublicCourseActivity.class);
        tap(library.findViewById(R.id.activity_public_course_recommend_more_ll));
        // peekNextStartedActivity reads the intent without taking it off the queue, so
        // AppStart.next below can still start the list screen from it.
        Intent more = shadowOf(library).peekNextStartedActivity();
        assertEquals("21", more.getStringExtra("categoryId"));
        Activity list = AppStart.next(library);
        assertTrue(asked("/api/Shop/CommoditiesByCategory").contains("21"));
        assertTrue(text(list.getWindow().getDecorView()).contains("采购谈判实务"));
    }

    @Test
    public void aCourseListTheServerRefusesSaysWhy() throws Exception {
        // This body carries responseCode 1002 instead of the 1001 the data bodies carry, with a
        // null responseData, so the screen shows responseMessage as a toast rather than filling
        // the list.
        serve("api/Shop/CommoditiesByCategory", "{\"responseCode\":1002,\"responseMessage\":\"该分类暂无权限\",\"responseData\":null}");
        open(CategoryCourseListActivity.class, "categoryId", "21");
        assertEquals("该分类暂无权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonMemberIsOfferedTheMembershipThatUnlocksCourses() throws Exception {
        UnApplyPublicCourseActivity offer = open(UnApplyPublicCourseActivity.class);
        assertTrue(text(offer.getWindow().getDecorView()).contains("供应链管理入门"));
        // The three counters are joined with " | " so that one assertion compares all of them, and
        // a failure shows which one differs.
        assertEquals("128 | 356 | 5230", offer.mCountTv.getText() + " | " + offer.mHoursTv.getText() + " | " + offer.mPersonTv.getText());
        tap(offer.findViewById(R.id.activity_public_course_apply_tv));
        assertEquals(OpenMemberAndRenewActivity.class.getName(), started().getComponent().getClassName());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package is registered before the share button is tapped, so the dialog that tap
        // builds already finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(offer, R.id.activity_base_right_iv);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // The share intent is only started after settle, and its EXTRA_TEXT must end with the
        // course list link.
        AppStart.settle();
        assertTrue(shadowOf(offer).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("https://m.example.com/course/list"));
    }
}
