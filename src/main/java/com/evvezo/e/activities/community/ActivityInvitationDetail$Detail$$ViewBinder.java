/*
 * Binds the nine picture slots of the post's header layout for the nested Detail holder. bind
 * first gives each of the nine image views a debounced click listener that forwards the clicked
 * view to onClickPic. It then looks up the same nine IDs again and packs them into the pics array
 * in order 1 to 9. Because of that order, the array index of a view matches the index of the post
 * image shown in it. unbind releases only the array; the listeners stay attached to the views.
 */
package com.evvezo.e.activities.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvezo.e.R;

public class ActivityInvitationDetail$Detail$$ViewBinder<T extends ActivityInvitationDetail.Detail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // All nine listeners call the same onClickPic with the clicked view. That method tells the
    // pictures apart by comparing the view against the pics array, not by its ID.
    view = (View) finder.findRequiredView(source, R.id.iv_pic1, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic2, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic3, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic4, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic5, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic6, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic7, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic8, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_pic9, "method 'onClickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickPic(clickedView);

      }
    });

    // Element order matters: iv_pic1 goes to index 0 and iv_pic9 to index 8. The activity fills
    // pics[i] with the i-th post image and opens the i-th image when pics[i] is clicked.
    target.pics = ButterKnife.Finder.arrayOf(
        (ImageView) finder.findRequiredView(source, R.id.iv_pic1, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic2, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic3, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic4, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic5, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic6, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic7, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic8, "field 'pics'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_pic9, "field 'pics'")
    );

  }

  /**
   * Only the array reference is dropped. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.pics = null;

  }
}
