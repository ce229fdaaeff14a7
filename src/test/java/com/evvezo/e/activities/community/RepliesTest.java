/*
 * Exercises the screen that lists one comment's replies. openReplies opens a post through
 * PostDetailTest, taps the comment at list position 1 and waits for its two replies. replies polls
 * the reply list until its adapter holds an exact count, and reply builds a row through the
 * adapter to read its text, so each check follows a server round trip. One test posts a reply to
 * the comment and then deletes the member's own reply through a confirmation dialog. The other
 * test replies to a reply from a second account.
 */
package com.evvezo.e.activities.community;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.views.list.zrc.ZrcListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.evvezo.e.activities.community.PostDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepliesTest extends AppTestCase {

    /** Post 1's comment by 李华 with its replies (张明 回复 李华, 李华 回复 张明), opened from the post. */
    static Activity openReplies() throws Exception {
        Activity detail = PostDetailTest.openHotPost(8, 1);
        ((ZrcListView) detail.findViewById(R.id.zListView)).performItemClick(null, 1, 1);
        Activity thread = follow(detail);
        assertTrue(thread instanceof ActivityDetailedReply);
        replies(thread, 2);
        return thread;
    }

    static ListView replies(Activity thread, int count) {
        ListView list = (ListView) thread.findViewById(R.id.list_detailed_reply);
        // The adapter can still be null before the first load finishes, so it is checked before
        // its count.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static String reply(ListView list, int position) {
        // getView with a null convertView builds a fresh row, so the text comes from the adapter's
        // data rather than from children on screen.
        return text(list.getAdapter().getView(position, null, list).findViewById(R.id.tv));
    }

    @Test
    public void aMemberRepliesToTheCommentAndDeletesOwnReply() throws Exception {
        logIn("13800000001", "123456");
        Activity thread = openReplies();
        assertEquals("李华", text(thread.findViewById(R.id.tv_reply_username)));
        assertEquals("坚持记录很重要！", text(thread.findViewById(R.id.tv_reply_user)));
        ListView list = replies(thread, 2);
        // Each row joins the sender, the reply word and the addressee with tabs, then a colon and
        // two spaces before the text.
        assertEquals("张明\t回复\t李华:  谢谢，一起坚持。", reply(list, 0));

        click(thread, R.id.iv_replyy);
        assertEquals(View.VISIBLE, thread.findViewById(R.id.ll_bottom1).getVisibility());
        type(thread, R.id.et_comment1, "明天继续量");
        click(thread, R.id.btn_post_content);
        list = replies(thread, 3);
        assertEquals("张明\t回复\t李华:  明天继续量", reply(list, 2));

        View mine = list.getAdapter().getView(0, null, list);
        // The delete icon is hidden on the row written by the other user; only the member's own
        // row at position 0 offers it.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_delete).getVisibility());
        mine.findViewById(R.id.iv_delete).performClick();
        // Deletion needs the SweetAlert confirm button. Afterwards the list shrinks back to two,
        // and the first row is now the other user's reply.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        list = replies(thread, 2);
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertEquals("李华\t回复\t张明:  好的，互相监督。", reply(list, 0));
    }

    @Test
    public void aMemberRepliesToAReply() throws Exception {
        logIn("13800000002", "123456");
        Activity thread = openReplies();
        ListView list = replies(thread, 2);
        list.performItemClick(null, 0, 0); // 张明's reply
        assertEquals(View.VISIBLE, thread.findViewById(R.id.ll_bottom2).getVisibility());
        // Tapping a reply switches to the second input bar, whose hint names that reply's author.
        assertEquals("回复:张明", ((EditText) thread.findViewById(R.id.et_comment2)).getHint().toString());
        type(thread, R.id.et_comment2, "一言为定");
        click(thread, R.id.btn_post_content2);
        list = replies(thread, 3);
        assertEquals("李华\t回复\t张明:  一言为定", reply(list, 2));
    }
}
