/*
 * Walks a member through booking doctor consultations. FindDoctorTest.doctorProfile opens a
 * doctor's profile, the chat button leads to a booking form, and submitting the form opens a
 * ChatActivity whose list messages polls until it holds an exact count. Before each test the chat
 * client is logged out and the local ConsultTable is emptied, because both outlive a single test's
 * application. Other tests pick a family member on the contacts screen and pass the choice back
 * with returnResult, end a consultation and book again, and receive an answer sent from the
 * doctor's chat account. The rest cover an age computed from a birth date, profiles that failed to
 * load or are under review, and a phone appointment with a date, time and picture.
 */
package com.evvezo.e.activities.consult;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.evvezo.e.AppTestCase;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.hx.ChatActivity;
import com.evvezo.e.activities.record.ActivityPicsChooser;
import com.evvezo.e.db.table.ConsultTable;
import com.evvezo.e.utils.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static com.evvezo.e.activities.consult.FindDoctorTest.doctorProfile;
import static com.evvezo.e.activities.consult.FindDoctorTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultTest extends AppTestCase {

    @Before
    public void signOutOfChat() {
        // Logs out with no callback; the chat client keeps its sign-in across tests, so without
        // this a test could start already connected as an earlier account.
        EMChatManager.getInstance().logout(null);
    }

    @Before
    public void clearLocalConsultations() throws Exception {
        // The app's database outlives one test's application; its orders would not be the new server's.
        BaseApplication.dbManager.delete(ConsultTable.class);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        // Takes the request the target screen made, then replays it with the result code and
        // intent the finished screen set, the way Android delivers them to onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static ListView messages(Activity chat, int count) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        // Polls until the list holds exactly count items; more items or fewer both keep it
        // waiting.
        waitUntil(() -> list.getAdapter().getCount() == count);
        return list;
    }

    static String message(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list).findViewById(R.id.tv_chatcontent));
    }

    @Test
    public void aMemberBooksAnOnlineConsultationForAFamilyMemberAndChats() throws Exception {
        // A family with members 1 and 2 is stored in the server's dossierFamilies table before
        // logging in, so the contacts screen can list both.
        JsonObject family = new JsonObject(); // 张明 and 李华 linked in the family archives
        family.addProperty("FamilyId", 1);
        family.add("Members", new JsonArray());
        family.getAsJsonArray("Members").add(1);
        family.getAsJsonArray("Members").add(2);
        server.store.table("dossierFamilies").add(family);
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(0, 0);
        click(profile, R.id.rl_chat);
        Activity book = follow(profile);
        // Before any choice is made, the form shows the logged-in member's own name and age.
        assertEquals("张明", text(book.findViewById(R.id.tv_name)));
        assertEquals("36岁", text(book.findViewById(R.id.tv_age_v)));
        type(book, R.id.content, "头晕");
        click(book, R.id.tv_submit);
        // A four-character question is refused with a toast about the ten-character minimum, and
        // the form stays open.
        waitUntil(() -> "输入的详情少于10个字符,请重新填写".equals(lastToast()));

        click(book, R.id.to_contact);
        Activity contacts = follow(book);
        LinearLayout members = (LinearLayout) contacts.findViewById(R.id.list_layout);
        waitUntil(() -> members.getChildCount() == 2);
        // Row order is not assumed: each of the two rows is checked by name, and only the matching
        // one is tapped.
        for (int i = 0; i < 2; i++) {
            if ("李华".equals(text(members.getChildAt(i).findViewById(R.id.name)))) {
                // The matching row also shows its count of four abnormal items.
                assertEquals("共4项异常数据", text(members.getChildAt(i).findViewById(R.id.exp)));
                members.getChildAt(i).performClick();
            }
        }
        assertTrue(contacts.isFinishing());
        // Choosing a member finishes the contacts screen. Its result is replayed into the booking
        // form, which then shows the chosen member's name and age.
        returnResult(contacts, book);
        assertEquals("李华", text(book.findViewById(R.id.tv_name)));
        assertEquals("28岁", text(book.findViewById(R.id.tv_age_v)));

        type(book, R.id.content, "最近血压偏高，头晕乏力，需要调整用药吗？");
        click(book, R.id.tv_submit);
        Activity chat = follow(book);
        assertTrue(chat instanceof ChatActivity);
        assertTrue(book.isFinishing());
        ListView list = messages(chat, 1);
        // The first chat message is the question followed by the patient's name, age and sex in
        // parentheses.
        assertEquals("最近血压偏高，头晕乏力，需要调整用药吗？(李华,28,女)", message(list, 0));
        type(chat, R.id.et_sendmessage, "平时需要注意什么？");
        click(chat, R.id.btn_send);
        assertEquals("平时需要注意什么？", message(messages(chat, 2), 1));

        // Tapping chat again on the same profile opens the chat directly, with both earlier
        // messages, instead of a new booking form.
        click(profile, R.id.rl_chat); // the open consultation goes on in the chat
        Activity again = follow(profile);
        assertTrue(again instanceof ChatActivity);
        messages(again, 2);
    }

    /** Books a consultation on the doctor's profile; returns its chat. */
    static Activity book(Activity profile, String question) throws Exception {
        click(profile, R.id.rl_chat);
        Activity book = follow(profile);
        type(book, R.id.content, question);
        click(book, R.id.tv_submit);
        // The returned screen is whatever the booking form starts; callers wait on messages before
        // using it.
        return follow(book);
    }

    @Test
    public void aSecondConsultationWithTheSameDoctorSendsItsQuestion() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(0, 1); // a doctor no other test chats with
        Activity chat = book(profile, "最近血压偏高，需要调整用药吗？");
        messages(chat, 1);
        // img_over ends the consultation behind a confirmation alert. Its positive button
        // confirms, and a toast reports that the consultation ended.
        click(chat, R.id.img_over);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "咨询已结束".equals(lastToast()));
        Activity again = book(profile, "换药以后还是头晕，怎么办？");
        // The second booking still sends its question, as a new message after the first, so the
        // chat holds two.
        assertEquals("换药以后还是头晕，怎么办？(张明,36,男)", message(messages(again, 2), 1));
    }

    @Test
    public void theDoctorsAnswerShowsAsReceivedInTheMembersChat() throws Exception {
        logIn("13800000001", "123456");
        messages(book(doctorProfile(1, 0), "最近总是失眠，怎么调理？"), 1); // 刘长青, whom no other test chats with
        EMChatManager.getInstance().logout(null); // the doctor answers from his own chat client
        // Logs in as the doctor's chat account with an empty password and a callback that ignores
        // every outcome.
        EMChatManager.getInstance().login("13900000003", "", new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String message) {}
            public void onProgress(int progress, String status) {}
        });
        EMMessage answer = EMMessage.createSendMessage(EMMessage.Type.TXT);
        answer.addBody(new TextMessageBody("睡前一小时不看手机。"));
        // The answer is addressed to the member's mobile number, which is also the member's chat
        // account.
        answer.setReceipt("13800000001");
        EMChatManager.getInstance().sendMessage(answer, null);
        EMChatManager.getInstance().logout(null);

        Activity profile = doctorProfile(1, 0); // the member's app signs in to the chat again
        click(profile, R.id.rl_chat);
        // The answer arrives as the second message and is labelled with the doctor's name on the
        // member's side.
        ListView list = messages(follow(profile), 2);
        assertEquals("睡前一小时不看手机。", message(list, 1));
        assertEquals("刘长青", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_userid)));
    }

    @Test
    public void addingAPatientAppendsAPlaceForThem() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(0, 1);
        click(profile, R.id.rl_chat);
        Activity book = follow(profile);
        click(book, R.id.to_contact);
        Activity contacts = follow(book);
        LinearLayout pending = (LinearLayout) contacts.findViewById(R.id.list_layout2);
        // Two pending rows are expected before any patient is added.
        assertEquals(2, pending.getChildCount());
        click(contacts, R.id.add_contact);
        Activity add = follow(contacts);
        assertTrue(add instanceof ActivityConsultAddContact);
        // Leaving the add screen by its top return button still produces a result. The contacts
        // screen answers it by appending a third row while staying open.
        click(add, R.id.iv_top_return);
        returnResult(add, contacts);
        assertFalse(contacts.isFinishing());
        assertEquals(3, pending.getChildCount());
    }

    @Test
    public void theAgeFromABirthDateIsInFullYears() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(0, 1);
        click(profile, R.id.rl_chat);
        Activity book = follow(profile);
        click(book, R.id.to_age);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        // For example, a birth date one day past exactly thirty years ago means the thirtieth
        // birthday has not yet come, so an age in full years is 29, not 30.
        born.add(Calendar.DAY_OF_MONTH, 1); // the 30th birthday is tomorrow
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's listener update the age label before it is read.
        idle(100);
        assertEquals("29岁", text(book.findViewById(R.id.tv_age_v)));
    }

    @Test
    public void chatOnAProfileThatDidNotLoadShowsATip() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = launch(ActivityDoctorInformation.class, new Intent().putExtra("doctorId", 99)); // not on the server
        click(profile, R.id.rl_chat);
        assertEquals("获取数据有误,请重新打开！", lastToast());
        // The tap only shows a toast; no screen is started.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aDoctorUnderReviewTakesNoBookings() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(1, 1); // 赵敏
        click(profile, R.id.rl_chat);
        waitUntil(() -> "该医生信息正在审核中".equals(lastToast()));
        // The phone button is checked as well: after a short idle, no screen has been started from
        // the profile.
        click(profile, R.id.rl_phone);
        idle(100);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aMemberBooksAPhoneConsultation() throws Exception {
        logIn("13800000001", "123456");
        Activity profile = doctorProfile(0, 0);
        click(profile, R.id.rl_phone);
        Activity booking = follow(profile);
        assertTrue(booking instanceof ActivityPhoneAppointment);
        assertEquals("王建国", text(booking.findViewById(R.id.tv_appointment_doc_name)));
        assertEquals("张明", text(booking.findViewById(R.id.tv_appointment_member_name)));
        assertEquals("男", text(booking.findViewById(R.id.tv_appointment_member_sex)));
        type(booking, R.id.et_consult_content, "想咨询降压药的服用时间");
        // The counter shows characters typed out of a limit of 200; the eleven-character question
        // gives 11/200.
        assertEquals("11/200", text(booking.findViewById(R.id.Edtext_number)));
        click(booking, R.id.tv_appointment_commit); // the time shown is now, already past
        waitUntil(() -> "预约时间必须大于当前时间，请重新选择".equals(lastToast()));

        // The time setter opens a date picker and, once that is confirmed, a time picker; each
        // step needs idling before the next dialog appears.
        click(booking, R.id.tv_appointment_time_setting);
        idle(100);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        // The expected label is formatted by DateUtil.dateToString1 from the same tomorrow at
        // 09:30, so the check does not depend on that format.
        assertEquals(DateUtil.dateToString1(tomorrow.getTime()), text(booking.findViewById(R.id.tv_appointment_time)));

        click(booking, R.id.add_imagerview_add); // a picture from the album
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwind_carem_photo).performClick();
        // Picking the album entry dismisses the popup before the chooser starts.
        assertFalse(popup.isShowing());
        ShadowActivity.IntentForResult album = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(ActivityPicsChooser.class.getName(), album.intent.getComponent().getClassName());
        File picture = File.createTempFile("report", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // As in the post flow, the chooser's answer is fed back with result code 1 and one file
        // path under selectedImages.
        shadowOf(booking).receiveResult(album.intent, 1, new Intent()
                .putStringArrayListExtra("selectedImages", new ArrayList<>(Arrays.asList(picture.getPath()))));

        click(booking, R.id.tv_appointment_commit);
        waitUntil(() -> "预约成功".equals(lastToast()));
        // With a time in the future the commit succeeds and the booking screen finishes.
        assertTrue(booking.isFinishing());
    }
}
