/*
 * Builds the profile tab: a grid of shortcut tiles, a profile summary and a column of settings
 * rows, each sent to another screen on tap. The layout is inflated in onCreateView.
 * onActivityCreated then finds the views, fills the profile text and builds the grid from two
 * parallel resource arrays. onResume switches between two panels by login state each time the
 * fragment returns. Several actions check VIP login or network state before opening their screen.
 */
package com.evvezo.e.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.ConditionOrderActivity;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.collect.ActivityCollect;
import com.evvezo.e.activities.infomation.ActivityInformation;
import com.evvezo.e.activities.init.ActivityChangeUserInfo;
import com.evvezo.e.activities.init.ActivityLogin;
import com.evvezo.e.activities.settingAndHelp.ActivityAgreement;
import com.evvezo.e.activities.settingAndHelp.ActivityFeedBack;
import com.evvezo.e.activities.settingAndHelp.ActivityOption;
import com.evvezo.e.adapter.MeGridViewAdapter;
import com.evvezo.e.cons.ConstantData;
import com.evvezo.e.fragments.base.BaseFragment;
import com.evvezo.e.model.ImgBean;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.NetWorkUtils;
import com.evvezo.e.utils.SharedUtils;
import com.evvezo.e.utils.SourceArrayUtil;
import com.evvezo.e.utils.TipsToast;

import java.util.ArrayList;

public class MyFragment extends BaseFragment implements View.OnClickListener{
    private ArrayList<ImgBean> imgList;
    private MeGridViewAdapter gridAdapter;
    private GridView gridView;
    private TextView sex, name, birth;
    private View mView;
    /**
     * Set in onCreateView by casting the host activity, so this fragment assumes MainActivity
     * hosts it; used to set the tab title.
     */
    private MainActivity mActivity;
    /**
     * Shown only to users who are not VIP, while relativeLayout is its counterpart shown only to
     * VIP users; onResume switches the two.
     */
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (MainActivity) getActivity();
        mView = inflater.inflate(R.layout.fragment_my_layout, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before initData, since notifyDataChanged writes into the text views.
        initView();
        initData();
    }

    private void initView() {
        gridView = (GridView) mView.findViewById(R.id.main_GridView);
        mView.findViewById(R.id.roundButton).setOnClickListener(this);
        sex = (TextView) mView.findViewById(R.id.sex);
        name = (TextView) mView.findViewById(R.id.name);
        birth = (TextView) mView.findViewById(R.id.birth);

        mView.findViewById(R.id.loginAndRegist).setOnClickListener(this);
        mView.findViewById(R.id.my_order).setOnClickListener(this);
        mView.findViewById(R.id.my_setting).setOnClickListener(this);
        mView.findViewById(R.id.my_feedback).setOnClickListener(this);
        mView.findViewById(R.id.my_share).setOnClickListener(this);
        mView.findViewById(R.id.my_agreement).setOnClickListener(this);
        linearLayout = (LinearLayout) mView.findViewById(R.id.linearLayout);
        relativeLayout = (RelativeLayout) mView.findViewById(R.id.relativeLayout1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login screen swaps the panels without
        // rebuilding the fragment.
        if(BaseApplication.loginType == BaseApplication.LoginType.VIP){
            linearLayout.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mActivity.setTitle(R.string.navigation_my);
        }
    }

    private void initData() {
        // The profile text is filled before the grid list is built and does not depend on it.
        notifyDataChanged();
        imgList = new ArrayList<>();

        int[] gridImageSource = SourceArrayUtil.getFragmenMeImgSourceID();
        String[] gridTextSource = SourceArrayUtil.getFragmentMeTitles();
        // The image array sets the tile count; the title array must have at least as many entries,
        // or indexing it throws.
        int len = gridImageSource.length;
        for (int i = 0; i < len; i++) {
            ImgBean bean = new ImgBean();
            bean.setTitle(gridTextSource[i]);
            bean.setImgSourceID(gridImageSource[i]);
            imgList.add(bean);
        }
        initGridView();

    }

    /**
     * Public so other code can refresh the profile text; it changes nothing unless the user is VIP
     * and a user bean is loaded, leaving earlier text in place.
     */
    public void notifyDataChanged() {
        if (BaseApplication.loginType == BaseApplication.LoginType.VIP) {
            if(BaseApplication.userBean != null){
                sex.setText(new StringBuilder().append("性别:  ").append(ConstantData.sexArray.get(BaseApplication.userBean.getSex())).toString());
                // An empty or null name falls back to the mobile number, since TextUtils.isEmpty
                // treats both alike.
                name.setText(new StringBuilder().append("姓名:  ").append(TextUtils.isEmpty(BaseApplication.userBean.getName()) ? BaseApplication.userBean.getMobile() : BaseApplication.userBean.getName()).toString());
                // The birthday string from the user bean is converted by DateUtil before display.
                final String date = DateUtil.jsonStringToDate(BaseApplication.userBean.getBirthDay());
                birth.setText("生日:  " + date);
            }
        }
    }

    private void initGridView() {
        gridAdapter = new MeGridViewAdapter(imgList, R.layout.item_gridview_my_select);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the resource arrays; the third tile only shows a
                // toast and any further position does nothing.
                switch (position) {
                    case 0:
                        startAnotherActivity(ActivityInformation.class);
                        break;

                    case 1:
                        startAnotherActivity(ActivityCollect.class);
                        break;

                    case 2:
                        TipsToast.gank("开发中，敬请期待！");
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.loginAndRegist:
                startAnotherActivity(ActivityLogin.class);
                break;


            case R.id.roundButton:
                // 未登录去登录，已登录去修改用户资料
                if (BaseApplication.loginType != BaseApplication.LoginType.VIP) {
                    startAnotherActivity(ActivityLogin.class);
                } else {
                    startAnotherActivity(ActivityChangeUserInfo.class);

                }
                break;

            case R.id.my_order:
                // The network is checked before login, so a logged-out user without a connection
                // sees the network toast rather than the login one.
                if(NetWorkUtils.isNetworkAvailable()) {
                    if (BaseApplication.loginType == BaseApplication.LoginType.VIP)
                        startAnotherActivity(ConditionOrderActivity.class);
                    else
                        TipsToast.gank("请先登陆!");
                }else{
                    TipsToast.gank("请连接网络！");
                }
                break;

            case R.id.my_setting:
                // Settings open only for VIP users; everyone else is sent to the login screen.
                if (BaseApplication.loginType != BaseApplication.LoginType.VIP)
                    startAnotherActivity(ActivityLogin.class);
                else
                    startAnotherActivity(ActivityOption.class);


                break;
            case R.id.my_feedback:
                // Feedback opens with no login or network check.
                startAnotherActivity(ActivityFeedBack.class);

                break;
            case R.id.my_share:

                //调用分享
                SharedUtils.showShare();
                break;
            case R.id.my_agreement:
                // The agreement screen needs a network connection but no login.
                if(NetWorkUtils.isNetworkAvailable())
                    startAnotherActivity(ActivityAgreement.class);
                else
                    TipsToast.gank("请连接网络！");
                break;
            default:
                break;
        }
    }
}
