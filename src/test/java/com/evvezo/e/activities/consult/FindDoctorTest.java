/*
 * Covers finding a doctor from Home's consultation tiles. consultTile taps a tile of the home grid
 * and follows to the doctor list, doctors polls until that list shows exactly the given names in
 * order, and doctorProfile combines the two to open one doctor's profile once its title has text.
 * GENERAL and TRADITIONAL hold the expected doctors for tiles 0 and 1, indexed by the doctor
 * argument. Tests filter by department, read a profile and its reviews, follow a doctor, switch
 * tiles once signed in to chat, and check that a guest is stopped with a toast.
 */
package com.evvezo.e.activities.consult;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.model.DoctorInformation;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindDoctorTest extends AppTestCase {

    @Before
    public void signOutOfChat() {
        // the chat stand-in keeps its sign-in in a static, like the app's login state
        EMChatManager.getInstance().logout(null);
    }

    static String text(View view) {
        // The cast is unchecked, so callers must pass a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Taps a tile of the Home grid: 0 general, 1 traditional Chinese medicine. */
    static Activity consultTile(MainActivity main, int tile) throws Exception {
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, tile, tile);
        return follow(main);
    }

    /** Waits for the doctor list to show the given doctors, in order. */
    static ListView doctors(Activity list, String... names) {
        ListView doctors = (ListView) list.findViewById(R.id.lv_consult_list);
        waitUntil(() -> {
            // A count mismatch fails fast. Otherwise every position's doctor name must equal the
            // expected one, so both length and order matter.
            if (doctors.getAdapter().getCount() != names.length) {
                return false;
            }
            for (int i = 0; i < names.length; i++) {
                if (!names[i].equals(((DoctorInformation.DoctorList) doctors.getAdapter().getItem(i)).getDoctorName())) {
                    return false;
                }
            }
            return true;
        });
        return doctors;
    }

    static final String[] GENERAL = {"王建国", "陈丽"};
    static final String[] TRADITIONAL = {"刘长青", "赵敏"};

    /** A doctor's profile from a consultation tile (0: GENERAL, 1: TRADITIONAL doctors). */
    static Activity doctorProfile(int tile, int doctor) throws Exception {
        MainActivity main = launch(MainActivity.class);
        Activity list = consultTile(main, tile);
        // Tile 0 expects GENERAL and any other value expects TRADITIONAL; doctor indexes the
        // chosen array, so doctorProfile(1, 1) opens the second TRADITIONAL doctor.
        doctors(list, tile == 0 ? GENERAL : TRADITIONAL).performItemClick(null, doctor, doctor);
        Activity profile = follow(list);
        // The profile fills its title after the doctor's data loads, so an empty title means it is
        // not ready.
        waitUntil(() -> text(profile.findViewById(R.id.tv_top_title)).length() > 0);
        return profile;
    }

    @Test
    public void aMemberFindsADoctorByDepartmentReadsTheProfileAndFollows() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        Activity list = consultTile(main, 0);
        assertTrue(list instanceof ActivityConsultList);
        // For a logged-in member, opening the list also connects the chat client.
        assertTrue(EMChatManager.getInstance().isConnected());
        assertEquals("全科咨询", text(list.findViewById(R.id.tv_top_title)));
        doctors(list, GENERAL);
        GridView departments = (GridView) list.findViewById(R.id.gv_consult_apartments);
        // There are two departments, and tapping each narrows the list to that department's
        // doctors.
        assertEquals(2, departments.getAdapter().getCount());
        departments.performItemClick(null, 1, 1); // 儿科
        doctors(list, "陈丽");
        departments.performItemClick(null, 0, 0); // 心内科
        doctors(list, "王建国").performItemClick(null, 0, 0);

        Activity profile = follow(list);
        assertTrue(profile instanceof ActivityDoctorInformation);
        ListView reviews = (ListView) profile.findViewById(R.id.lv_doc_info_comment);
        waitUntil(() -> "王建国".equals(text(profile.findViewById(R.id.tv_name))));
        assertEquals("好评率:98%", text(profile.findViewById(R.id.consult_good)));
        assertEquals("医学博士", text(profile.findViewById(R.id.consult_edu)));
        // One row comes ahead of the two reviews, so the first review sits at position 1.
        assertEquals(1 + 2, reviews.getAdapter().getCount());
        View review = reviews.getAdapter().getView(1, null, reviews);
        assertEquals("张明", text(review.findViewById(R.id.tv_user_name_comment)));
        assertEquals("解答很耐心，建议很实用。", text(review.findViewById(R.id.tv_content_comment)));

        click(profile, R.id.iv_top_collection);
        waitUntil(() -> "关注成功".equals(lastToast()));
    }

    @Test
    public void theTraditionalMedicineTileKeepsItsModeOnceSignedIn() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        consultTile(main, 0);
        Activity list = consultTile(main, 1); // already signed in to the chat service
        assertEquals("中医咨询", text(list.findViewById(R.id.tv_top_title)));
        doctors(list, TRADITIONAL);
    }

    @Test
    public void aGuestCannotOpenTheConsultation() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // The guest stays on the main screen: a toast appears and no activity is started.
        waitUntil(() -> "请登陆！".equals(lastToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
