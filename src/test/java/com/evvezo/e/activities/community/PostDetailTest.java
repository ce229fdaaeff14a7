/*
 * Checks a community post's detail screen: its text, comments and replies, the enlarged picture,
 * commenting and deleting as a member, and being sent to log in as a guest. openHotPost opens the
 * Community tab, waits for eleven rows in the hot list, opens one of them, and waits through
 * comments() until the post has loaded. comments() waits for a header plus the given number of
 * comment rows and for a non-empty title. Because of that, the same helper also waits for a
 * comment to appear after posting or to disappear after deleting.
 */
package com.evvezo.e.activities.community;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.store.EnlargeImagesActivity;
import com.evvezo.e.views.list.zrc.ZrcListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.evvezo.e.fragments.CommunityFragmentTest.openCommunityTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostDetailTest extends AppTestCase {

    /** Opens a hot post from the Community tab (position 1: post 2, no comments; 8: post 1, one comment). */
    static Activity openHotPost(int position, int comments) throws Exception {
        MainActivity main = launch(MainActivity.class);
        ZrcListView hot = openCommunityTab(main);
        // The hot list must hold eleven rows before a position is clicked.
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 11);
        hot.performItemClick(null, position, position);
        Activity detail = follow(main);
        comments(detail, comments);
        return detail;
    }

    /** Waits until the post shows the given number of comments. */
    static ZrcListView comments(Activity detail, int count) {
        ZrcListView list = (ZrcListView) detail.findViewById(R.id.zListView);
        // The wait needs both the row count and a non-empty title, so it does not end on comment
        // rows while the post itself is still empty.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1
                && detail.findViewById(R.id.tv_detail_title) != null
                && text(detail.findViewById(R.id.tv_detail_title)).length() > 0);
        return list;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aPostShowsItsTextCommentsAndRepliesAndItsPictureLarge() throws Exception {
        Activity detail = openHotPost(8, 1);
        assertEquals("每天量血压的好习惯", text(detail.findViewById(R.id.tv_detail_title)));
        assertEquals("早晚各量一次，记录下来给医生看。", text(detail.findViewById(R.id.tv_content_detail)));
        assertEquals("张明", text(detail.findViewById(R.id.tv_detail_name)));
        ZrcListView list = (ZrcListView) detail.findViewById(R.id.zListView);
        // Row 1 is the first comment, after the header row.
        View comment = list.getAdapter().getView(1, null, list);
        assertEquals("李华", text(comment.findViewById(R.id.tv_reply_username)));
        assertEquals("坚持记录很重要！", text(comment.findViewById(R.id.tv_reply_user)));
        assertEquals("张明 回复 李华: 谢谢，一起坚持。", text(comment.findViewById(R.id.tv_reply_1)));
        // The more-replies link is visible on this comment, while the delete icon stays hidden,
        // since this test does not log in.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tv_more_reply).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.iv_delete).getVisibility());

        click(detail, R.id.iv_pic1);
        Activity large = follow(detail);
        assertTrue(large instanceof EnlargeImagesActivity);
        assertEquals("(1/1)", text(large.findViewById(R.id.page_num)));
        // The enlarged screen receives the picture list inside the jazz bundle, and with a single
        // picture the counter reads (1/1).
        assertEquals("http://203.0.113.10:8091/UploadFile/post/1_1.png",
                large.getIntent().getBundleExtra("jazz").getStringArrayList("selectImages").get(0));
        assertEquals(View.INVISIBLE, large.findViewById(R.id.top_del).getVisibility());
    }

    @Test
    public void aMemberCommentsAndDeletesTheComment() throws Exception {
        logIn("13800000001", "123456");
        Activity detail = openHotPost(1, 0);
        click(detail, R.id.btn_post);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom1).getVisibility());
        // Sending with an empty box only shows a toast and adds no comment.
        click(detail, R.id.btn_post1);
        waitUntil(() -> "评论不能为空".equals(lastToast()));

        type(detail, R.id.et_comment1, "多喝热汤，少吃辛辣。");
        click(detail, R.id.btn_post1);
        // The list now has one comment row, the member's own, and that row shows a delete icon.
        ZrcListView list = comments(detail, 1);
        View comment = list.getAdapter().getView(1, null, list);
        assertEquals("张明", text(comment.findViewById(R.id.tv_reply_username)));
        assertEquals("多喝热汤，少吃辛辣。", text(comment.findViewById(R.id.tv_reply_user)));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.iv_delete).getVisibility());

        comment.findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation in a SweetAlert dialog, and after the confirm button the
        // list goes back to no comments.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        comments(detail, 0);
    }

    @Test
    public void aGuestCanNeitherCommentNorOpenACommentsReplies() throws Exception {
        Activity detail = openHotPost(8, 1);
        click(detail, R.id.btn_post);
        // A guest who taps comment is sent to login with a toast, and the detail screen finishes.
        assertTrue(follow(detail) instanceof ActivityLogin);
        waitUntil(() -> "请先登录".equals(lastToast()));
        assertTrue(detail.isFinishing());

        // The finished screen's intent relaunches the same post so the second guest path can be
        // checked.
        Activity again = launch(ActivityInvitationDetail.class, detail.getIntent());
        ZrcListView list = comments(again, 1);
        // As a guest, tapping a comment row also leads to login and finishes the screen.
        list.performItemClick(null, 1, 1);
        assertTrue(follow(again) instanceof ActivityLogin);
        assertTrue(again.isFinishing());
    }
}
