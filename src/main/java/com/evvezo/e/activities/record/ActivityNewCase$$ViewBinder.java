/*
 * Copies each view that ActivityNewCase's @Bind fields refer to out of the source into those
 * fields, and later clears them again. bind looks up every id with findRequiredView, which fails
 * the whole binding if the id is absent, then casts the found view with castView to the field's
 * declared type. unbind sets the same fourteen fields back to null so the activity stops holding
 * its views.
 */
package com.evvezo.e.activities.record;

import android.view.View;

import butterknife.ButterKnife;

import com.evvezo.e.R;

public class ActivityNewCase$$ViewBinder<T extends ActivityNewCase> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached from ButterKnife.bind(this) in ActivityNewCase.onCreate, which runs after
     * setContentView, so the layout must already be inflated or every lookup fails.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the target field and only shows up in the error raised when
        // the id is missing or the cast does not fit.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.date, "field 'archiveDate'");
        target.archiveDate = finder.castView(view, R.id.date, "field 'archiveDate'");
        view = finder.findRequiredView(source, R.id.hospital_text, "field 'hospitorText'");
        target.hospitorText = finder.castView(view, R.id.hospital_text, "field 'hospitorText'");
        view = finder.findRequiredView(source, R.id.date_text, "field 'archiveDateText'");
        target.archiveDateText = finder.castView(view, R.id.date_text, "field 'archiveDateText'");
        view = finder.findRequiredView(source, R.id.type_text, "field 'archiveTypeText'");
        target.archiveTypeText = finder.castView(view, R.id.type_text, "field 'archiveTypeText'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
        view = finder.findRequiredView(source, R.id.type, "field 'archiveType'");
        target.archiveType = finder.castView(view, R.id.type, "field 'archiveType'");
        view = finder.findRequiredView(source, R.id.iv_top_del, "field 'topDel'");
        target.topDel = finder.castView(view, R.id.iv_top_del, "field 'topDel'");
        view = finder.findRequiredView(source, R.id.img_count_num, "field 'picCountNum'");
        target.picCountNum = finder.castView(view, R.id.img_count_num, "field 'picCountNum'");
        // The view found under R.id.pics must really be a HorizontalListView, because castView
        // converts it to the field's type.
        view = finder.findRequiredView(source, R.id.pics, "field 'pics'");
        target.pics = finder.castView(view, R.id.pics, "field 'pics'");
        view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
        target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
        view = finder.findRequiredView(source, R.id.upload_camera, "field 'uploadCamera'");
        target.uploadCamera = finder.castView(view, R.id.upload_camera, "field 'uploadCamera'");
    }

    /**
     * Clears exactly the fields bind fills, so a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.titleText = null;
        target.archiveDate = null;
        target.hospitorText = null;
        target.archiveDateText = null;
        target.archiveTypeText = null;
        target.submit = null;
        target.uploadPhoto = null;
        target.archiveType = null;
        target.topDel = null;
        target.picCountNum = null;
        target.pics = null;
        target.hospital = null;
        target.uploadCamera = null;
    }
}
