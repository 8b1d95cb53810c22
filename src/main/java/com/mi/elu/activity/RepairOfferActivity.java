/*
 * Shows the repair offers for the one order whose id comes in the intent. onCreate sets up the
 * list and adapter, shows the loading dialog, and asks the server for all offers of the stored
 * user. OfferCallback dismisses the dialog and passes the reply to handleOffers, which keeps only
 * the offers for this order and gives them to the adapter. Both fields are set in onCreate before
 * the request is sent, because the callback reads them when the reply comes back.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.RepairOfferAdapter;
import com.mi.elu.api.RepairOfferRequest;
import com.mi.elu.entity.RepairOrderOffer;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offers made for one repair order; the adapter's pay control pays one of them.
 */
public class RepairOfferActivity extends BaseActivity {

    /**
     * Filled only by handleOffers; each setItems call replaces the whole list of rows.
     */
    private RepairOfferAdapter offerAdapter;
    private ProgressDialog loadingDialog;

    /**
     * The order id stored here is read back in handleOffers, which calls equals on it, so callers
     * must pass a non-null id.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, RepairOfferActivity.class);
        intent.putExtra("extra_order_id", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitleText("维修报价");
        offerAdapter = new RepairOfferAdapter(this);
        ((ListView) findViewById(R.id.lv_select)).setAdapter(offerAdapter);
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        // Shown before the request goes out, so the callback's dismiss always has a showing dialog
        // to close.
        loadingDialog.show();
        // The stored user is used without a null check, so this screen needs a logged-in user.
        new RepairOfferRequest().queryRepairOrderOffers(UserStorage.readUser(this).getUserId(), new OfferCallback(this));
    }

    /**
     * The server lists all of the user's offers; only this order's are shown.
     */
    private void handleOffers(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // An errCode of 0 means success; any other code shows the server's errMsg and leaves
            // the list empty.
            if (object.getInt("errCode") == 0) {
                String orderId = getIntent().getStringExtra("extra_order_id");
                List<RepairOrderOffer> offers = new ArrayList<RepairOrderOffer>();
                for (RepairOrderOffer offer : JsonUtil.parseList(object.getString("data"), RepairOrderOffer.class)) {
                    // For example, with the extra "A1" and offers for A1, B2 and A1, the two A1
                    // offers are shown in server order; if nothing matches, the adapter gets an
                    // empty list.
                    if (orderId.equals(offer.getOrderID())) {
                        offers.add(offer);
                    }
                }
                offerAdapter.setItems(offers);
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            // Covers a reply that is not JSON or lacks errCode, data or errMsg.
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    /**
     * An inner class, so its BaseCallback overrides can reach loadingDialog and handleOffers.
     */
    class OfferCallback extends BaseCallback {
        public OfferCallback(Context context) {
            super(context);
        }

        @Override
        protected void dismissDiaolog() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleOffers(result);
        }
    }
}
