/*
 * Robolectric tests of the settings screen reached from the Me tab. Each test opens it through
 * settings(), which logs a member onto the main screen and taps the settings entry, then drives
 * one feature: the toggles, the password change, the version check or logging out. Results are
 * checked in three places: the widgets, the app's static config and login state, and the test
 * server's JSON store. The version test adds a row to that store before the screen is opened,
 * because the check reads it on the click.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityChangePassWord;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.init.ActivitySplash;
import com.evvezo.e.activities.init.HealthModelActivity;
import com.evvezo.e.cons.ConstantConfig;
import com.evvezo.e.utils.MD5;
import com.evvezo.e.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeTabTestCase {

    /**
     * Logs in with a phone number only and taps the settings entry; the cast holds only while that
     * entry opens ActivityOption.
     */
    private ActivityOption settings() throws Exception {
        MainActivity main = mainScreenAs("13800000001");
        return (ActivityOption) openFromMe(main, R.id.my_setting);
    }

    @Test
    public void togglesTurnAutoLoginAndSmartDataOff() throws Exception {
        ActivityOption settings = settings();
        assertEquals("当前版本号:1.0", ((TextView) settings.findViewById(R.id.current_version)).getText().toString());
        // Each toggle starts on here, so one click each must leave it off; the config is read
        // right after the clicks, with no idling, so the change is applied synchronously.
        click(settings, R.id.toogle_smart_login);
        click(settings, R.id.toogle_data_update);
        assertFalse(ConstantConfig.isSmartLogin());
        // The smart-data switch is stored as the string "off", not as a boolean.
        assertEquals("off", ConstantConfig.getOption(1).getSmartData());
    }

    @Test
    public void changedPasswordIsUsedForTheNextAutoLogin() throws Exception {
        ActivityOption settings = settings();
        click(settings, R.id.change_pass_word);
        // follow returns the activity the last click started; the password screen must be that
        // activity before typing into it.
        Activity change = follow(settings);
        assertTrue(change instanceof ActivityChangePassWord);
        type(change, R.id.change_pwd_1, "abc123");
        type(change, R.id.change_pwd_2, "abc123");
        click(change, R.id.change_pwd);
        // The password reaches the server only when the screen finishes, so the store is read only
        // after isFinishing turns true.
        waitUntil(change::isFinishing);
        JsonObject member = server.store.find("members", "MemMemberId", 1);
        // The server keeps the MD5 of the new password, never the typed text.
        assertEquals(MD5.GetMD5Code("abc123"), member.get("PassWord").getAsString());

        // Marking the splash key lets the splash go straight to its automatic login with the saved
        // credentials; reaching HealthModelActivity after 2000 ms of idling shows the changed
        // password logged in.
        SPUtil.saveData("splash_frist", "1");
        Activity splash = launch(ActivitySplash.class);
        idle(2000);
        assertTrue(follow(splash) instanceof HealthModelActivity);
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // deepCopy keeps row 1 untouched; the copy becomes version 2, numbered "1.1", which is
        // newer than the installed 1.0 shown on the screen.
        JsonObject version = server.store.find("appVersions", "VersionId", 1).deepCopy();
        version.addProperty("VersionId", 2);
        version.addProperty("VersionNo", "1.1");
        version.addProperty("Remark", "修复问题。优化界面");
        server.store.table("appVersions").add(version);
        ActivityOption settings = settings();
        click(settings, R.id.check_version);
        // The dialog appears only after the server replies, so the test polls for it instead of
        // reading it right after the click.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // Each "。" in the remark becomes a line break in the dialog text.
        assertEquals("修复问题\n优化界面", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        NotificationManager notifications =
                (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // Confirming starts the download, whose progress is posted as notification id 1; the check
        // waits for that notification before the result toast.
        waitUntil(() -> shadowOf(notifications).getNotification(1) != null);
        // The stand-in has no package signed as this app: the download is refused, not installed.
        waitUntil(() -> "安装包校验失败！".equals(lastToast()));
    }

    @Test
    public void currentVersionIsReportedUpToDate() throws Exception {
        ActivityOption settings = settings();
        click(settings, R.id.check_version);
        // With only version 1 in the store, the check ends in a toast instead of a dialog.
        waitUntil(() -> "当前版本已是最新版".equals(lastToast()));
    }

    @Test
    public void logOutReturnsToLoginAndEndsAutoLogin() throws Exception {
        ActivityOption settings = settings();
        // Logging out must do four things: open the login screen, finish settings, reset the login
        // type to GUEST, and turn automatic login off.
        click(settings, R.id.distory_account);
        assertTrue(follow(settings) instanceof ActivityLogin);
        assertTrue(settings.isFinishing());
        assertEquals(BaseApplication.LoginType.GUEST, BaseApplication.loginType);
        assertFalse(ConstantConfig.isSmartLogin());
    }
}
