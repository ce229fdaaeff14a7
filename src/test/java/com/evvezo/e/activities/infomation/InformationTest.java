/*
 * Drives the health news screens reached from the Me tab's grid against the local server, and
 * reads the server's data store back through row. fromMeGrid opens a grid entry, newsList waits
 * for the current tab's page and its first load, and openArticle taps the first article into
 * DetailUI. Tests cover paging and the rotating banner, a failed category load followed by a
 * reload, collecting, and commenting both on the article and on its comments screen. Others cover
 * liking a comment once, guest refusals and the share chooser. Tests that do not log in act as a
 * guest.
 */
package com.evvezo.e.activities.infomation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.views.list.zrc.ZrcListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health news from Me's grid: categories, articles, collecting, comments, likes, sharing. */
public class InformationTest extends AppTestCase {

    private static Activity fromMeGrid(int item) throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_me);
        // Idling lets the Me tab lay out its grid before the tap.
        idle(100);
        ((GridView) main.findViewById(R.id.main_GridView)).performItemClick(null, item, 0);
        return follow(main);
    }

    /** The news list of the current tab, once its first page is in. */
    private static ZrcListView newsList(Activity info) {
        ViewPager pager = (ViewPager) info.findViewById(R.id.pager);
        // The pager creates its pages lazily, so a child must exist before the list inside it can
        // be found.
        waitUntil(() -> pager.getChildCount() > 0);
        ZrcListView list = (ZrcListView) pager.getChildAt(0).findViewById(R.id.news_list_view);
        // Header views count toward getCount, so only rows beyond them show that the first page
        // has loaded.
        waitUntil(() -> list.getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** Opens the newest article of the first tab (精选: "冬季进补要因人而异", 2 comments). */
    private static DetailUI openArticle() throws Exception {
        Activity info = fromMeGrid(0);
        // Position 1 is the article named in the comment above; position 0 is the header.
        newsList(info).performItemClick(null, 1, 0);
        return (DetailUI) follow(info);
    }

    private static int drawableOf(Activity on, int id) {
        ImageView image = (ImageView) on.findViewById(id);
        // Returns 0 when no drawable is set; otherwise returns the resource id the image was
        // created from, for comparison with R.drawable ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String text(View on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    private void comment(Activity on, String words) {
        // Focusing the collapsed comment field reveals the full comment bar, whose own field and
        // send button then take the words.
        on.findViewById(R.id.et_comment).requestFocus();
        assertEquals(View.VISIBLE, on.findViewById(R.id.rl_comment).getVisibility());
        type(on, R.id.et_comment_focus, words);
        click(on, R.id.iv_comment);
    }

    private JsonObject row(String table, String field, int value) {
        // Scans the stored table in order and returns the first row whose integer field equals
        // value, or null when none does.
        for (JsonElement e : server.store.table(table)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void newsByCategoryInPagesOfTen() throws Exception {
        Activity info = fromMeGrid(0);
        assertTrue(info instanceof ActivityInformation);
        ViewPager pager = (ViewPager) info.findViewById(R.id.pager);
        ZrcListView list = newsList(info);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        // The first page holds ten articles.
        assertEquals(10, list.getCount() - list.getHeaderViewsCount());
        ViewPager banner = (ViewPager) pager.getChildAt(0).findViewById(R.id.news_list_pic_pager);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        View firstPicture = banner.getChildAt(0);
        assertTrue(firstPicture instanceof ImageView && firstPicture.getGlobalVisibleRect(new Rect()));
        // After about two seconds the banner has advanced one image, from item 0 to item 1.
        idle(2100);
        assertEquals(1, banner.getCurrentItem());
        // Selecting the last row loads the next page, and two more articles bring the total to 12.
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() == 12);
        pager.setCurrentItem(3, false); // the first tab's page is taken off
        idle(4200);
        // With the first tab's page taken off, four more seconds pass and the banner stays at item
        // 1.
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void newsReopenAtTheFirstPageAfterLoadingMore() throws Exception {
        ZrcListView list = newsList(fromMeGrid(0));
        idle(1000);
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() == 12);
        ZrcListView again = newsList(fromMeGrid(0)); // within ten minutes: from the cache
        // The reopened list shows only the first page of ten, not the twelve loaded before.
        assertEquals(10, again.getCount() - again.getHeaderViewsCount());
    }

    @Test
    public void categoriesFailThenReloadOnTap() throws Exception {
        // Stopping the server makes the category request fail, which brings up the reload bar.
        server.stop();
        Activity info = fromMeGrid(0);
        View reload = info.findViewById(R.id.rl_reload);
        waitUntil(() -> reload.getVisibility() == View.VISIBLE);
        // A new server is started, and http.proxyPort is set to its port so the app's next request
        // reaches it.
        server = StandInServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        reload.performClick();
        ViewPager pager = (ViewPager) info.findViewById(R.id.pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void readAnArticle() throws Exception {
        DetailUI detail = openArticle();
        String url = shadowOf((WebView) detail.findViewById(R.id.detail_wv)).getLastLoadedUrl();
        // The web view loads the TitleHref of the article row with InfoInfoId 1, and the comment
        // button shows that article's two comments.
        assertEquals(row("infoArticles", "InfoInfoId", 1).get("TitleHref").getAsString(), url);
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.bt_comment_content));
    }

    @Test
    public void memberCollectsAnArticle() throws Exception {
        logIn("13800000001", "123456");
        DetailUI detail = openArticle();
        click(detail, R.id.iv_top_collection);
        waitUntil(() -> drawableOf(detail, R.id.iv_top_collection) == R.drawable.collection02);
        // The new collection row gets id 10 and links article 1 with member 1, and the article's
        // collect count rises to 1.
        JsonObject saved = row("myCollections", "MemWikiCollectId", 10);
        assertEquals(1, saved.get("DetailId").getAsInt());
        assertEquals(1, saved.get("MemMemberId").getAsInt());
        assertEquals(1, row("infoArticles", "InfoInfoId", 1).get("InfoCollectCount").getAsInt());
    }

    @Test
    public void anArticleAlreadyCollectedShowsItsStar() throws Exception {
        logIn("13800000001", "123456");
        Activity info = fromMeGrid(0);
        // Position 2 is the second article, which the stored data already marks as collected by
        // this member.
        newsList(info).performItemClick(null, 2, 0);
        Activity detail = follow(info);
        waitUntil(() -> drawableOf(detail, R.id.iv_top_collection) == R.drawable.collection02);
    }

    @Test
    public void guestCannotCollect() throws Exception {
        DetailUI detail = openArticle();
        click(detail, R.id.iv_top_collection);
        waitUntil(() -> "请先登陆".equals(lastToast()));
        // The store holds nine collection rows before any tap, and a guest's tap adds none.
        assertEquals(9, server.store.table("myCollections").size());
    }

    @Test
    public void memberCommentsOnAnArticle() throws Exception {
        logIn("13800000001", "123456");
        DetailUI detail = openArticle();
        comment(detail, "很有用，谢谢分享");
        waitUntil(() -> "评论成功".equals(lastToast()));
        // A successful comment hides the comment bar again.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_comment).getVisibility());
        // The new comment gets id 3, after the two existing ones, and the article's comment count
        // goes from 2 to 3.
        JsonObject saved = row("infoComments", "InfoCommnetId", 3);
        assertEquals(1, saved.get("InfoInfoId").getAsInt());
        assertEquals(3, row("infoArticles", "InfoInfoId", 1).get("InfoCommentCount").getAsInt());
    }

    @Test
    public void commentsAreRefusedWhenEmptyOrFromAGuest() throws Exception {
        DetailUI detail = openArticle();
        comment(detail, "  ");
        waitUntil(() -> "内容不能为空".equals(lastToast()));
        comment(detail, "游客评论");
        waitUntil(() -> "评论失败，请稍后重试！".equals(lastToast()));
        // Neither the blank text nor the guest's comment adds to the two stored comments.
        assertEquals(2, server.store.table("infoComments").size());
    }

    @Test
    public void readTheCommentsAndCommentThere() throws Exception {
        logIn("13800000001", "123456");
        DetailUI detail = openArticle();
        click(detail, R.id.bt_comment_content);
        Activity review = follow(detail);
        ListView list = (ListView) review.findViewById(R.id.lv_review);
        // The child count is checked rather than the adapter count, because the rows must be laid
        // out before their views can be read.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        View newest = list.getChildAt(0);
        assertEquals("明明", text(newest, R.id.tv_user_name));
        assertEquals("收藏了，给家里老人看看。", text(newest, R.id.tv_content));
        // Only the start of the timestamp is compared.
        assertTrue(text(newest, R.id.tv_time).startsWith("2026-12-"));
        comment(review, "我也来说两句");
        waitUntil(() -> list.getAdapter().getCount() == 3);
        idle(100);
        // The new comment shows first once idling lets the list lay out its new row.
        assertEquals("我也来说两句", text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void memberLikesACommentOnce() throws Exception {
        logIn("13800000001", "123456");
        DetailUI detail = openArticle();
        click(detail, R.id.bt_comment_content);
        Activity review = follow(detail);
        ListView list = (ListView) review.findViewById(R.id.lv_review);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.iv_dianzan).performClick();
        // The shown like count becomes 1, and the icon switches to the support_red drawable.
        waitUntil(() -> "1".equals(text(list.getChildAt(1), R.id.tv_dianzan_num)));
        assertEquals(R.drawable.support_red, shadowOf(((ImageView) list.getChildAt(1)
                .findViewById(R.id.iv_dianzan)).getDrawable()).getCreatedFromResId());
        // A second tap on the same comment leaves the stored CountLaud at 1, so each member likes
        // a comment only once.
        list.getChildAt(1).findViewById(R.id.iv_dianzan).performClick();
        idle(500);
        assertEquals(1, row("infoComments", "InfoCommnetId", 1).get("CountLaud").getAsInt());
    }

    @Test
    public void guestLikeIsRefused() throws Exception {
        DetailUI detail = openArticle();
        click(detail, R.id.bt_comment_content);
        Activity review = follow(detail);
        ListView list = (ListView) review.findViewById(R.id.lv_review);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.iv_dianzan).performClick();
        idle(1000);
        // A guest's tap changes neither the shown count nor the stored CountLaud.
        assertEquals("0", text(list.getChildAt(1), R.id.tv_dianzan_num));
        assertEquals(0, row("infoComments", "InfoCommnetId", 1).get("CountLaud").getAsInt());
    }

    @Test
    public void shareAnArticleFromItAndFromItsComments() throws Exception {
        DetailUI detail = openArticle();
        assertShareOpensTheShareSheet(detail);
        click(detail, R.id.bt_comment_content);
        // The comments screen has its own share button, which behaves the same way.
        assertShareOpensTheShareSheet(follow(detail));
    }

    private static void assertShareOpensTheShareSheet(Activity on) {
        assertTrue(on.findViewById(R.id.share).isShown());
        click(on, R.id.share);
        // The share button starts a chooser whose wrapped intent has the action ACTION_SEND.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
