/*
 * Base class for the record tests. It reaches the records list through the health-manager helpers.
 * It also supplies a media provider, so the picture chooser lists files from a temporary gallery
 * folder. The two-argument pickPhotos rebuilds that gallery with three small files and registers
 * the provider. The folder-name overload only drives the chooser, so a test can add folders beside
 * Camera between the two calls. returnResult hands a finished activity's result code and intent to
 * its caller by hand.
 */
package com.evvezo.e.activities.record;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.healthManager.HealthManagerTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches the medical records as a member does; the phone's gallery holds three photos. */
public abstract class RecordTestCase extends HealthManagerTestCase {

    /** The phone's gallery: a.jpg, b.jpg and c.jpg in a Camera folder, and the folders a test adds beside it. */
    public static class Gallery extends ContentProvider {
        /**
         * pickPhotos sets this folder. query and photo both resolve against it, so one of the
         * pickPhotos calls must run before either of them.
         */
        static File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds two columns: the file path and a MIME type, which is always
            // image/jpeg.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            // Lists every folder beside the current one, so Camera and any folder a test added
            // next to it each show up in the chooser.
            File[] folders = folder.getParentFile().listFiles();
            // Sorting gives a fixed order: folders by path, then files by name. Camera's a.jpg,
            // b.jpg and c.jpg therefore come first and in that order, and WeiXin follows Camera.
            Arrays.sort(folders);
            for (File dir : folders) {
                String[] names = dir.list();
                Arrays.sort(names);
                for (String name : names) {
                    cursor.addRow(new Object[]{new File(dir, name).getPath(), "image/jpeg"});
                }
            }
            return cursor;
        }

        /**
         * The remaining provider operations do nothing: no type, no insert, and zero rows deleted
         * or updated.
         */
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

    protected static ActivityMyRecord openRecords(String mobile) throws Exception {
        // the camera permission the list asks for is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The cast expects health-manager tool 2 to open the records list.
        ActivityMyRecord records = (ActivityMyRecord) openTool(openHealthManager(mobile), 2);
        ListView list = (ListView) records.findViewById(R.id.lv_my_records);
        // The list gets its adapter only after its load finishes, so the helper waits for it
        // before returning.
        waitUntil(() -> list.getAdapter() != null);
        return records;
    }

    /** The gallery's path of one of its photos. */
    protected static String photo(String name) {
        return new File(Gallery.folder, name).getPath();
    }

    /** Picks the gallery's first photos through the form's 上传图片 and the picture chooser. */
    protected static void pickPhotos(ActivityNewCase form, int count) throws Exception {
        // Each call makes a new temporary gallery. Paths picked earlier keep their old folder,
        // while photo() now resolves against the new one. Each file holds its own name as bytes,
        // so same-named files in different folders differ.
        Gallery.folder = new File(Files.createTempDirectory("gallery").toFile(), "Camera");
        Gallery.folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            Files.write(new File(Gallery.folder, name).toPath(), name.getBytes());
        }
        // Registers the provider under the "media" authority, so the chooser's gallery query
        // reaches it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        pickPhotos(form, "Camera", count);
    }

    /** Picks a gallery folder's first photos through the form's 上传图片 and the picture chooser. */
    protected static void pickPhotos(ActivityNewCase form, String folder, int count) throws Exception {
        click(form, R.id.upload_photo);
        Activity chooser = follow(form);
        ListView folders = (ListView) chooser.findViewById(R.id.lv_pics_catalog);
        waitUntil(() -> folders.getAdapter() != null);
        int position = 0;
        // Walks the folder rows until a title equals the wanted name, so the folder must exist in
        // the gallery.
        while (!folder.equals(((TextView) folders.getAdapter().getView(position, null, folders)
                .findViewById(R.id.tv_pics_catalog_title)).getText().toString())) {
            position++;
        }
        folders.performItemClick(null, position, position);
        GridView photos = (GridView) chooser.findViewById(R.id.gd_pics);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Ticks the first count photos of the opened folder, in the provider's sorted order.
        for (int i = 0; i < count; i++) {
            photos.getAdapter().getView(i, null, photos).findViewById(R.id.iv_pic).performClick();
        }
        click(chooser, R.id.tv_pic_commit);
        returnResult(form, ActivityPicsChooser.class, chooser);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity from, Class<? extends Activity> finished, Activity result) {
        // The result is read only from an activity that has already finished.
        assertTrue(result.isFinishing());
        // The started intent names the finished class. The result intent passes through delivered
        // before the caller receives it.
        shadowOf(from).receiveResult(new Intent(from, finished), shadowOf(result).getResultCode(),
                delivered(shadowOf(result).getResultIntent()));
    }
}
