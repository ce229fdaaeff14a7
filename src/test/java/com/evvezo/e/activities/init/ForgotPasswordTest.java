/*
 * Drives the forgot-password flow through the UI against the test server. Each test reaches the
 * reset screen from the login screen, requests an SMS code and, where it needs the right one,
 * reads it back from the server store. The first test changes the password and checks that both
 * the splash start and an explicit login with the new password reach the health-score screen. The
 * second checks the refusals for an unknown mobile and for a wrong code.
 */
package com.evvezo.e.activities.init;

import android.app.Activity;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.utils.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AppTestCase {

    /**
     * The reset screen is whatever activity the login screen starts once its forgot-password link
     * is clicked.
     */
    private Activity forgotScreen() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.forgot_password);
        return follow(login);
    }

    @Test
    public void aNewPasswordSetBySmsLogsIn() throws Exception {
        Activity forgot = forgotScreen();
        type(forgot, R.id.forget_mobile, "13800000002");
        click(forgot, R.id.forget_get_sms);
        waitUntil(() -> "短信验证码已发送".equals(lastToast()));
        // The code comes from what the server store recorded as sent to this mobile, so the test
        // never hard-codes it.
        type(forgot, R.id.forget_sms, server.store.smsSentTo("13800000002"));
        click(forgot, R.id.forget_pass_change);
        Activity change = follow(forgot);
        type(change, R.id.change_pwd_1, "newpass1");
        type(change, R.id.change_pwd_2, "newpass1");
        click(change, R.id.change_pwd);
        waitUntil(change::isFinishing);

        // The credentials stored with the new password log in by themselves at the next start.
        SPUtil.saveData("splash_frist", "1");
        Activity splash = launch(ActivitySplash.class);
        idle(2000);
        assertTrue(follow(splash) instanceof HealthModelActivity);
        assertTrue(logIn("13800000002", "newpass1") instanceof HealthModelActivity);
    }

    @Test
    public void anUnknownMobileOrAWrongCodeIsRefused() throws Exception {
        Activity forgot = forgotScreen();
        type(forgot, R.id.forget_mobile, "13911112222");
        click(forgot, R.id.forget_get_sms);
        waitUntil(() -> "用户不存在".equals(lastToast()));

        type(forgot, R.id.forget_mobile, "13800000001");
        click(forgot, R.id.forget_get_sms);
        waitUntil(() -> "短信验证码已发送".equals(lastToast()));
        // A single character that is not the sent code is enough to be refused.
        type(forgot, R.id.forget_sms, "x");
        click(forgot, R.id.forget_pass_change);
        waitUntil(() -> "验证码错误".equals(lastToast()));
    }
}
