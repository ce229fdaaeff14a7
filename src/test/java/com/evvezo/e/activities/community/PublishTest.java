/*
 * Drives the community circle's publish flow through the UI under Robolectric, with launch,
 * follow, type and waitUntil coming from AppTestCase. firstCircle launches the main screen, opens
 * the Community tab, taps the first tile and waits for its two posts, and every test starts from
 * that circle. A logged-in member fills the title and content, attaches one temporary picture
 * through the album chooser's result and sends, after which the circle's list grows to three.
 * Without a title the editor stays open and shows a toast. A guest is sent to the login screen
 * while the circle finishes.
 */
package com.evvezo.e.activities.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.record.ActivityPicsChooser;
import com.evvezo.e.model.community.HotTopicBean;
import com.evvezo.e.views.list.zrc.ZrcListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.evvezo.e.fragments.CommunityFragmentTest.openCommunityTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTestCase {

    /** The first circle (精选社区, two posts), from the Community tab's tiles. */
    static Activity firstCircle() throws Exception {
        MainActivity main = launch(MainActivity.class);
        openCommunityTab(main);
        ((GridView) main.findViewById(R.id.gv_my_record)).performItemClick(null, 0, 0);
        Activity circle = follow(main);
        // Blocks until the circle's list holds exactly two posts, so callers start with the first
        // load already in.
        CirclesTest.posts(circle, 2);
        return circle;
    }

    @Test
    public void aMemberPublishesAPostWithAPictureAndItShowsInTheCircle() throws Exception {
        logIn("13800000001", "123456");
        Activity circle = firstCircle();
        click(circle, R.id.bt_publish);
        Activity publish = follow(circle);
        type(publish, R.id.et_headline, "睡前泡脚有用吗");
        type(publish, R.id.et_content, "坚持一周，睡得更踏实了。");

        GridView pictures = (GridView) publish.findViewById(R.id.noScrollgridview);
        pictures.performItemClick(null, 0, 0); // the "add" cell, then the album
        // The add cell opens a popup window, and its album entry is clicked on the latest popup
        // the application has shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ActivityPicsChooser.class.getName(), album.intent.getComponent().getClassName());
        File picture = File.createTempFile("foot", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The chooser screen never actually runs; its answer is fed back directly with result code
        // 1 and one file path under the extra selectedImages.
        shadowOf(publish).receiveResult(album.intent, 1, new Intent()
                .putStringArrayListExtra("selectedImages", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // Two cells means the one chosen picture plus the add cell, so the count is one more than
        // the number of pictures.
        assertEquals(2, pictures.getAdapter().getCount());

        click(publish, R.id.activity_selectimg_send);
        waitUntil(publish::isFinishing);
        assertEquals("发表成功", lastToast());
        // After publishing, the circle has started another screen for a result; answering it with
        // RESULT_CANCELED hands control back to the circle before the list is checked for three
        // posts.
        shadowOf(circle).receiveResult(shadowOf(circle).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        ZrcListView list = CirclesTest.posts(circle, 3);
        // The new post is expected at adapter position 1, not 0, with this member as its author
        // and one image.
        HotTopicBean.Message post = (HotTopicBean.Message) list.getAdapter().getItem(1);
        assertEquals("睡前泡脚有用吗", post.getTitle());
        assertEquals("张明", post.getCreaterName());
        assertEquals(1, post.getImgs().size());
    }

    @Test
    public void aPostNeedsATitle() throws Exception {
        logIn("13800000001", "123456");
        Activity circle = firstCircle();
        click(circle, R.id.bt_publish);
        Activity publish = follow(circle);
        type(publish, R.id.et_content, "只有内容");
        click(publish, R.id.activity_selectimg_send);
        // The refusal is only a toast, so the test polls for it and then checks that the editor
        // stayed open.
        waitUntil(() -> "请输入标题".equals(lastToast()));
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        Activity circle = firstCircle();
        click(circle, R.id.bt_publish);
        assertTrue(follow(circle) instanceof ActivityLogin);
        assertEquals("请先登录", lastToast());
        // A guest's tap both starts the login screen and finishes the circle.
        assertTrue(circle.isFinishing());
    }
}
