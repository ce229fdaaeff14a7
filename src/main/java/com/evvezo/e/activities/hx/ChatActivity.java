/*
 * Runs a text chat between the user and the doctor of one consult order. onCreate loads the
 * ConsultTable row named by the "order_num" extra, and that row's docter_mobile becomes the
 * conversation id used to send, to load history and to tell received rows from sent ones. The
 * message list is refilled from the chat manager on create, on resume and after each successful
 * send, and the adapter reads only from it. The end button asks for a star score, posts it with
 * the order number and, when the server answers Code 1, stores it locally and closes the screen.
 */
package com.evvezo.e.activities.hx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.evvezo.e.BaseApplication;
import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.activities.consult.ConsultDB;
import com.evvezo.e.cons.ConstantUrl;
import com.evvezo.e.db.table.ConsultTable;
import com.evvezo.e.utils.DateUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 在线问诊: a text chat with the doctor of one consult order ("order_num"). The doctor's chat id is
 * the order's docter_mobile. img_over ends the consult with a score.
 */
public class ChatActivity extends BaseActivity {
    /** UpdateConsult code that ends a consult and stores its score */
    private static final String CODE_END_CONSULT = "1";

    private ListView listView;
    private EditText et_sendmessage;
    /**
     * The consult order row; it stays null only when the lookup fails, and then onCreate finishes
     * before any view is built.
     */
    private ConsultTable ct;
    /**
     * The doctor's chat id from the order; sending, loading history and choosing the row type all
     * depend on it.
     */
    private String toChatUsername;
    private String doctorName;
    private String doctorImg;
    /**
     * Shared by refreshMessages and the adapter; it is cleared and refilled in place, so the
     * adapter always reads this same list object.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String orderNum = getIntent().getStringExtra("order_num");
        doctorName = getIntent().getStringExtra("doctorName");
        doctorImg = getIntent().getStringExtra("doctorImg");
        try {
            // findById gives null for an unknown order number, and a DbException also leaves ct
            // null; both cases fall to the check below.
            ct = BaseApplication.dbManager.findById(ConsultTable.class, orderNum);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returning here skips initView, so the adapter and list view are never created; onResume
        // has to check ct for that reason.
        if (ct == null) {
            TipsToast.gank("找不到该咨询订单");
            finish();
            return;
        }
        toChatUsername = ct.getDocter_mobile();
        initView();
        refreshMessages();
        // the booked question opens the order's chat, once
        if (!TextUtils.isEmpty(ct.getContent())) {
            sendText(ct.getContent());
            // Clearing content and writing back only that column stops a later opening of the same
            // order from sending the question again; if the update throws, the question stays
            // stored and is sent again next time.
            ct.setContent(null);
            try {
                BaseApplication.dbManager.update(ct, "content");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        initActionBar();
        topTitle.setText(doctorName);
        listView = (ListView) findViewById(R.id.list);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // The activity itself handles both buttons, and onClick tells them apart by view id.
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.img_over).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the case where onCreate found no order and called finish without building views.
        if (ct != null) {
            refreshMessages();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                // Text is trimmed, so blank or whitespace-only input sends nothing and leaves the
                // field as it is.
                String text = et_sendmessage.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    sendText(text);
                    // The field is cleared as soon as the message is handed to the chat manager,
                    // not after the send succeeds.
                    et_sendmessage.setText("");
                }
                break;
            case R.id.img_over:
                showEndDialog();
                break;
        }
    }

    private void sendText(String text) {
        // Builds a plain text message addressed to the doctor's chat id. The list is refreshed
        // only from the success callback, so the new message appears once the send has succeeded.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // runOnUiThread keeps the adapter and list view updates on the UI thread,
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                TipsToast.gank("发送失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void refreshMessages() {
        messages.clear();
        // Reloads the whole stored conversation each time instead of appending only new messages.
        messages.addAll(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the last row; for example, 12 messages select index 11.
        listView.setSelection(messages.size() - 1);
    }

    /** 结束咨询: the user scores the doctor, then the order is closed. */
    private void showEndDialog() {
        // Steps of one whole star out of five, starting at five stars.
        final RatingBar ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        ratingBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(this)
                .setTitle("结束咨询并评价")
                .setView(ratingBar)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getRating returns a float; with a step size of 1 the int cast loses
                        // nothing, so 4.0 becomes 4.
                        endConsult((int) ratingBar.getRating());
                    }
                })
                .show();
    }

    private void endConsult(final int score) {
        // Sends the order number, the end code and the score as form fields. initDialog before the
        // post pairs with cancelDialog in onFinished, which runs after success and after error.
        RequestParams params = new RequestParams(ConstantUrl.UpdateConsult);
        params.addBodyParameter("Order_Num", ct.getOrder_num());
        params.addBodyParameter("code", CODE_END_CONSULT);
        params.addBodyParameter("Score", score + "");
        initDialog(this);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only a JSON reply whose Code is 1 counts as success; any other code shows
                    // the failure toast. A reply that is not JSON or has no Code is caught and
                    // only printed, with no toast.
                    if (new JSONObject(result).getInt("Code") == 1) {
                        ct.setScore(score);
                        // The score is set on ct before ct is handed to ConsultDB with state 1.
                        ConsultDB.getInstanc().updateState(ct, 1);
                        TipsToast.gank("咨询已结束");
                        finish();
                    } else {
                        TipsToast.gank("结束咨询失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                TipsToast.gank("网络出现异常");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelDialog();
            }
        });
    }

    /**
     * Uses two row layouts chosen by sender, so the list keeps separate recycled views for each
     * kind.
     */
    private class MessageAdapter extends BaseAdapter {
        private static final int TYPE_SENT = 0;
        private static final int TYPE_RECEIVED = 1;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A message whose sender equals the doctor's chat id counts as received; every other
            // message, including the user's own, counts as sent.
            return toChatUsername.equals(getItem(position).getFrom()) ? TYPE_RECEIVED : TYPE_SENT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean received = getItemViewType(position) == TYPE_RECEIVED;
            if (convertView == null) {
                // Inflates only when no recycled view is given; because the view type is reported
                // per row, a recycled view always has the matching layout.
                convertView = LayoutInflater.from(ChatActivity.this).inflate(
                        received ? R.layout.row_received_message : R.layout.row_sent_message, parent, false);
            }
            // The body is read as text, matching the TXT messages this screen sends.
            EMMessage message = getItem(position);
            ((TextView) convertView.findViewById(R.id.timestamp))
                    .setText(DateUtil.dateToString1(new Date(message.getMsgTime())));
            ((TextView) convertView.findViewById(R.id.tv_chatcontent))
                    .setText(((TextMessageBody) message.getBody()).getMessage());
            ImageView head = (ImageView) convertView.findViewById(R.id.iv_userhead);
            TextView userId = (TextView) convertView.findViewById(R.id.tv_userid);
            // Received rows show the doctor's picture and name from the intent; sent rows show the
            // logged-in user's from BaseApplication.userBean.
            if (received) {
                xUtilsImageLoader.getXUtils().display2(head, doctorImg);
                userId.setText(doctorName);
            } else {
                xUtilsImageLoader.getXUtils().display2(head, BaseApplication.userBean.getHead());
                userId.setText(BaseApplication.userBean.getName());
            }
            return convertView;
        }
    }
}
