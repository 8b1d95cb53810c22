/*
 * Follows the same loading pattern as the other lists: onCreate shows loadingDialog and asks
 * MessageApi for the stored user's messages, then MessageCallback hides the dialog and calls
 * handleMessages. The data object holds two arrays, messageBoxs and orderOffers. Each element is
 * wrapped in a Msg whose type records which field is set, and MsgAdapter gets one flat list.
 * onItemClick branches on that type to reach the right order id.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.MsgAdapter;
import com.mi.elu.api.MessageApi;
import com.mi.elu.entity.AllMessage;
import com.mi.elu.entity.MessageBox;
import com.mi.elu.entity.Msg;
import com.mi.elu.entity.RepairOrderOffer;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message box: finished orders (type 1, a tap opens the comment) and repair offers (type 2, a
 * tap opens the order's offers).
 */
public class MsgBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MsgAdapter msgAdapter;
    private ProgressDialog loadingDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, MsgBoxActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitleText("消息盒子");
        ListView listView = (ListView) findViewById(R.id.lv_select);
        msgAdapter = new MsgAdapter(this);
        listView.setAdapter(msgAdapter);
        listView.setOnItemClickListener(this);
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        loadingDialog.show();
        new MessageApi().queryMessages(UserStorage.readUser(this).getUserId(), new MessageCallback(this));
    }

    private void handleMessages(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("errCode") == 0) {
                // getJSONObject and both getString calls throw JSONException if their key is
                // missing, so a single absent array sends the whole reply to the data_error toast.
                JSONObject data = object.getJSONObject("data");
                AllMessage allMessage = new AllMessage();
                // Values pass through AllMessage and are read back through its getters, typed as
                // Object in the loops, so each element is cast back there.
                allMessage.setMessageBoxs(new ArrayList<MessageBox>(JsonUtil.parseList(data.getString("messageBoxs"), MessageBox.class)));
                allMessage.setOrderOffers(new ArrayList<RepairOrderOffer>(JsonUtil.parseList(data.getString("orderOffers"), RepairOrderOffer.class)));
                List<Msg> msgs = new ArrayList<Msg>();
                for (Object messageBox : allMessage.getMessageBoxs()) {
                    Msg msg = new Msg();
                    msg.setType(1);
                    msg.setMessageBox((MessageBox) messageBox);
                    msgs.add(msg);
                }
                // Order of the list: all message boxes come first, then all offers, each group in
                // parsed order.
                for (Object offer : allMessage.getOrderOffers()) {
                    Msg msg = new Msg();
                    msg.setType(2);
                    msg.setRepairOrderOffer((RepairOrderOffer) offer);
                    msgs.add(msg);
                }
                msgAdapter.setItems(msgs);
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on any type other than 1 or 2 does nothing.
        Msg msg = (Msg) parent.getItemAtPosition(position);
        if (msg.getType() == 1) {
            // Type 1 takes the id from getOrder_id of MessageBox, and type 2 from getOrderID of
            // RepairOrderOffer; only the object matching the type was set in handleMessages.
            startActivity(CommentActivity.newIntent(this, msg.getMessageBox().getOrder_id()));
        } else if (msg.getType() == 2) {
            startActivity(RepairOfferActivity.newIntent(this, msg.getRepairOrderOffer().getOrderID()));
        }
    }

    /**
     * An inner class, so its hooks reach loadingDialog and handleMessages; the context goes to
     * BaseCallback only for the failure toast.
     */
    class MessageCallback extends BaseCallback {
        public MessageCallback(Context context) {
            super(context);
        }

        @Override
        protected void dismissDiaolog() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleMessages(result);
        }
    }
}
