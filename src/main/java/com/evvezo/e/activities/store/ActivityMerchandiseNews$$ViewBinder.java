/*
 * Attaches the views of the merchandise detail layout to fields of an ActivityMerchandiseNews
 * instance, and later detaches them. ButterKnife calls bind with a Finder and the source to
 * search. Each of the 21 fields is looked up by resource id and cast to the field's declared
 * widget type. The quoted field name goes into the error if the lookup or the cast fails. unbind
 * clears the same 21 fields, so the two methods must list identical fields, and after unbind every
 * bound view field of the activity is null.
 */
package com.evvezo.e.activities.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;

/**
 * Fields are assigned directly on target, which compiles only because the binder shares the
 * activity's package and none of those fields is private.
 */
public class ActivityMerchandiseNews$$ViewBinder<T extends com.evvezo.e.activities.store.ActivityMerchandiseNews> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required, so a layout that drops any of these ids fails inside
     * ButterKnife.bind in onCreate, rather than leaving a null field that breaks later.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When the activity binds itself with ButterKnife.bind(this), the ids are resolved against
        // the content view that onCreate set just before.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'storename'");
        target.storename = (TextView) finder.castView(view, R.id.tv_name, "field 'storename'");
        view = (View) finder.findRequiredView(source, R.id.tv_pepolepinglun, "field 'pepolepinglun'");
        target.pepolepinglun = (TextView) finder.castView(view, R.id.tv_pepolepinglun, "field 'pepolepinglun'");
        view = (View) finder.findRequiredView(source, R.id.ly_shopcart, "field 'ly'");
        target.ly = (LinearLayout) finder.castView(view, R.id.ly_shopcart, "field 'ly'");
        view = (View) finder.findRequiredView(source, R.id.lv_project_introduction, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.lv_project_introduction, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.tv_proname, "field 'proname'");
        target.proname = (TextView) finder.castView(view, R.id.tv_proname, "field 'proname'");
        view = (View) finder.findRequiredView(source, R.id.lv_message, "field 'listView2'");
        target.listView2 = (ListView) finder.castView(view, R.id.lv_message, "field 'listView2'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'address'");
        target.address = (TextView) finder.castView(view, R.id.tv_address, "field 'address'");
        view = (View) finder.findRequiredView(source, R.id.ratinbar, "field 'ratinbar'");
        target.ratinbar = (RatingBar) finder.castView(view, R.id.ratinbar, "field 'ratinbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_marketPrice, "field 'marketPrice'");
        target.marketPrice = (TextView) finder.castView(view, R.id.tv_marketPrice, "field 'marketPrice'");
        view = (View) finder.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart'");
        target.shoppingCart = (TextView) finder.castView(view, R.id.shopping_cart, "field 'shoppingCart'");
        // The id button5 is cast to ImageView, not Button, because the cast follows the field's
        // declared type; changing the widget class in the layout means changing the field type
        // too.
        view = (View) finder.findRequiredView(source, R.id.button5, "field 'button5'");
        target.button5 = (ImageView) finder.castView(view, R.id.button5, "field 'button5'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'back'");
        target.back = (Button) finder.castView(view, R.id.tv_back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.tv_marketPrice1, "field 'marketPrice1'");
        target.marketPrice1 = (TextView) finder.castView(view, R.id.tv_marketPrice1, "field 'marketPrice1'");
        view = (View) finder.findRequiredView(source, R.id.tv_preferential1, "field 'preferential'");
        target.preferential = (TextView) finder.castView(view, R.id.tv_preferential1, "field 'preferential'");
        view = (View) finder.findRequiredView(source, R.id.tv_storename, "field 'storename2'");
        target.storename2 = (TextView) finder.castView(view, R.id.tv_storename, "field 'storename2'");
        view = (View) finder.findRequiredView(source, R.id.list2, "field 'listView3'");
        target.listView3 = (ListView) finder.castView(view, R.id.list2, "field 'listView3'");
        view = (View) finder.findRequiredView(source, R.id.tv_a, "field 'pro'");
        target.pro = (TextView) finder.castView(view, R.id.tv_a, "field 'pro'");
        view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'buy'");
        target.buy = (TextView) finder.castView(view, R.id.tv_buy, "field 'buy'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'number'");
        target.number = (TextView) finder.castView(view, R.id.tv_number, "field 'number'");
        // The quoted string carries the field name, not the id, so R.id.sro appears as sv and
        // R.id.tv_a as pro in any binding error.
        view = (View) finder.findRequiredView(source, R.id.sro, "field 'sv'");
        target.sv = (ScrollView) finder.castView(view, R.id.sro, "field 'sv'");
        view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'distance'");
        target.distance = (TextView) finder.castView(view, R.id.tv_distance, "field 'distance'");
    }

    /**
     * Drops each view reference so the activity no longer holds its views; any listener or adapter
     * callback that reads these fields afterwards sees null.
     */
    public void unbind(T target) {
        target.storename = null;
        target.pepolepinglun = null;
        target.ly = null;
        target.listView = null;
        target.proname = null;
        target.listView2 = null;
        target.address = null;
        target.ratinbar = null;
        target.marketPrice = null;
        target.shoppingCart = null;
        target.button5 = null;
        target.back = null;
        target.marketPrice1 = null;
        target.preferential = null;
        target.storename2 = null;
        target.listView3 = null;
        target.pro = null;
        target.buy = null;
        target.number = null;
        target.sv = null;
        target.distance = null;
    }
}
