package com.evvezo.e.activities.record;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.healthManager.HealthManagerTestCase;
import com.evvezo.e.model.record.DossierBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medical records: the list, adding one with photos, editing, deleting, viewing the images. */
public class MedicalRecordTest extends HealthManagerTestCase {

    /** The phone's gallery: two photos in a Camera folder. */
    public static class Gallery extends ContentProvider {
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (String name : new String[]{"a.jpg", "b.jpg"}) {
                cursor.addRow(new Object[]{new File(folder, name).getPath(), "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ActivityMyRecord openRecords(String mobile) throws Exception {
        // the camera permission the list asks for is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityMyRecord records = (ActivityMyRecord) openTool(openHealthManager(mobile), 2);
        ListView list = (ListView) records.findViewById(R.id.lv_my_records);
        waitUntil(() -> list.getAdapter() != null);
        return records;
    }

    private static ListView list(Activity records) {
        return (ListView) records.findViewById(R.id.lv_my_records);
    }

    private static DossierBean.Message row(Activity records, int position) {
        return (DossierBean.Message) list(records).getAdapter().getItem(position);
    }

    /** Fills a field through its text dialog. */
    private static void fill(Activity form, int field, String text) {
        click(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_value_layout_value)).setText(text);
        dialog.findViewById(R.id.dialog_value_layout_save).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Class<? extends Activity> finished, Activity result) {
        assertTrue(result.isFinishing());
        shadowOf(from).receiveResult(new Intent(from, finished), shadowOf(result).getResultCode(),
                shadowOf(result).getResultIntent());
    }

    private static String title(Activity form) {
        return ((TextView) form.findViewById(R.id.title_text)).getText().toString();
    }

    private static Activity openDetail(Activity records, int position) throws Exception {
        View row = list(records).getAdapter().getView(position, null, list(records));
        row.findViewById(R.id.tv_records_view_detail).performClick();
        return follow(records);
    }

    @Test
    public void addARecordWithTwoPhotosFromTheGallery() throws Exception {
        Gallery.folder = new File(Files.createTempDirectory("gallery").toFile(), "Camera");
        Gallery.folder.mkdirs();
        Files.write(new File(Gallery.folder, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(Gallery.folder, "b.jpg").toPath(), new byte[]{4, 5, 6});
        Robolectric.setupContentProvider(Gallery.class, "media");

        ActivityMyRecord records = openRecords("13800000001");
        assertEquals(1, list(records).getAdapter().getCount());
        click(records, R.id.iv_top_upload);
        ActivityNewCase form = (ActivityNewCase) follow(records);
        fill(form, R.id.title, "血常规");
        fill(form, R.id.hospital, "示例第一医院");

        click(form, R.id.upload_photo);
        Activity chooser = follow(form);
        ListView folders = (ListView) chooser.findViewById(R.id.lv_pics_catalog);
        waitUntil(() -> folders.getAdapter() != null);
        assertEquals("Camera", ((TextView) folders.getAdapter().getView(0, null, folders)
                .findViewById(R.id.tv_pics_catalog_title)).getText().toString());
        folders.performItemClick(null, 0, 0);
        GridView photos = (GridView) chooser.findViewById(R.id.gd_pics);
        assertEquals(View.VISIBLE, photos.getVisibility());
        for (int i = 0; i < 2; i++) {
            photos.getAdapter().getView(i, null, photos).findViewById(R.id.iv_pic).performClick();
        }
        click(chooser, R.id.tv_pic_commit);
        returnResult(form, ActivityPicsChooser.class, chooser);

        click(form, R.id.submit);
        waitUntil(() -> "保存成功".equals(lastToast()));
        returnResult(records, ActivityNewCase.class, form);
        waitUntil(() -> list(records).getAdapter().getCount() == 2);
        DossierBean.Message added = row(records, 0);
        assertEquals("血常规", added.getDossierTitle());
        assertEquals(2, added.getDossierDetailList().size());
    }

    @Test
    public void aRecordNeedsTitleHospitalAndAPicture() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        click(records, R.id.iv_top_upload);
        ActivityNewCase form = (ActivityNewCase) follow(records);
        click(form, R.id.submit);
        waitUntil(() -> "标题不能为空".equals(lastToast()));
        fill(form, R.id.title, "血常规");
        click(form, R.id.submit);
        waitUntil(() -> "医院不能为空".equals(lastToast()));
        fill(form, R.id.hospital, "示例第一医院");
        click(form, R.id.submit);
        waitUntil(() -> "至少上传一张图片".equals(lastToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void editARecordsTitleKeepingItsImages() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        Activity form = openDetail(records, 0);
        assertEquals("年度体检报告", title(form));
        fill(form, R.id.title, "2024年度体检报告");
        click(form, R.id.submit);
        waitUntil(() -> "保存成功".equals(lastToast()));
        returnResult(records, ActivityNewCase.class, form);
        waitUntil(() -> "2024年度体检报告".equals(row(records, 0).getDossierTitle()));
        assertEquals(2, row(records, 0).getDossierDetailList().size());
        assertEquals("2024年度体检报告", title(openDetail(records, 0)));
    }

    @Test
    public void deleteARecord() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        Activity form = openDetail(records, 0);
        click(form, R.id.iv_top_del);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(() -> "删除成功".equals(lastToast()));
        returnResult(records, ActivityNewCase.class, form);
        waitUntil(() -> list(records).getAdapter().getCount() == 0);
    }

    @Test
    public void aThumbnailOpensTheOriginalImages() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        View row = list(records).getAdapter().getView(0, null, list(records));
        AdapterView<?> thumbnails = (AdapterView<?>) row.findViewById(R.id.hsv_records);
        assertEquals(2, thumbnails.getAdapter().getCount());
        thumbnails.performItemClick(null, 1, 1);
        Activity viewer = follow(records);
        assertTrue(viewer instanceof ActivityViewOriginalImage);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_image_position)).getText().toString());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) viewer.findViewById(R.id.vp_image_list);
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_image_position)).getText().toString());
        pages.getChildAt(0).findViewById(R.id.iv_horizontal1).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void anotherMemberSeesOnlyTheirOwnRecords() throws Exception {
        ActivityMyRecord first = openRecords("13800000001");
        assertEquals("年度体检报告", row(first, 0).getDossierTitle());
        ActivityMyRecord second = openRecords("13800000002");
        assertEquals(1, list(second).getAdapter().getCount());
        assertEquals("门诊病历", row(second, 0).getDossierTitle());
    }
}
