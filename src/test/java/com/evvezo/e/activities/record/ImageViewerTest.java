/*
 * Tests the viewer for photos picked on the new-record form. Tapping the second thumbnail opens
 * the viewer on that page. Deleting the first page leaves two photos. Going back hands the
 * remaining paths to the form, which then shows only those. The RecordTestCase helpers build a
 * three-photo gallery and pass activity results back by hand.
 */
package com.evvezo.e.activities.record;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing and deleting picked images (ActivityJazz), from the new medical record's picked images. */
public class ImageViewerTest extends RecordTestCase {

    /**
     * Reads the viewer's page label, which shows the one-based page over the total, so pager item
     * 1 of three reads "(2/3)".
     */
    private static String pageNum(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.page_num)).getText().toString();
    }

    @Test
    public void theTappedImageIsShownAndADeletedOneLeavesTheRest() throws Exception {
        ActivityMyRecord records = openRecords("13800000001");
        click(records, R.id.iv_top_upload);
        ActivityNewCase form = (ActivityNewCase) follow(records);
        pickPhotos(form, 3);
        AdapterView<?> pics = (AdapterView<?>) form.findViewById(R.id.pics);
        // Builds the view for position 1 and clicks it, which selects the second picked photo,
        // b.jpg.
        pics.performItemClick(pics.getAdapter().getView(1, null, pics), 1, 1);
        Activity viewer = follow(form);
        assertTrue(viewer instanceof ActivityJazz);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.jazzy_pager);
        assertEquals("(2/3)", pageNum(viewer));
        assertEquals(1, pager.getCurrentItem());

        // Moving to item 0 first makes the delete remove a.jpg, so b.jpg and c.jpg are what
        // remain.
        pager.setCurrentItem(0);
        assertEquals("(1/3)", pageNum(viewer));
        click(viewer, R.id.top_del);
        // Gives the delete time to take effect before the label and pager are checked.
        idle(1000);
        assertEquals("(1/2)", pageNum(viewer));
        assertEquals(0, pager.getCurrentItem());

        click(viewer, R.id.top_retrun);
        // The back button finishes the viewer with result code 4. The result lists the kept paths
        // under selectedImages, in gallery order.
        assertEquals(4, shadowOf(viewer).getResultCode());
        List<String> rest = Arrays.asList(photo("b.jpg"), photo("c.jpg"));
        assertEquals(rest, shadowOf(viewer).getResultIntent().getStringArrayListExtra("selectedImages"));
        // Passing the result back must replace the form's picked list, so the grid drops from
        // three photos to two.
        returnResult(form, ActivityJazz.class, viewer);
        assertEquals(2, pics.getAdapter().getCount());
        assertEquals(rest, Arrays.asList(pics.getAdapter().getItem(0), pics.getAdapter().getItem(1)));
    }
}
