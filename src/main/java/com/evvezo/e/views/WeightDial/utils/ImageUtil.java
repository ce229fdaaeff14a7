package com.evvezo.e.views.WeightDial.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.evvezo.e.BaseApplication;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * The file path behind a MediaStore image Uri (content://...), or the Uri's own path for a
     * file:// Uri; null when it cannot be found.
     */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = BaseApplication.mContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
