/*
 * Tests the feedback screen. A guest types their own email. A logged-in member's email field is
 * disabled and their stored email is sent instead. A malformed email or blank content shows a
 * toast and nothing reaches the fake server's feedbacks table.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackTest extends MeTabTestCase {

    @Test
    public void guestSendsFeedbackWithTheirEmail() throws Exception {
        MainActivity main = mainScreenAsGuest();
        Activity feedback = openFromMe(main, R.id.my_feedback);
        // For a guest the email field is enabled.
        assertTrue(feedback.findViewById(R.id.et_feedback_email).isEnabled());
        type(feedback, R.id.et_feedback_content, "希望增加夜间模式");
        type(feedback, R.id.et_feedback_email, "guest@example.com");
        click(feedback, R.id.submit_button);
        waitUntil(() -> "反馈成功,感谢你的宝贵意见".equals(lastToast()));
        JsonObject sent = server.store.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", sent.get("FeedBackContent").getAsString());
        assertEquals("guest@example.com", sent.get("FeedBackEmail").getAsString());
        // After a successful send the content field is cleared.
        assertEquals("", ((TextView) feedback.findViewById(R.id.et_feedback_content)).getText().toString());
    }

    @Test
    public void memberFeedbackCarriesTheirEmail() throws Exception {
        MainActivity main = mainScreenAs("13800000001");
        Activity feedback = openFromMe(main, R.id.my_feedback);
        // For a member the email field is disabled.
        assertFalse(feedback.findViewById(R.id.et_feedback_email).isEnabled());
        type(feedback, R.id.et_feedback_content, "很好用");
        click(feedback, R.id.submit_button);
        waitUntil(() -> "反馈成功,感谢你的宝贵意见".equals(lastToast()));
        // The email that is sent comes from the member's profile, since nothing was typed.
        assertEquals("zhangming@example.com",
                server.store.table("feedbacks").get(0).getAsJsonObject().get("FeedBackEmail").getAsString());
    }

    @Test
    public void emptyContentOrBadEmailIsRefused() throws Exception {
        // Launched directly, with no one logged in.
        Activity feedback = launch(ActivityFeedBack.class);
        // An address without a dot after the @ part is refused.
        type(feedback, R.id.et_feedback_email, "guest@example");
        type(feedback, R.id.et_feedback_content, "内容");
        click(feedback, R.id.submit_button);
        idle(100);
        assertEquals("请输入正确的邮箱格式", lastToast());
        type(feedback, R.id.et_feedback_email, "guest@example.com");
        // Content made only of spaces counts as empty.
        type(feedback, R.id.et_feedback_content, "  ");
        click(feedback, R.id.submit_button);
        idle(100);
        assertEquals("反馈意见不能为空!", lastToast());
        // Waits longer, then confirms that neither refused attempt stored any feedback.
        idle(1000);
        assertEquals(0, server.store.table("feedbacks").size());
    }
}
