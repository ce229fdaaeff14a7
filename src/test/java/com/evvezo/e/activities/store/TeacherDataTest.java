/*
 * Drives a guest from the login screen to the physiotherapy home, switches to the famous-teacher
 * tab and opens its second row (index 1). It then checks the teacher screen's name, position,
 * working years, specialty and achievements, and reads the gender from which of the two icons was
 * created from the selected drawable.
 */
package com.evvezo.e.activities.store;

import android.app.Activity;
import android.widget.ImageView;

import com.evvezo.e.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A famous teacher's profile, from the 名师 tab. */
public class TeacherDataTest extends StoreTestCase {

    @Test
    public void aTeacherOfTheCityShowsTheirProfile() throws Exception {
        ActivityHealthPhysiotherapy home = openPhysiotherapy(enterAsGuest());
        click(home, R.id.button03);
        tapRow(rowsOf(home, R.id.lv_famous_teacher), 1);
        Activity teacher = follow(home);
        assertTrue(teacher instanceof ActivityTeacherData);
        // Polls on the name because the profile fills in after the screen opens; the other fields
        // are read once, after the name has appeared.
        waitUntil(() -> text(teacher, R.id.tv_name).equals("陈丽"));
        assertEquals("中医理疗师", text(teacher, R.id.tv_position));
        assertEquals("从业8年", text(teacher, R.id.tv_worktime));
        assertEquals("艾灸、经络疏通", text(teacher, R.id.tv_forte));
        assertEquals("服务客户三千余人次", text(teacher, R.id.tv_achievements));
        ImageView girl = (ImageView) teacher.findViewById(R.id.iv_girl);
        ImageView boy = (ImageView) teacher.findViewById(R.id.iv_boy);
        assertEquals(R.drawable.physica_gender, shadowOf(girl.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.physica_gender_no, shadowOf(boy.getDrawable()).getCreatedFromResId());
    }
}
