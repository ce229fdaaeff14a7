package com.evvezo.e.activities.store;

import android.os.Bundle;

import com.evvezo.e.views.jazzyviewpager.ActivityJazz;

/**
 * 查看大图: the image viewer of ActivityJazz, opened with the same "jazz" Bundle
 * ("selectImages", optional "position"), but for viewing only, so without the delete button.
 */
public class EnlargeImagesActivity extends ActivityJazz {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getBundleExtra("jazz");
        b.putBoolean("isDel", false);
        getIntent().putExtra("jazz", b);
        super.onCreate(savedInstanceState);
    }
}
