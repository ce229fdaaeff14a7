/*
 * Shows a blood-glucose result on a CircleBar gauge, with before-meal and after-meal toggle
 * buttons. The two buttons, and the non-cancelable choice dialog from setDialog, only switch the
 * buttons between their pressed and normal backgrounds. setTVtextGlu writes the reading and sets
 * the gauge from it: "L" and "H" map to fixed values, and numbers are scaled by 18 and capped at
 * 360. onCreateView marks the fragment as prepared and calls lazyLoad, which returns unless the
 * fragment is both prepared and visible, and does nothing further.
 */
package com.evvezo.e.fragments.pc300;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvezo.e.R;
import com.evvezo.e.views.pc300.CircleBar;

/**
 * 血糖检测Fragment
 */

public class Fragment4 extends LazyFragment {
    private View view;
    private Button bu_before, bu_after;
    private CircleBar circleBar;
    public TextView tv_GLU;
    public TextView tv_tx_glucose;
    public ImageView iv_start;
    /**
     * Set once the views exist; lazyLoad checks it so its body never runs before the views are
     * built.
     */
    private boolean isPrepared;
    private Boolean tag = false;
    private int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_blood_glucose_testing, container, false);
        tv_GLU = (TextView) view.findViewById(R.id.realplay_pc300_tv_glu);
        iv_start = (ImageView) view.findViewById(R.id.iv_start);
        tv_tx_glucose = (TextView) view.findViewById(R.id.tv_tx_glucose);
        bu_before = (Button) view.findViewById(R.id.bu_before);
        // This listener reads bu_after at click time, which works because bu_after is assigned
        // just below, before any click can arrive.
        bu_before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bu_before.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_before_pressed));
                bu_after.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_after_normal));
            }
        });
        bu_after = (Button) view.findViewById(R.id.bu_after);
        bu_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bu_before.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_before_normal));
                bu_after.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_after_pressed));
            }
        });
        circleBar = (CircleBar) view.findViewById(R.id.circle);
        // Starts the gauge animation once at creation, before any reading is set.
        circleBar.startCustomAnimation();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public void setDialog() {
        // The labels are compared with equals below, so this array and those checks must stay in
        // step.
        final String items[] = {"餐前", "餐后"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("必须先选一个");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Toast.makeText(
                        getActivity(),
                        items[i],
                        Toast.LENGTH_SHORT).show();
                if (items[i].equals("餐前")) {//餐前
                    bu_before.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_before_pressed));
                    bu_after.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_after_normal));
                } else if (items[i].equals("餐后")) {//餐后
                    bu_before.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_before_normal));
                    bu_after.setBackground(getActivity().getResources().getDrawable(R.drawable.meal_after_pressed));
                }
                dialogInterface.dismiss();
            }
        });
        // Not cancelable, so the dialog closes only when one of the two items is chosen.
        builder.setCancelable(false).show();
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    public void setTVtextGlu(String msg) {
        // Both views are made visible even when msg is then ignored as null, empty, "0" or "0.0".
        tv_GLU.setVisibility(View.VISIBLE);
        iv_start.setVisibility(View.VISIBLE);
        if (tv_GLU != null && msg != null && !msg.equals("0") && !msg.equals("") && !msg.equals("0.0")) {
            if (msg.equals("L") || msg.equals("l")) {
                tv_GLU.setText(msg);
                // "L" and "l" set a fixed 54 (3 * 18); "H" and "h" below set 720 (40 * 18), which
                // is not held to the 360 cap used for numbers.
                circleBar.setProgress(3f*18f,1);
                circleBar.startCustomAnimation();
            } else if (msg.equals("h") || msg.equals("H")) {
                tv_GLU.setText(msg);
                circleBar.setProgress(40f*18f,1);
                circleBar.startCustomAnimation();
            } else {
                tv_GLU.setText(msg);
                // Any other text must parse as a number or Double.valueOf throws
                // NumberFormatException; for example, "5.6" gives (int) 100.8 = 100, and "25"
                // gives 450, which is capped to 360.
                double result = Double.valueOf(msg);
                int result1 = (int) (result * 18);
                if (result1 > 360) {
                    circleBar.setProgress(360f, 1);
                } else {
                    circleBar.setProgress(result1, 1);
                }
                circleBar.startCustomAnimation();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from LazyFragment; nothing runs after this check.
        if (!isPrepared || !isVisible) {
            return;
        }

    }
}
