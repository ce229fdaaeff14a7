/*
 * Drives registration from the login screen's register link. An SMS code is requested for a new
 * mobile and read back from the server store. The test then registers and checks that the app is
 * logged in as VIP on the main screen and that a member row with that Mobile exists on the server.
 * The refusal test checks that an already registered mobile cannot get a code and that a wrong
 * code leaves the login type as guest.
 */
package com.evvezo.e.activities.init;

import android.app.Activity;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestCase {

    private Activity registerScreen() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.go_to_register);
        return follow(login);
    }

    @Test
    public void registerWithAnSmsCodeLogsInToTheMainScreen() throws Exception {
        Activity register = registerScreen();
        type(register, R.id.regist_mobile, "13900000003");
        click(register, R.id.regist_get_sms);
        waitUntil(() -> "短信已发送".equals(lastToast()));
        // The code is the one the server store recorded as sent to this mobile.
        type(register, R.id.regist_sms, server.store.smsSentTo("13900000003"));
        type(register, R.id.regist_pass, "abc123");
        click(register, R.id.bt_regist);
        assertTrue(follow(register) instanceof MainActivity);
        assertEquals(BaseApplication.LoginType.VIP, BaseApplication.loginType);
        // The member must now exist on the server, looked up by its Mobile column.
        assertNotNull(server.store.find("members", "Mobile", "13900000003"));
    }

    @Test
    public void aRegisteredMobileOrAWrongCodeIsRefused() throws Exception {
        Activity register = registerScreen();
        // This mobile is already registered, so asking for a code is refused before any SMS is
        // sent.
        type(register, R.id.regist_mobile, "13800000001");
        click(register, R.id.regist_get_sms);
        waitUntil(() -> "手机号码已经存在".equals(lastToast()));

        type(register, R.id.regist_mobile, "13900000004");
        click(register, R.id.regist_get_sms);
        waitUntil(() -> "短信已发送".equals(lastToast()));
        // This types a six-character code that is certain to differ from the one sent. If the
        // server sent 000000, the test types 111111; otherwise it types 000000.
        type(register, R.id.regist_sms, "000000".equals(server.store.smsSentTo("13900000004")) ? "111111" : "000000");
        type(register, R.id.regist_pass, "abc123");
        click(register, R.id.bt_regist);
        waitUntil(() -> "验证码不正确".equals(lastToast()));
        assertEquals(BaseApplication.LoginType.GUEST, BaseApplication.loginType);
    }
}
