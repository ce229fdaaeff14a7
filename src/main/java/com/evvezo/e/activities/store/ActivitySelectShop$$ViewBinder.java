/*
 * Looks up four views of ActivitySelectShop by resource id and stores them in its map, shop list,
 * city and area fields. unbind sets the same four fields back to null.
 */
package com.evvezo.e.activities.store;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.evvezo.e.R;

public class ActivitySelectShop$$ViewBinder<T extends com.evvezo.e.activities.store.ActivitySelectShop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing instead of returning null, so the layout must
    // hold all four views; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.lv_shop_select, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_shop_select, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_cityname, "field 'cityname'");
    target.cityname = finder.castView(view, R.id.tv_cityname, "field 'cityname'");
    view = finder.findRequiredView(source, R.id.tv_areaname, "field 'areaname'");
    target.areaname = finder.castView(view, R.id.tv_areaname, "field 'areaname'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.lv = null;
    target.cityname = null;
    target.areaname = null;
  }
}
