/*
 * Full-screen popup with two menu entries and a close view. init inflates the layout, fills the
 * entries from SourceArrayUtil and configures the window, and it must run before showMoreWindow.
 * onClick routes each tap: the first entry dismisses the popup and opens ActivityMemberBuy, the
 * second shows a toast and leaves it open, and close just dismisses it.
 */
package com.evvezo.e.views.popupWindow;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.member.ActivityMemberBuy;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;

/**
 * 底部“训练”按钮弹出的全屏菜单：开通会员 / 敬请期待
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private TextView mDredge;
    private TextView mStayTuned;

    public MoreWindow(Activity context) {
        mActivity = context;
    }

    public void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.center_music_more_window, null);
        view.findViewById(R.id.center_music_window_close).setOnClickListener(this);
        mDredge = (TextView) view.findViewById(R.id.more_window_online);
        mStayTuned = (TextView) view.findViewById(R.id.more_window_local);
        // 菜单项的文字和图标
        String[] titles = SourceArrayUtil.getFragmentTrainingTitles();
        int[] images = SourceArrayUtil.getFragmenTrainingImgSourceID();
        mDredge.setText(titles[0]);
        mDredge.setCompoundDrawablesWithIntrinsicBounds(0, images[0], 0, 0);
        mStayTuned.setText(titles[1]);
        mStayTuned.setCompoundDrawablesWithIntrinsicBounds(0, images[1], 0, 0);
        mDredge.setOnClickListener(this);
        mStayTuned.setOnClickListener(this);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes focus and key input while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * 显示菜单
     *
     * @param anchor 被点击的按钮
     * @param host   所在的Activity
     */
    public void showMoreWindow(View anchor, Activity host) {
        // The popup is placed at the bottom of the host's decor view, not next to anchor; with
        // MATCH_PARENT size it covers the whole window.
        showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_window_online:
                // Dismissed before the next activity starts, so the popup is gone when the user
                // comes back.
                dismiss();
                mActivity.startActivity(new Intent(mActivity, ActivityMemberBuy.class));
                break;
            case R.id.more_window_local:
                TipsToast.gank(mActivity.getString(R.string.training_stay_tuned));
                break;
            case R.id.center_music_window_close:
                dismiss();
                break;
        }
    }
}
