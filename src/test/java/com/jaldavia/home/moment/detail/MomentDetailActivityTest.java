/*
 * Covers the comment list on a moment's detail page, opened from a feed card. It posts a comment,
 * replies to and then deletes Alice's own comment, and likes a comment twice. Results are checked
 * in the server's moment record and in the page's RecyclerView. That list's adapter is a
 * BaseQuickAdapter of CommentBean, and its comment row is read at position 1 through
 * MeMedalActivityTest.row.
 */
package com.jaldavia.home.moment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.R;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.user.medal.activity.MeMedalActivityTest;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {

    private MeTab me;

    @Before
    public void setUp() {
        me = MeTab.moments();
    }

    @After
    public void tearDown() {
        me.close();
    }

    @Test
    public void aCommentPostedOnAFeedCardsDetailIsStoredAndListed() {
        MeTab.card(me.main, "今晚九点歌房见").performClick();
        MomentDetailActivity page = me.next(MomentDetailActivity.class);

        ((EditText) page.findViewById(R.id.et_comment)).setText("我也来");
        page.findViewById(R.id.tv_comment_submit).performClick();
        // The moment's comments counter on the server rises to 1 once the post has gone through.
        assertTrue(Serving.await(() -> me.server.moment(1).getIntValue("comments") == 1));
        // The stored comment records Alice (10001) as fromUid.
        JSONObject comment = me.server.moment(1).getJSONArray("commentList").getJSONObject(0);
        assertEquals("我也来", comment.getString("content"));
        assertEquals(10001L, comment.getLongValue("fromUid"));
        assertTrue(Serving.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Polled with 50 ms of frames between checks, so the adapter's refresh is drawn before
            // the count is read.
            return ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1;
        }));
    }

    @Test
    public void myCommentRepliedToIsListedOnceAndDeletedLeavesTheList() throws Exception {
        MomentDetailActivity page = detailWithMyComment();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Unchecked cast: the detail page's adapter holds CommentBean items.
        BaseQuickAdapter<CommentBean, ?> comments = (BaseQuickAdapter<CommentBean, ?>) list.getAdapter();

        // The reply goes to Alice's own comment row.
        MeMedalActivityTest.row(list, 1).findViewById(R.id.tv_comment_reply).performClick();
        ((EditText) page.findViewById(R.id.et_comment)).setText("回你");
        page.findViewById(R.id.tv_comment_submit).performClick();
        // The reply is counted under the top comment as a child, not listed as a new item.
        assertTrue(Serving.await(() -> comments.getData().size() > 0 && comments.getItem(0).getChildCommentCount() == 1));
        // Still one item: the reply did not become a second top-level comment.
        assertEquals(1, comments.getData().size());

        MeMedalActivityTest.row(list, 1).findViewById(R.id.tv_comment_delete).performClick();
        // Deleting must clear both the server's counter and the adapter's data.
        assertTrue(Serving.await(() -> me.server.moment(1).getIntValue("comments") == 0 && comments.getData().isEmpty()));
    }

    @Test
    public void aCommentLikedAndTappedAgainLosesTheLike() throws Exception {
        RecyclerView list = detailWithMyComment().findViewById(R.id.recycler_view);

        MeMedalActivityTest.row(list, 1).findViewById(R.id.tv_like).performClick();
        // After the first tap the row is selected with count 1; the second tap takes it back to
        // unselected and 0.
        assertTrue(Serving.await(() -> likeShows(list, true, "1")));
        MeMedalActivityTest.row(list, 1).findViewById(R.id.tv_like).performClick();
        assertTrue(Serving.await(() -> likeShows(list, false, "0")));
    }

    /** The detail page of Bob's moment, opened from its feed card, listing the one comment Alice left on it. */
    private MomentDetailActivity detailWithMyComment() throws Exception {
        // Alice's comment is posted before the page opens, so the page loads it on start.
        Serving.post(me.server, "/dynamic/circle/reviewDynamics", "uid=10001&ticket=" + me.server.ticket(10001L) + "&dynamicCircleid=1&commentContent=先到");
        MeTab.card(me.main, "今晚九点歌房见").performClick();
        MomentDetailActivity page = me.next(MomentDetailActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the adapter holds exactly that one comment.
        assertTrue(Serving.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        return page;
    }

    private static boolean likeShows(RecyclerView list, boolean liked, String count) {
        TextView like = MeMedalActivityTest.row(list, 1).findViewById(R.id.tv_like);
        // contentEquals compares the shown CharSequence without converting it to a String first.
        return like.isSelected() == liked && count.contentEquals(like.getText());
    }
}
