/*
 * Connects the views of the store detail screen to the fields of an ActivityStoreDetail, and later
 * clears those fields. The activity calls ButterKnife.bind(this) after setContentView, and that
 * call drives bind. bind looks up each required view by its layout id, casts it to the field's
 * type and stores it. unbind sets the same nineteen fields back to null, so the fields hold views
 * only between the two calls.
 */
package com.evvezo.e.activities.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.views.HorizontalListView;

/**
 * 门店详情 viewbinder
 */
public class ActivityStoreDetail$$ViewBinder<T extends ActivityStoreDetail> implements ButterKnife.ViewBinder<T>
{

  /**
   * Each pair of calls works the same way: findRequiredView fails with the quoted field
   * description if the layout lacks that id, then castView converts the view to the type of the
   * field it is assigned to. If a field's type changes in the activity, the view with that id must
   * change to match, or the cast fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for every lookup. It only carries the found view into the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.iv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.ry_shop, "field 'ry_shop'");
    target.ry_shop = finder.castView(view, R.id.ry_shop, "field 'ry_shop'");
    
    // The three rating bars and their score text views are bound in separate pairs. Each pair must
    // exist in the layout even when the score is empty.
    view = finder.findRequiredView(source, R.id.rb_technology, "field 'technology'");
    target.technology = finder.castView(view, R.id.rb_technology, "field 'technology'");
    view = finder.findRequiredView(source, R.id.rb_synthesize, "field 'synthesize'");
    target.synthesize = finder.castView(view, R.id.rb_synthesize, "field 'synthesize'");
    view = finder.findRequiredView(source, R.id.lv_technician_name, "field 'technician'");
    target.technician = finder.castView(view, R.id.lv_technician_name, "field 'technician'");
    view = finder.findRequiredView(source, R.id.horizontalListView1, "field 'horizontalListView1'");
    target.horizontalListView1 = finder.castView(view, R.id.horizontalListView1, "field 'horizontalListView1'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_agencyname, "field 'agencyname'");
    target.agencyname = finder.castView(view, R.id.tv_agencyname, "field 'agencyname'");
    view = finder.findRequiredView(source, R.id.tv_clubname, "field 'clubname'");
    target.clubname = finder.castView(view, R.id.tv_clubname, "field 'clubname'");
    view = finder.findRequiredView(source, R.id.tv_technology, "field 'tv_technology'");
    target.tv_technology = finder.castView(view, R.id.tv_technology, "field 'tv_technology'");
    view = finder.findRequiredView(source, R.id.horizontalListView2, "field 'horizontalListView2'");
    target.horizontalListView2 = finder.castView(view, R.id.horizontalListView2, "field 'horizontalListView2'");
    view = finder.findRequiredView(source, R.id.lv_proj_name, "field 'services'");
    target.services = finder.castView(view, R.id.lv_proj_name, "field 'services'");
    view = finder.findRequiredView(source, R.id.ll_navi_route, "field 'll_navi_route'");
    target.ll_navi_route = finder.castView(view, R.id.ll_navi_route, "field 'll_navi_route'");
    view = finder.findRequiredView(source, R.id.bt_back, "field 'btBack'");
    target.btBack = finder.castView(view, R.id.bt_back, "field 'btBack'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'brief'");
    target.brief = finder.castView(view, R.id.tv_brief, "field 'brief'");
    view = finder.findRequiredView(source, R.id.tv_environment, "field 'tv_environment'");
    target.tv_environment = finder.castView(view, R.id.tv_environment, "field 'tv_environment'");
    view = finder.findRequiredView(source, R.id.tv_synthesize, "field 'tv_synthesize'");
    target.tv_synthesize = finder.castView(view, R.id.tv_synthesize, "field 'tv_synthesize'");
    view = finder.findRequiredView(source, R.id.rb_environment, "field 'environment'");
    target.environment = finder.castView(view, R.id.rb_environment, "field 'environment'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.tv_distance, "field 'distance'");
  }

  /**
   * Drops every reference that bind set, so the activity no longer holds its views. Any use of
   * these fields after this point sees null.
   */
  @Override public void unbind(T target)
  {
    target.phone = null;
    target.ry_shop = null;
    
    target.technology = null;
    target.synthesize = null;
    target.technician = null;
    target.horizontalListView1 = null;
    target.address = null;
    target.agencyname = null;
    target.clubname = null;
    target.tv_technology = null;
    target.horizontalListView2 = null;
    target.services = null;
    target.ll_navi_route = null;
    target.btBack = null;
    target.brief = null;
    target.tv_environment = null;
    target.tv_synthesize = null;
    target.environment = null;
    target.distance = null;
  }
}
