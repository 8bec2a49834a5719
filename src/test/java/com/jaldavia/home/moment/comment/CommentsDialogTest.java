/*
 * Drives the reply sheet of a comment. Bob's comment on moment 2 and Carol's reply to it are
 * posted straight to the server with their own tickets. Alice then opens the moment's detail from
 * its feed card and opens the replies under Bob's comment. She sends an empty reply and then a
 * real one. The stored comment list is checked after each send: the empty one adds nothing, the
 * real one adds a third entry tied to comment 1.
 */
package com.jaldavia.home.moment.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.pelmebex.voicelive.MeTab;
import com.pelmebex.voicelive.Serving;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsDialogTest {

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
    public void theReplySheetListsACommentsRepliesAndTakesOneMore() throws Exception {
        // Bob comments on Alice's moment and Carol answers him, from their own devices.
        Serving.post(me.server, "/dynamic/circle/reviewDynamics", as(10002) + "&dynamicCircleid=2&commentContent=好可爱");
        // commentId 1 is Bob's comment, the first one the server holds.
        Serving.post(me.server, "/dynamic/circle/reviewComment", as(10003) + "&commentId=1&commentContent=是啊");

        MeTab.card(me.main, "新养了一只猫").performClick();
        MomentDetailActivity detail = me.next(MomentDetailActivity.class);
        assertTrue(Serving.await(() -> MeTab.withText(detail.getWindow().getDecorView(), "好可爱") != null));
        View replies = detail.findViewById(R.id.ll_child_comment);
        // The replies row shows only because Bob's comment already has Carol's reply.
        assertTrue(replies.isShown());
        replies.performClick();
        CommentsDialog sheet = Serving.dialog(detail, CommentsDialog.class, null);
        // Matched by part of the text, because a reply line starts with whom it answers.
        assertTrue(Serving.await(() -> shows(sheet.getWindow().getDecorView(), "是啊")));

        sheet.findViewById(R.id.tv_comment_submit).performClick();
        assertTrue(ShadowToast.showedToast("评论内容不能为空"));
        // Still two entries, Bob's comment and Carol's reply: the empty submit sends nothing.
        assertEquals(2, me.server.moment(2).getJSONArray("commentList").size());
        // Lets the toast and click work finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = sheet.findViewById(R.id.et_comment);
        input.setText("谢谢大家");
        sheet.findViewById(R.id.tv_comment_submit).performClick();
        // The sent reply empties the input and is listed under the comment.
        assertTrue(Serving.await(() -> input.length() == 0 && shows(sheet.getWindow().getDecorView(), "谢谢大家")));
        JSONArray stored = me.server.moment(2).getJSONArray("commentList");
        assertEquals(3, stored.size());
        // The newest entry, at index 2, has pid 1, so it hangs under Bob's comment.
        assertEquals(1, stored.getJSONObject(2).getIntValue("pid"));
    }

    /** Whether a shown text under root contains part (a reply shows whom it answers first). */
    private static boolean shows(View root, String part) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, part, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains part, ignoring case; only views
        // actually shown count.
        return found.stream().anyMatch(View::isShown);
    }

    private String as(long uid) {
        // Signs the user in on the server for a fresh ticket and builds the form prefix the posts
        // need.
        return "uid=" + uid + "&ticket=" + me.server.signIn(uid).getString("ticket");
    }
}
