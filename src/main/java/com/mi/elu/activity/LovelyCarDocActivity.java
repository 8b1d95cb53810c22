/*
 * onCreate builds the list, shows loadingDialog and immediately asks CheckReportApi for the stored
 * user's reports. ReportListCallback shares the activity's dialog and adapter: it hides the dialog
 * and passes the body to handleReports. A tap casts the row back to RepairOrderOffer and opens
 * CheckReportActivity with its order id. The list loads once per onCreate, not on resume.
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
import com.mi.elu.adapter.OfferAdapter;
import com.mi.elu.api.CheckReportApi;
import com.mi.elu.entity.RepairOrderOffer;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's check reports, one row per order (OfferAdapter shows the order id); a tap opens the
 * report.
 */
public class LovelyCarDocActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds RepairOrderOffer items; onItemClick relies on getItemAtPosition returning that type.
     */
    private OfferAdapter reportAdapter;
    private ProgressDialog loadingDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, LovelyCarDocActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the shared activity_select layout, which supplies lv_select.
        setContentView(R.layout.activity_select);
        setTitleText("爱车档案");
        ListView listView = (ListView) findViewById(R.id.lv_select);
        reportAdapter = new OfferAdapter(this);
        listView.setAdapter(reportAdapter);
        listView.setOnItemClickListener(this);
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        loadingDialog.show();
        new CheckReportApi().queryCheckReportList(UserStorage.readUser(this).getUserId(), new ReportListCallback(this));
    }

    private void handleReports(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("errCode") == 0) {
                // data is read as text and handed to parseList as a list of RepairOrderOffer. On a
                // non-zero errCode the adapter is left untouched.
                reportAdapter.setItems(JsonUtil.parseList(object.getString("data"), RepairOrderOffer.class));
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RepairOrderOffer report = (RepairOrderOffer) parent.getItemAtPosition(position);
        startActivity(CheckReportActivity.newIntent(this, report.getOrderID()));
    }

    /**
     * An inner class rather than a static one, so its hooks reach this activity's loadingDialog
     * and handleReports. The context passed in is used only for BaseCallback's failure toast.
     */
    class ReportListCallback extends BaseCallback {
        public ReportListCallback(Context context) {
            super(context);
        }

        @Override
        protected void dismissDiaolog() {
            loadingDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleReports(result);
        }
    }
}
