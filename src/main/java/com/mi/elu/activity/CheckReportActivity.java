/*
 * Shows a car check report for one order. onCreate reads the order id from the launching intent,
 * inflates the layout, builds the loading dialog in initView and then calls requestReport, which
 * shows the dialog and asks CheckReportApi for the report. The JSON reply comes back through
 * deliverResponse into handleResponse, which either fills the screen through showReport or shows
 * the server's error message. initView must run before requestReport because the dialog it creates
 * is used there.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.CheckReportApi;
import com.mi.elu.entity.CarCheckReport;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckReportActivity extends BaseActivity{

    ProgressDialog loadingDialog;

    /**
     * Order id taken from the "extra_check_report" extra; it is both sent to the API and shown as
     * the first field of the report.
     */
    private String orderId;

    /**
     * Use this to start the screen; the extra key here must match the one onCreate reads.
     */
    public static Intent newIntent(Context context, String orderId){
        Intent intent = new Intent(context, CheckReportActivity.class);
        intent.putExtra("extra_check_report", orderId);
        return intent;
    }

    // Lets the request callback reach the private response handler
    static void deliverResponse(CheckReportActivity activity, String response){
        activity.handleResponse(response);
    }

    private void showReport(CarCheckReport report){
        // The report's service style is used as an index into this array, so the style must be 0,
        // the only index it holds.
        String[] serviceStyles = new String[]{"预约保养"};
        ((TextView)findViewById(R.id.tv_order_id)).setText(orderId);
        ((TextView)findViewById(R.id.tv_car_type)).setText(report.getCarStyle());
        ((TextView)findViewById(R.id.tv_service_type)).setText(serviceStyles[report.getServiceStyle()]);
        ((TextView)findViewById(R.id.tv_amt)).setText(report.getAmt());
        ((TextView)findViewById(R.id.tv_cur_distance)).setText(report.getCurrentDistance());
        ((TextView)findViewById(R.id.tv_next_distance)).setText(report.getNextDistance());
        ((TextView)findViewById(R.id.tv_fac_name)).setText(report.getRepairFactory());
        ((TextView)findViewById(R.id.tv_spend_time)).setText(report.getTimeSpend());
        ((TextView)findViewById(R.id.tv_spend_time)).setText(report.getTimeSpend());
        ((TextView)findViewById(R.id.tv_cover_check)).setText(report.getOutLookCheck());
        ((TextView)findViewById(R.id.tv_problem_desc)).setText(report.getProblemDesc());
        ((TextView)findViewById(R.id.tv_repair_idea)).setText(report.getRepairSugg());

        // The eight checkboxes are matched by position to the first eight characters of carGoods,
        // where '1' ticks a box and any other character clears it; for example "10100000" ticks
        // the first and third. The string must be at least eight characters long.
        int[] checkedTextIds = {R.id.ck_wp1, R.id.ck_wp2, R.id.ck_wp3, R.id.ck_wp4, R.id.ck_wp5, R.id.ck_wp6, R.id.ck_wp7, R.id.ck_wp8};
        String carGoods = report.getCarGoods();
        for (int i = 0; i < checkedTextIds.length; i++){
            ((CheckedTextView)findViewById(checkedTextIds[i])).setChecked(carGoods.charAt(i) == '1');
        }

        // Same positional scheme for the ten system check icons: character i of systemCheck sets
        // the selected state of icon i, and the selector drawable picks its image from that state,
        // so systemCheck needs at least ten characters.
        int[] imageViewIds = {R.id.iv_sys_check1,R.id.iv_sys_check2,R.id.iv_sys_check3,R.id.iv_sys_check4,R.id.iv_sys_check5,
                R.id.iv_sys_check6,R.id.iv_sys_check7,R.id.iv_sys_check8,R.id.iv_sys_check9,R.id.iv_sys_check10};
        String systemCheck = report.getSystemCheck();
        for (int i = 0; i < imageViewIds.length; i++){
            ImageView imageView = (ImageView) findViewById(imageViewIds[i]);
            imageView.setImageResource(R.drawable.sys_check_selector);
            imageView.setSelected(systemCheck.charAt(i) == '1');
        }
    }
    /**
     * Replies are JSON with an integer "errCode"; 0 means success and "data" holds the report as a
     * JSON string that JsonUtil turns into a CarCheckReport. A missing key or malformed text
     * raises JSONException, which is reported with the generic data-error toast.
     */
    private void handleResponse(String response){
        try {
            JSONObject object = new JSONObject(response);
            if(object.getInt("errCode") == 0){
                CarCheckReport report = JsonUtil.fromJson(object.getString("data"), CarCheckReport.class);
                showReport(report);
            }else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }
    public void initView() {
        setTitleText("检测报告");
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));

    }
    public void requestReport(){
        loadingDialog.show();
        new CheckReportApi().queryCheckReport(orderId, new ReportCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before requestReport, which sends it to the API.
        orderId = getIntent().getStringExtra("extra_check_report");
        setContentView(R.layout.activity_check_report);
        initView();
        requestReport();

    }
}
