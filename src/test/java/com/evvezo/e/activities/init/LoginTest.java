/*
 * Covers the login screen's three outcomes. A correct member login sets the application-wide login
 * type and user id and shows the health-score screen before moving on to the main screen. Empty
 * fields or a wrong password are refused and leave the login type as guest. The guest button goes
 * straight to the main screen.
 */
package com.evvezo.e.activities.init;

import android.app.Activity;
import android.widget.TextView;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    @Test
    public void logInShowsTheHealthScoresThenTheMainScreen() throws Exception {
        Activity scores = logIn("13800000001", "123456");
        assertTrue(scores instanceof HealthModelActivity);
        assertEquals(BaseApplication.LoginType.VIP, BaseApplication.loginType);
        assertEquals(1, BaseApplication.userId);
        TextView name = (TextView) scores.findViewById(R.id.tv_name);
        // The member's name arrives asynchronously, so the test polls for it instead of reading it
        // once.
        waitUntil(() -> name.getText().toString().contains("张明"));
        // The score screen moves on by itself after a delay, and six seconds of idle time lets it
        // start the main screen.
        idle(6000);
        assertTrue(follow(scores) instanceof MainActivity);
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.bt_login);
        // Empty fields are checked without the server, so the toast is there at once; the wrong
        // password needs a server answer, hence the waitUntil below.
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.user_name, "13800000001");
        click(login, R.id.bt_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.user_password, "654321");
        click(login, R.id.bt_login);
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        assertEquals(BaseApplication.LoginType.GUEST, BaseApplication.loginType);
    }

    @Test
    public void guestEntersTheMainScreen() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.login_free);
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals(BaseApplication.LoginType.GUEST, BaseApplication.loginType);
    }
}
