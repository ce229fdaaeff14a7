/*
 * Tests the medical-record screens through their UI: the member's list, the new-record form with
 * its dialogs and photo chooser, editing and deleting a record, the thumbnail viewer, and keeping
 * members apart. Each test opens the list with openRecords and moves between screens with follow
 * and returnResult. Saves and reloads finish in the background, so the tests wait on toasts or
 * adapter counts instead of checking at once. The assertions expect member 13800000001 to start
 * with one record holding two images, and member 13800000002 to have one record of their own.
 */
package com.evvezo.e.activities.record;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.model.record.DossierBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Medical records: the list, adding one with photos, editing, deleting, viewing the images. */
public class MedicalRecordTest extends RecordTestCase {

    private static ListView list(Activity records) {
        return (ListView) records.findViewById(R.id.lv_my_records);
    }

    /**
     * The list adapter holds DossierBean.Message items, so a row's record is read from getItem at
     * that position.
     */
    private static DossierBean.Message row(Activity records, int position) {
        return (DossierBean.Message) list(records).getAdapter().getItem(position);
    }

    /** Fills a field through its text dialog. */
    private static void fill(Activity form, int field, String text) {
        // Takes the most recently shown dialog to be the field's dialog, so no other dialog may
        // open between the click and the save.
        click(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_value_layout_value)).setText(text);
        dialog.findViewById(R.id.dialog_value_layout_save).performClick();
    }

    /**
     * The form fills title_text from the record it opened, so this shows what an edit starts from
     * or what was stored.
     */
    private static String title(Activity form) {
        return ((TextView) form.findViewById(R.id.title_text)).getText().toString();
    }

    private static Activity openDetail(Activity records, int position) throws Exception {
        // Builds the row's view from the adapter and clicks its detail link. follow returns the
        // form that the click started, already holding that record.
        View row = list(records).getAdapter().getView(position, null, list(records));
        row.findViewById(R.id.tv_records_view_detail).performClick();
        return follow(records);
    }

    @Test
    public void addARecordWithSameNamedPhotosFromTwoFolders() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        // The member starts with one record, so a count of 2 after saving shows that one was
        // added.
        assertEquals(1, list(records).getAdapter().getCount());
        click(records, R.id.iv_top_upload);
        ActivityNewCase form = (ActivityNewCase) follow(records);
        fill(form, R.id.title, "血常规");
        fill(form, R.id.hospital, "示例第一医院");

        pickPhotos(form, 1);
        // Adds a folder named WeiXin beside Camera, holding its own a.jpg. The two picked photos
        // then share a file name but have different paths and contents.
        File weiXin = new File(RecordTestCase.Gallery.folder.getParentFile(), "WeiXin");
        weiXin.mkdirs();
        Files.write(new File(weiXin, "a.jpg").toPath(), "WeiXin a.jpg".getBytes());
        pickPhotos(form, "WeiXin", 1);

        click(form, R.id.submit);
        // Submitting uploads in the background, so the test waits for the success toast before
        // going on.
        waitUntil(() -> "保存成功".equals(lastToast()));
        // Passing the form's result to the list makes it reload, and the count reaches 2 once the
        // reload ends.
        returnResult(records, ActivityNewCase.class, form);
        waitUntil(() -> list(records).getAdapter().getCount() == 2);
        // The new record is expected at position 0, ahead of the old one. It keeps both same-named
        // photos as two separate entries.
        DossierBean.Message added = row(records, 0);
        assertEquals("血常规", added.getDossierTitle());
        assertEquals(2, added.getDossierDetailList().size());
    }

    @Test
    public void aRecordNeedsTitleHospitalAndAPicture() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        click(records, R.id.iv_top_upload);
        ActivityNewCase form = (ActivityNewCase) follow(records);
        // Each submit reports only the first missing item, in this order: title, then hospital,
        // then at least one image.
        click(form, R.id.submit);
        waitUntil(() -> "标题不能为空".equals(lastToast()));
        fill(form, R.id.title, "血常规");
        click(form, R.id.submit);
        waitUntil(() -> "医院不能为空".equals(lastToast()));
        fill(form, R.id.hospital, "示例第一医院");
        click(form, R.id.submit);
        waitUntil(() -> "至少上传一张图片".equals(lastToast()));
        // Failed checks leave the form open.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void editARecordsTitleKeepingItsImagesAndAddingAPhoto() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        ActivityNewCase form = (ActivityNewCase) openDetail(records, 0);
        assertEquals("年度体检报告", title(form));
        fill(form, R.id.title, "2024年度体检报告");
        pickPhotos(form, 1);
        click(form, R.id.submit);
        waitUntil(() -> "保存成功".equals(lastToast()));
        returnResult(records, ActivityNewCase.class, form);
        waitUntil(() -> "2024年度体检报告".equals(row(records, 0).getDossierTitle()));
        // Three images: the two the record already had plus the one just picked.
        assertEquals(3, row(records, 0).getDossierDetailList().size());
        // Opening the record again checks the stored title, not only the title shown in the list.
        assertEquals("2024年度体检报告", title(openDetail(records, 0)));
    }

    @Test
    public void deleteARecord() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        Activity form = openDetail(records, 0);
        click(form, R.id.iv_top_del);
        // Confirms the deletion in the SweetAlert dialog. Its button id comes from that library's
        // resources.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(() -> "删除成功".equals(lastToast()));
        returnResult(records, ActivityNewCase.class, form);
        // The member's only record is gone, so the list ends empty.
        waitUntil(() -> list(records).getAdapter().getCount() == 0);
    }

    @Test
    public void aThumbnailOpensTheOriginalImages() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        View row = list(records).getAdapter().getView(0, null, list(records));
        AdapterView<?> thumbnails = (AdapterView<?>) row.findViewById(R.id.hsv_records);
        assertEquals(2, thumbnails.getAdapter().getCount());
        // No view is passed. Position 1 opens the viewer on the second of the two images.
        thumbnails.performItemClick(null, 1, 1);
        Activity viewer = follow(records);
        assertTrue(viewer instanceof ActivityViewOriginalImage);
        // This viewer's label has no brackets, unlike the "(2/3)" label of the picked-photo
        // viewer.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_image_position)).getText().toString());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) viewer.findViewById(R.id.vp_image_list);
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_image_position)).getText().toString());
        // Tapping the image on the current page closes the viewer.
        pages.getChildAt(0).findViewById(R.id.iv_horizontal1).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anotherMemberSeesOnlyTheirOwnRecords() throws Exception {
        ActivityMyRecord first = openRecords("13800000001");
        assertEquals("年度体检报告", row(first, 0).getDossierTitle());
        // A second member opened in the same test sees one record, with their own title and not
        // the first member's.
        ActivityMyRecord second = openRecords("13800000002");
        assertEquals(1, list(second).getAdapter().getCount());
        assertEquals("门诊病历", row(second, 0).getDossierTitle());
    }
}
