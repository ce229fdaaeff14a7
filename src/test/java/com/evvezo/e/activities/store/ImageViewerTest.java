package com.evvezo.e.activities.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evvezo.e.R;
import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Viewing and deleting picked images (ActivityJazz). The medical record and phone booking
 * screens open it for a result with the picked images and the tapped one, as built here.
 */
public class ImageViewerTest extends StoreTestCase {

    private static final String A = "http://203.0.113.10:8091/upload/a.jpg";
    private static final String B = "http://203.0.113.10:8091/upload/b.jpg";
    private static final String C = "http://203.0.113.10:8091/upload/c.jpg";

    @Test
    public void theTappedImageIsShownAndADeletedOneLeavesTheRest() throws Exception {
        Bundle jazz = new Bundle();
        jazz.putStringArrayList("selectImages", new ArrayList<>(Arrays.asList(A, B, C)));
        jazz.putInt("position", 1);
        Intent intent = new Intent().putExtra("jazz", jazz);
        Activity viewer = Robolectric.buildActivity(ActivityJazz.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.jazzy_pager);
        assertEquals("(2/3)", text(viewer, R.id.page_num));
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        assertEquals("(1/3)", text(viewer, R.id.page_num));
        click(viewer, R.id.top_del);
        idle(1000);
        assertEquals("(1/2)", text(viewer, R.id.page_num));
        assertEquals(0, pager.getCurrentItem());

        click(viewer, R.id.top_retrun);
        assertEquals(4, shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList(B, C), shadowOf(viewer).getResultIntent().getStringArrayListExtra("selectedImages"));
    }
}
