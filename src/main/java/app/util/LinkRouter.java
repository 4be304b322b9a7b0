/*
 * Opens a screen for a content link. News detail, special topic and topic review open straight
 * away; every other type requires login, then opens either an activity page or the enrolment flow.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvinor.tvn.bean.ShareInfoBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.find.ActivityApplyActivity;
import com.galvinor.tvn.mainfragment.find.ApplyActivitySuccessActivity;
import com.galvinor.tvn.mainfragment.find.FindListDetailsActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicReviewActivity;

public class LinkRouter {

    /**
     * colId is the id passed to the three direct types; the remaining parameters are used only by
     * the default branch.
     */
    public static void route(String sourceTag, Context context, int navigateType, int colId, String phasePageUrl, int activityId, int enrolledFlag, String activityName, String contactName,
                             String contactMobile, ShareInfoBean shareInfoBean) {
        switch (navigateType) {
            case 1:
                NewsDetailActivity.start(context, colId, false);
                break;
            case 3:
                SpecialTopicActivity.launch(context, colId);
                break;
            case 18:
                SpecialTopicReviewActivity.startTopicReview(context, colId);
                break;
            default:
                // A logged-out user is sent to login with sourceTag and nothing else happens;
                // unlike ActivityNavigator, no request is kept for after login.
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(context, false, sourceTag);
                    return;
                }
                // A non-empty phase page url takes precedence over the enrolment state and opens
                // the detail page with the url, name, id and share info as extras.
                if (!TextUtils.isEmpty(phasePageUrl)) {
                    Intent intent = new Intent();
                    intent.setClass(context, FindListDetailsActivity.class);
                    intent.putExtra("URL", phasePageUrl);
                    intent.putExtra("title", activityName);
                    intent.putExtra("activityId", activityId);
                    intent.putExtra("share_info", (Parcelable) shareInfoBean);
                    context.startActivity(intent);
                } else {
                    // Example: logged in, with an empty phasePageUrl and enrolledFlag 1, this
                    // opens the success page for activityId; any other flag value opens the apply
                    // form with the contact details.
                    if (enrolledFlag == 1) {
                        ApplyActivitySuccessActivity.launch(context, activityId);
                    } else {
                        ActivityApplyActivity.start(context, activityId, activityName, contactName, contactMobile);
                    }
                }
                break;
        }
    }
}
