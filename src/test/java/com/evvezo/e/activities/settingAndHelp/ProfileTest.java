/*
 * Tests editing a member's profile from the Me tab. Text rows go through a value dialog, sex
 * through a list dialog and the birthday through a date picker. Submit writes the member row on
 * the fake server and updates the Me tab. An invalid ID card or email is refused with a toast and
 * leaves the shown values and the hidden submit button unchanged. A picked and cropped photo is
 * uploaded as the avatar, and the file saved on the device is checked against the bytes served
 * from its URL.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityChangeUserInfo;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MeTabTestCase {

    private static ActivityChangeUserInfo profile(MainActivity main) throws Exception {
        // The round button opens the profile only for a logged-in member.
        return (ActivityChangeUserInfo) openFromMe(main, R.id.roundButton);
    }

    /** Opens a row's text dialog, enters the value and saves it. */
    private static void enter(Activity profile, int row, String value) {
        click(profile, row);
        // Takes the most recently shown dialog to be the row's dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_value_layout_value)).setText(value);
        dialog.findViewById(R.id.dialog_value_layout_save).performClick();
    }

    private static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsSavedAndShownOnMe() throws Exception {
        MainActivity main = mainScreenAs("13800000002");
        ActivityChangeUserInfo profile = profile(main);
        enter(profile, R.id.edit_name, "李小华");
        enter(profile, R.id.edit_idcard, "110105199005200022");
        click(profile, R.id.edit_sex);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 1, 1);
        click(profile, R.id.edit_date);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_pick)).updateDate(2000, 5, 15);
        date.findViewById(R.id.dialog_value_layout_save).performClick();
        // The submit button appears only once something has changed.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.submit).getVisibility());

        click(profile, R.id.submit);
        waitUntil(() -> "个人档案信息更新成功".equals(lastToast()));
        JsonObject member = server.store.find("members", "MemMemberId", 2);
        assertEquals("李小华", member.get("Name").getAsString());
        assertEquals(1, member.get("Sex").getAsInt());
        assertEquals("110105199005200022", member.get("CardNo").getAsString());
        // Age is derived from the birthday as the full years from 2000-06-15 to today.
        assertEquals(Period.between(LocalDate.of(2000, 6, 15), LocalDate.now()).getYears(), member.get("Age").getAsInt());
        // The logged-in user held in memory is updated too, not only the server row.
        assertEquals("李小华", BaseApplication.userBean.getName());
        assertEquals("姓名:  李小华", text(main, R.id.name));
        assertEquals("性别:  男", text(main, R.id.sex));
        assertEquals("生日:  2000-06-15", text(main, R.id.birth));
    }

    @Test
    public void badIdCardAndEmailAreRefused() throws Exception {
        ActivityChangeUserInfo profile = profile(mainScreenAs("13800000002"));
        // This ID card differs from the accepted one only in its last digit, and it is refused.
        enter(profile, R.id.edit_idcard, "110105199005200021");
        idle(100);
        assertEquals("身份证无效，不是合法的身份证号码", lastToast());
        enter(profile, R.id.edit_email, "lihua@");
        idle(100);
        assertEquals("邮箱格式不正确", lastToast());
        // Refused values are not shown: the ID card stays empty, the email keeps its stored value,
        // and submit stays hidden.
        assertEquals("", text(profile, R.id.my_idcard));
        assertEquals("lihua@example.com", text(profile, R.id.my_email));
        assertEquals(View.GONE, profile.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        // External storage must be mounted for the cropped avatar to be saved there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityChangeUserInfo profile = profile(mainScreenAs("13800000001"));
        click(profile, R.id.edit_head);
        // The first item of the avatar dialog starts an ACTION_GET_CONTENT pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the pick with a content URI. The profile then starts a crop, which is answered
        // with a 320 by 320 bitmap under "data".
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));

        waitUntil(() -> "头像上传成功".equals(lastToast()));
        String head = BaseApplication.userBean.getHead();
        // The avatar URL must point to the head upload path for member 1.
        assertTrue(head, head.startsWith("http://203.0.113.10:8091/UploadFile/head/1_"));
        assertEquals(head, server.store.find("members", "MemMemberId", 1).get("Head").getAsString());
        // Exactly one jpg is saved in external storage.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // Fetching the avatar URL must return the same bytes as the saved file, which shows that
        // file is what was uploaded.
        try (InputStream served = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), served.readAllBytes());
        }
    }
}
