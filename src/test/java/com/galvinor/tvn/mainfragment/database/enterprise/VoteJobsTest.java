/*
 * Tests the vote list, vote 7's page with its like count, sharing and comments, and opening the
 * canvass for an option. openVote builds VoteDetailActivity with voteId 7. Tests sign in where
 * needed, tap views and settle, then read queries via asked, posted bodies, started intents and
 * visible text. The like test keeps a fixed order: the login gate, then sign-in with a vote that
 * has a share image, then the like and the two shares. The comment test posts a top-level comment
 * and checks that the count and the list update.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The votes, a vote's page with likes and comments, and canvassing for an option. */
@RunWith(RobolectricTestRunner.class)
public class VoteJobsTest extends JobsTestBase {

    private VoteDetailActivity openVote() throws Exception {
        return open(VoteDetailActivity.class, "voteId", 7);
    }

    @Test
    public void allVotesOpenAVoteWithItsComments() throws Exception {
        AppStart.signIn();
        Activity votes = open(AllVoteActivity.class);
        tap(votes.getWindow().getDecorView(), "年度优秀制动系统供应商评选");
        // The started intent is only peeked, so AppStart.next can still open the vote page.
        assertEquals(7, shadowOf(votes).peekNextStartedActivity().getIntExtra("voteId", 0));
        Activity vote = AppStart.next(votes);

        assertTrue(asked("/api/Article/VoteInfo").contains("voteId=7"));
        String query = asked("/api/Comment/VoteComment");
        // Comments are asked for from page one of vote 7.
        assertTrue(query, query.contains("voteId=7") && query.contains("pageindex=1"));
        String shown = text(vote);
        // The page shows the comment count 1, the comment's content and the like count 3.
        assertTrue(shown, shown.contains("评论（1）") && shown.contains("支持示例制动器") && shown.contains("3"));
    }

    @Test
    public void likeNeedsLoginThenCountsUp() throws Exception {
        VoteDetailActivity vote = openVote();
        tap(vote, R.id.news_detail_approval_rl);
        Intent login = shadowOf(vote).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signed out, liking only starts LoginActivity with entranceType vote_comment_approval.
        assertEquals("vote_comment_approval", login.getStringExtra("entranceType"));

        // The VoteInfo reply is served with shareImage set to an image URL in place of the empty
        // value before the signed-in reopen.
        serve("api/Article/VoteInfo", "\"shareImage\":\"\"", "\"shareImage\":\"https://example.com/vote/7.png\"");
        AppStart.signIn();
        vote = openVote();
        int listWidth = vote.findViewById(R.id.activity_vote_detail_recyclerView).getWidth();
        // The like row's parent and the comment count label must both span the full list width.
        assertEquals(listWidth, ((View) vote.findViewById(R.id.news_detail_approval_rl).getParent()).getWidth());
        assertEquals(listWidth, vote.findViewById(R.id.news_detail_comment_flag_count_tv).getWidth());
        tap(vote, R.id.news_detail_approval_rl);
        assertTrue(posted("/api/UserLike/VoteThumps").contains("\"likeId\":7"));
        // Once the thumbs-up posts likeId 7, the like count rises from 3 to 4.
        assertEquals("4", ((TextView) vote.findViewById(R.id.news_detail_approval_tv)).getText().toString());

        // the row beside the like hands the vote to WeChat, and to Moments
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(vote.getPackageManager()).installPackage(weChat);
        for (int share : new int[]{R.id.news_detail_share_wx_rl, R.id.news_detail_share_pyq_ll}) {
            // Each pass idles first, so the second share tap comes a full second after the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(vote, share);
            // With the WeChat package installed, both the chat row and the Moments row start an
            // intent aimed at com.tencent.mm.
            assertEquals("com.tencent.mm", shadowOf(vote).getNextStartedActivity().getPackage());
        }
    }

    @Test
    public void newCommentGoesOnTopAndHidesTheCommentEntry() throws Exception {
        AppStart.signIn();
        VoteDetailActivity vote = openVote();
        tap(vote.findViewById(R.id.activity_vote_detail_comment_tv));
        AppStart.settle();
        ((TextView) vote.findViewById(R.id.popup_custom_edit_text_et)).setText("已投票");
        tap(vote.findViewById(R.id.popup_custom_edit_text_confirm_tv));
        AppStart.settle();

        String sent = server.posted.get("/api/Comment/AddVoteComment");
        // The body names the vote and the content and has no commentid, which marks a top-level
        // comment rather than a reply.
        assertTrue(sent, sent.contains("\"voteid\":7") && sent.contains("\"content\":\"已投票\"") && !sent.contains("commentid"));
        String shown = text(vote);
        // The count goes from 1 to 2, and the new comment is listed with its author's name.
        assertTrue(shown, shown.contains("评论（2）") && shown.contains("Li Wei | 已投票"));
        assertFalse(vote.findViewById(R.id.news_detail_comment_flag_comment_ll).isShown());
    }

    @Test
    public void votePageOpensTheCanvassOfAnOption() throws Exception {
        AppStart.signIn();
        VoteDetailActivity vote = openVote();
        // toCanvass is called directly with option 8, with no tap on an option row.
        vote.toCanvass(8);
        Intent started = shadowOf(vote).peekNextStartedActivity();
        assertEquals(8, started.getIntExtra("optionId", 0));
        Activity canvass = AppStart.next(vote);

        assertTrue(asked("/api/Article/CanvassInfo").contains("optionId=8"));
        assertTrue(text(canvass).contains("为示例制动器有限公司拉票"));
        // The more-rankings button on the vote page starts the vote list.
        tap(vote.findViewById(R.id.activity_vote_detail_more_rank_tv));
        assertEquals(AllVoteActivity.class.getName(), shadowOf(vote).getNextStartedActivity().getComponent().getClassName());
    }
}
