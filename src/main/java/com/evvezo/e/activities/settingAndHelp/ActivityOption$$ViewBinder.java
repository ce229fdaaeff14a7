/*
 * Binds the settings screen's six views into its activity. bind finds each view by its required id
 * and casts it into the matching field: two toggles, three clickable rows and the version label.
 * unbind nulls the same six fields. Because every lookup is required, a layout missing any of
 * these ids makes binding fail instead of leaving a field null.
 */
package com.evvezo.e.activities.settingAndHelp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvezo.e.R;
import com.evvezo.e.views.toggle.ToggleButton;

public class ActivityOption$$ViewBinder<T extends ActivityOption> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only names the target field in the error raised
   * when that view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toogle_smart_login, "field 'smartLogin'");
    target.smartLogin = finder.castView(view, R.id.toogle_smart_login, "field 'smartLogin'");
    view = finder.findRequiredView(source, R.id.change_pass_word, "field 'changePassWord'");
    target.changePassWord = finder.castView(view, R.id.change_pass_word, "field 'changePassWord'");
    view = finder.findRequiredView(source, R.id.check_version, "field 'checkVersion'");
    target.checkVersion = finder.castView(view, R.id.check_version, "field 'checkVersion'");
    view = finder.findRequiredView(source, R.id.distory_account, "field 'distory'");
    target.distory = finder.castView(view, R.id.distory_account, "field 'distory'");
    view = finder.findRequiredView(source, R.id.toogle_data_update, "field 'smartUpdate'");
    target.smartUpdate = finder.castView(view, R.id.toogle_data_update, "field 'smartUpdate'");
    view = finder.findRequiredView(source, R.id.current_version, "field 'currentVersion'");
    target.currentVersion = finder.castView(view, R.id.current_version, "field 'currentVersion'");
  }

  @Override public void unbind(T target) {
    target.smartLogin = null;
    target.changePassWord = null;
    target.checkVersion = null;
    target.distory = null;
    target.smartUpdate = null;
    target.currentVersion = null;
  }
}
