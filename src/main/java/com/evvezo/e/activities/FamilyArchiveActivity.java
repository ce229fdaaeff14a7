/*
 * Shows the logged-in user's family health archives: a drawer list of people and a grid of
 * abnormal readings for the selected person. On create it binds the views, then posts the user's
 * mobile number to the server. resultArchivesData parses the reply into bean and jtcylist, and
 * every later click reads those two fields. Tapping a list row swaps the grid adapter and the
 * header. Long-pressing a member opens a confirm dialog that calls deleteArchives, and the add
 * button posts a phone number through addArchives. A successful add or delete reloads the whole
 * screen through getArchivesData.
 */
package com.evvezo.e.activities;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.ArchivesDTO;
import com.evvezo.e.model.GeneralBean;
import com.evvezo.e.utils.CheckInputUtil;
import com.evvezo.e.utils.StringUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements DrawerListener so that the drawer's open and close callbacks can show the phone input
 * only while the member drawer is open.
 */
public class FamilyArchiveActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    /**
     * Despite its name, this is the button that opens the drawer, not a list.
     */
    @Bind(R.id.bt_open)
    TextView             bt_list;
    @Bind(R.id.phone_num)
    EditText             phone_num;
    @Bind(R.id.list_view)
    ListView             list_view;
    @Bind(R.id.bt_add)
    TextView             bt_add;
    @Bind(R.id.datas)
    GridView             grid_view_data;
    @Bind(R.id.now_name)
    TextView             now_name;
    @Bind(R.id.phone_input)
    LinearLayout         phoneInput;
    @Bind(R.id.layout)
    DrawerLayout         layout;
    @Bind(R.id.excep_count)
    TextView             excep_count;
    @Bind(R.id.head)
    ImageView            head;
    @Bind(R.id.now_sex)
    ImageView            now_sex;

    private MAdapter          mAdapter;
    private MAdapter2         mAdapter2;
    private ArchiveAdapter    archiveAdapter;
    /**
     * Family members from the last successful load. Whether it is empty decides between the
     * single-row adapter and the member adapter, both here and in the click handlers.
     */
    private List<ArchivesDTO.Jtcylist> jtcylist;
    private Dialog            dialog;
    /**
     * Starts as an empty DTO and is replaced on each successful parse. The click handlers and
     * setBaseInfo index into its message.
     */
    private ArchivesDTO       bean = new ArchivesDTO();
    /**
     * The logged-in user's mobile number, set in initArchives. It is reused as the main number
     * when adding and when refreshing after an add or delete.
     */
    private String            mobile;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_archive);
        // Must run after setContentView and before initView, because the listeners set up below
        // dereference the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        initActionBar();
        topTitle.setText(R.string.manager_my_family);
        bt_list.setOnClickListener(this);
        bt_add.setOnClickListener(this);
    }

    private void initData() {
        // The drawer listener is registered before loading starts, so the phone input is already
        // toggled correctly the first time the drawer opens.
        layout.setDrawerListener(this);

        initArchives();

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the drawer first so that the selected person's data is visible behind it.
                layout.closeDrawers();

                // With no members the list holds only the MAdapter2 row for the user, so the grid
                // always shows the user's own data, whatever the position.
                if (jtcylist.isEmpty()) {
                    List<ArchivesDTO.ExcepData> excepDataList =
                        bean.getMessage().getExcepDataList();
                    archiveAdapter =
                        new ArchiveAdapter(excepDataList, R.layout.user_datas_item);
                    grid_view_data.setAdapter(archiveAdapter);

                    setBaseInfo(0, excepDataList.size());
                } else {
                    // Takes the member at the tapped row and passes the same position to
                    // setBaseInfo for the header.
                    ArchivesDTO.Jtcylist jtcylist = bean.getMessage().getJtcylist().get(position);
                    archiveAdapter = new ArchiveAdapter(jtcylist.getExcepDataList(), R.layout.user_datas_item);
                    grid_view_data.setAdapter(archiveAdapter);

                    setBaseInfo(position, jtcylist.getExcepDataList().size());
                }
            }
        });

        list_view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A position of -1 gets the same "own archive cannot be deleted" toast as the self
                // case.
                if (position != -1) {
                    if (jtcylist.isEmpty()) {
                        TipsToast.gank("本人档案无法删除");
                    } else {
                        final ArchivesDTO.Jtcylist  t        = bean.getMessage().getJtcylist().get(position);
                        final int memMemberId = t.getMemMemberId();
                        // Compares the member id with the logged-in user id, which blocks deleting
                        // the user's own entry even when it appears among the members.
                        if (memMemberId == BaseApplication.userId) {
                            TipsToast.gank("本人档案无法删除");
                        } else {
                            // The dialog is stored in a field because deleteArchives cancels it in
                            // onFinished once the request completes.
                            dialog = new Dialog(FamilyArchiveActivity.this, R.style.Dialog_panfeng);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_del);
                            dialog.show();
                            TextView tv = (TextView) dialog.findViewById(R.id.tv_name);
                            tv.setText("将 " + t.getName() + " 从列表中删除?!");
                            Button bt = (Button) dialog.findViewById(R.id.bt_del);
                            bt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A member id of 0 skips the self check and is deleted
                                    // directly. Any other id is checked against the logged-in user
                                    // again at confirm time.
                                    if (memMemberId !=0 ) {
                                        if (memMemberId != BaseApplication.userId) {
                                            deleteArchives(memMemberId);
                                        }else {
                                            TipsToast.gank("本人档案无法删除");
                                        }
                                    }else {
                                        deleteArchives(memMemberId);
                                    }
                                }
                            });

                            WindowManager wm = getWindowManager();
                            Display dp = wm.getDefaultDisplay();
                            // Sizes the dialog to 60% of the display width and 30% of its height.
                            // For example, a 1080x1920 display gives 648x576.
                            int width = (int) (dp.getWidth() * 0.6);
                            int height = (int) (dp.getHeight() * 0.3);

                            dialog.getWindow().setLayout(width, height);
                        }
                    }
                } else {
                    TipsToast.gank("本人档案无法删除");
                }

                // Returning true consumes the long press, so the item-click handler does not also
                // fire for it.
                return true;
            }
        });
    }

    @Override public void onClick(View v) {
        // The base class handles its own clicks first, such as the action bar; only this screen's
        // two ids are handled below.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.bt_open:
            // The member list lives in the right-hand drawer, so it opens with Gravity.RIGHT.
            layout.openDrawer(Gravity.RIGHT);
            break;
        case R.id.bt_add:
            // The input is trimmed before checking, so input made only of spaces counts as empty.
            // An empty or malformed number returns before any request is made.
            String s = phone_num.getText().toString().trim();
            if (s == null||s.equals("")) {
                TipsToast.gank("手机号码不能为空");
                return;
            }
            if (CheckInputUtil.isPhoneNum(s)) {
                // The user's stored mobile is sent as the main account and the typed number as the
                // one to add.
                addArchives(mobile,s);
            } else {
                TipsToast.gank("手机号码格式不正确");
                return;
            }
            break;
        default:
            break;
        }
    }

    private void initArchives() {
        // Without a logged-in user bean no request is sent; only a re-login toast is shown.
        if (BaseApplication.userBean != null) {
            mobile = BaseApplication.userBean.getMobile();
            getArchivesData(mobile);
        } else {
            TipsToast.gank("个人信息错误，请重新登陆！");
        }
    }

    public void  getArchivesData(String mobile) {
        String url = "http://203.0.113.10:8091/DossierFamily/GetFamilyDossierDetailList";
        RequestParams params = new RequestParams(url);
        // Connect timeout of 10,000 ms. A timeout ends in onError, which shows the network toast.
        params.setConnectTimeout(10 * 1000);

        // 添加请求参数
        params.addBodyParameter("Mobile",mobile);

        // 弹出加载进度提示框
        initDialog(this);
        // The progress dialog opened by initDialog is dismissed in onFinished, which runs after
        // success, error and cancel alike.
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override public void onSuccess(String result) {
                // 当请求成功时调用
                resultArchivesData(result);
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("连接不上服务器，请检测网络！");
            }

            @Override public void onCancelled(Callback.CancelledException cex) {}

            @Override public void onFinished() {
                cancelDialog();
            }
        });
    }

    private void resultArchivesData(String result) {
        try {
            // The raw reply goes through filterJson before Gson parses it into ArchivesDTO.
            String     json       = StringUtil.filterJson(result);
            Gson       gson       = new Gson();
            bean = gson.fromJson(json, ArchivesDTO.class);
            // Any exception from parsing or from a missing message or list falls into the catch
            // below, which shows a parse-error toast.
            jtcylist      = bean.getMessage().getJtcylist();
            //如果没有家庭成员，则只显示本人数据
            if (jtcylist.isEmpty()) {
                mAdapter2 = new MAdapter2();
                list_view.setAdapter(mAdapter2);

                List<ArchivesDTO.ExcepData> excepDataList = bean.getMessage().getExcepDataList();
                archiveAdapter = new ArchiveAdapter(excepDataList, R.layout.user_datas_item);
                grid_view_data.setAdapter(archiveAdapter);

                setBaseInfo(0, excepDataList.size());
            } else {   //有家庭成员，listview中显示家人
                mAdapter = new MAdapter(bean.getMessage().getJtcylist(),
                    R.layout.user_list_item);
                list_view.setAdapter(mAdapter);

                List<ArchivesDTO.ExcepData> excepDataList = bean.getMessage().getExcepDataList();
                archiveAdapter = new ArchiveAdapter(excepDataList, R.layout.user_datas_item);
                grid_view_data.setAdapter(archiveAdapter);

                setBaseInfo(0, excepDataList.size());
            }
        } catch (Exception e) {TipsToast.gank("解析数据出现问题!");}
    }

    /**
     * Posts Mobile1 (the main account) and Mobile2 (the number to link). No progress dialog is
     * shown for this request.
     */
    public void addArchives(String mainMobile, String addMobile) {
        String       url    = "http://203.0.113.10:8091/DossierFamily/AddDossierRelation";
        RequestParams params = new RequestParams(url);

        // 添加请求参数
        params.addBodyParameter("Mobile1", mainMobile);
        params.addBodyParameter("Mobile2", addMobile);
        params.setConnectTimeout(10 * 1000);

        // 发起请求
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override public void onSuccess(String result) {
                String json = StringUtil.filterJson(result);
                try {
                    Gson       gson       = new Gson();
                    GeneralBean generalBean = gson.fromJson(json, GeneralBean.class);
                    // Code 1 means success and triggers a full reload. 1209, 1201, 1208 and 1121
                    // each show their own toast, and any other code shows nothing.
                    int        code       = generalBean.getCode();
                    if (code == 1) {
                        TipsToast.gank("添加档案执行成功");
                        getArchivesData(mobile);
                    } else if (code == 1209) {
                        TipsToast.gank("您添加的用户未建立档案");
                    } else if (code == 1201) {
                        TipsToast.gank("用户不存在");
                    } else if (code == 1208) {
                        TipsToast.gank("该用户已存在其他账户家庭档案中");
                    } else if (code == 1121) {
                        TipsToast.gank("无法添加自己");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TipsToast.gank("添加失败!");
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("添加家庭档案失败");
            }

            @Override public void onCancelled(CancelledException cex) {}

            @Override public void onFinished() {}
        });
    }

    /**
     * Sends the member id as a string body parameter. This must be called after the confirm dialog
     * exists, because onFinished cancels that dialog.
     */
    public void deleteArchives(int id) {
        String       url    = "http://203.0.113.10:8091/DossierFamily/DeleteFamilyDossierByMemMemberId";
        RequestParams params = new RequestParams(url);

        // 添加请求参数
        params.addBodyParameter("MemMemberId",""+id);
        params.setConnectTimeout(10 * 1000);

        // 发起请求
        x.http()
                .post(params, new Callback.CommonCallback<String>() {
                    @Override public void onSuccess(String result) {
                        try {
                            Gson       gson = new Gson();
                            // The reply is parsed without filterJson. Code 1 reloads the screen;
                            // anything else, including a parse exception, shows the failure toast.
                            GeneralBean bean = gson.fromJson(result, GeneralBean.class);
                            if (bean.getCode() == 1) {
                                //删除成功，刷新页面
                                getArchivesData(mobile);
                                TipsToast.gank("档案删除成功!");
                            } else {
                                TipsToast.gank("档案删除失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            TipsToast.gank("档案删除失败!");
                        }
                    }

                    @Override public void onError(Throwable ex, boolean isOnCallback) {
                        TipsToast.gank("连接不上服务器，请检测网络！");
                    }

                    @Override public void onCancelled(CancelledException cex) {

                    }

                    @Override public void onFinished() {
                        // Closes the confirm dialog however the request ended.
                        dialog.cancel();
                    }
                });
    }


    /**
     * Fills the header with name, sex icon and avatar, plus a count line reading "N abnormal items
     * in total" built from count. Position 0 always means the user's own model; any other position
     * indexes into the member list.
     */
    private void setBaseInfo(int position ,int count) {
         if (position ==0) {
             ArchivesDTO.UserModel usreModel = bean.getMessage().getUsreModel();
             now_name.setText(usreModel.getName());
             setSex(usreModel.getSex(),now_sex);
             xUtilsImageLoader.getXUtils().display2(head,usreModel.getHead());
             excep_count.setText("共"+count+"项异常数据");
        }else {
             ArchivesDTO.Jtcylist jtcylist = bean.getMessage().getJtcylist().get(position);
             now_name.setText(jtcylist.getName());
             setSex(jtcylist.getSex(),now_sex);
             xUtilsImageLoader.getXUtils().display2(head,jtcylist.getHead());
             excep_count.setText("共"+count+"项异常数据");
         }
    }

    public void setSex(int sex,ImageView iv) {
        // Only the value 1 shows the male icon; every other value, including 0, shows the female
        // icon.
        if (sex !=1) {
             iv.setImageResource(R.drawable.family_female);
        }else {
             iv.setImageResource(R.drawable.family_men);
        }
    }

    //菜单滑动监听
    @Override public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override public void onDrawerOpened(View drawerView) {
        // While the drawer is open, the phone input replaces the open button.
        phoneInput.setVisibility(View.VISIBLE);
        bt_list.setVisibility(View.GONE);
    }

    @Override public void onDrawerClosed(View drawerView) {
        phoneInput.setVisibility(View.GONE);
        bt_list.setVisibility(View.VISIBLE);
        // Clears the typed number when the drawer closes, so a reopened drawer starts empty.
        phone_num.setText("");
    }

    @Override public void onDrawerStateChanged(int newState) {
    }

    //显示成员
    class MAdapter extends CommonAdapter<ArchivesDTO.Jtcylist> {

        /**
         * Lists family members by name only, one user_list_item row each.
         */
        public MAdapter(List<ArchivesDTO.Jtcylist> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override public void convert(ViewHolder holder, ArchivesDTO.Jtcylist item) {
            holder.setTextViewText(R.id.tv_name, item.getName());
        }
    }

    //考虑没有家人，只显示本人的情况
    class MAdapter2 extends BaseAdapter {

        @Override public int getCount() {
            // Always one row: the logged-in user, shown by mobile number when there are no family
            // members.
            return 1;
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(getApplicationContext(), R.layout.user_list_item, null);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            // Reads userBean directly. This is reached only after initArchives found it non-null
            // and the load succeeded.
            tv_name.setText(BaseApplication.userBean.getMobile());
            return inflate;
        }
    }

    //显示每个成员的数据
    private class ArchiveAdapter extends CommonAdapter<ArchivesDTO.ExcepData> {
        /**
         * Binds each abnormal reading to a grid cell: the reference value, name, measured value
         * and the abnormality message.
         */
        public ArchiveAdapter(List<ArchivesDTO.ExcepData> mDatas, int itemLayoutId) {
            super(mDatas, itemLayoutId);
        }

        @Override public void convert(ViewHolder holder, ArchivesDTO.ExcepData item) {
            holder.setTextViewText(R.id.data_tv_reference, item.getReferenceValue());
            holder.setTextViewText(R.id.data_tv_name, item.getName());
            TextView data_tv_data = (TextView) holder.getView(R.id.data_tv_data);
            data_tv_data.setText(item.getVal());
            TextView exectionMsg = (TextView) holder.getView(R.id.exection_msg);
            exectionMsg.setText(item.getExectionMsg());
            //根据异常信息的不同，设置不同的颜色
            String exectionMsg1 = item.getExectionMsg();
            // On the first use of a recycled cell, its default text colors are stored as view
            // tags. This lets the default case restore them after a tinted reading has used the
            // same cell.
            if (data_tv_data.getTag() == null) {
                data_tv_data.setTag(data_tv_data.getTextColors());
                exectionMsg.setTag(exectionMsg.getTextColors());
            }
            // A null message is mapped to "" because a switch on a null String throws a
            // NullPointerException; "" falls through to the default colors.
            switch (exectionMsg1 == null ? "" : exectionMsg1) {
                // The "low" and "normal-low" labels share one color, and likewise the "high" and
                // "normal-high" labels below. "Very low" and "very high" each get their own color.
                case "偏低":
                case "正常偏低":
                    data_tv_data.setTextColor(getResources().getColor(R.color.low));
                    exectionMsg.setTextColor(getResources().getColor(R.color.low));
                    break;
                case "超低":
                    data_tv_data.setTextColor(getResources().getColor(R.color.super_low));
                    exectionMsg.setTextColor(getResources().getColor(R.color.super_low));
                    break;
                case "超高":
                    data_tv_data.setTextColor(getResources().getColor(R.color.super_high));
                    exectionMsg.setTextColor(getResources().getColor(R.color.super_high));
                    break;
                case "偏高":
                case "正常偏高":
                    data_tv_data.setTextColor(getResources().getColor(R.color.high));
                    exectionMsg.setTextColor(getResources().getColor(R.color.high));
                    break;
                default:
                    // Messages that match no label restore the original colors saved in the tags.
                    data_tv_data.setTextColor((ColorStateList) data_tv_data.getTag());
                    exectionMsg.setTextColor((ColorStateList) exectionMsg.getTag());
                    break;
            }
        }
    }
}
