/*
 * Wires the three annotated views of ActivityChoiceness to their layout ids and releases them
 * again. bind finds each id as a required view, naming its field for error messages, and casts it
 * to that field's type; unbind nulls the same fields.
 */
package com.evvezo.e.activities.community;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.views.list.zrc.ZrcListView;

public class ActivityChoiceness$$ViewBinder<T extends ActivityChoiceness> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,final T target,Object source){
    View view;
    view=finder.findRequiredView(source,R.id.zListView,"field 'listView'");
    target.listView=finder.castView(view,R.id.zListView,"field 'listView'");
    view=finder.findRequiredView(source,R.id.rl_reload,"field 'rl_reload'");
    target.rl_reload=finder.castView(view,R.id.rl_reload,"field 'rl_reload'");
    view=finder.findRequiredView(source,R.id.bt_publish,"field 'publish'");
    target.publish=finder.castView(view,R.id.bt_publish,"field 'publish'");
  }

  /**
   * Only the activity's references are cleared; the views and any listeners set on them are left
   * as they are.
   */
  @Override public void unbind(final T target){
    target.listView=null;
    target.rl_reload=null;
    target.publish=null;
  }
}
