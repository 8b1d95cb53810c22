/*
 * onCreate loads the insurers through InsuranceApi, and handleInsurances fills InsuranceAdapter. A
 * tap stores the chosen Insurance and shows its name. onSubmitClick needs that choice and then a
 * stored user. It builds a RepairOrder from the trimmed inputs, the insurer's short name and the
 * stored city's name if there is one, and sends it through OrderApi while loadingDialog shows.
 * handleRepairResult closes the screen on errCode 0 and otherwise shows errMsg.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.InsuranceAdapter;
import com.mi.elu.api.InsuranceApi;
import com.mi.elu.api.OrderApi;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Insurance;
import com.mi.elu.entity.RepairOrder;
import com.mi.elu.entity.User;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A repair request: the damage, its assessed amount and the insurer, sent for the stored user in
 * the chosen city; the merchants then make their offers on it.
 */
public class RepairActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private EditText damageDescInput;
    private EditText damageMoneyInput;
    private TextView insuranceText;
    private InsuranceAdapter adapter;
    /**
     * Null until a list row is tapped; onSubmitClick refuses to send while it is null.
     */
    private Insurance insurance;

    ProgressDialog loadingDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, RepairActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        setTitle(R.string.activity_title_repair);
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        damageDescInput = (EditText) findViewById(R.id.et_damage_desc);
        damageMoneyInput = (EditText) findViewById(R.id.et_damage_money);
        insuranceText = (TextView) findViewById(R.id.tv_insurance);
        ListView listView = (ListView) findViewById(R.id.lv_insurance);
        adapter = new InsuranceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs without a loading dialog, which is why dismissDiaolog is empty here; a network
        // failure still gets BaseCallback's error toast.
        new InsuranceApi().queryInsuranceCompanies(new BaseCallback(this) {
            @Override
            protected void dismissDiaolog() {
            }

            @Override
            protected void onResponse(String result) {
                handleInsurances(result);
            }
        });
    }

    private void handleInsurances(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("errCode") == 0) {
                adapter.setItems(JsonUtil.parseList(object.getString("data"), Insurance.class));
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        insurance = (Insurance) parent.getItemAtPosition(position);
        // The screen shows the full name, while the order later carries getShortName.
        insuranceText.setText(insurance.getInsuranceName());
    }

    public void onSubmitClick(View clickedView) {
        // Read before the checks but used only once both of them pass.
        String damageDesc = damageDescInput.getText().toString().trim();
        // The insurer check comes before the login check, so a user who is not logged in is first
        // asked to pick an insurer.
        if (insurance == null) {
            MessageUtil.showToast(this, R.string.please_select_insurance_com);
            return;
        }
        User user = UserStorage.readUser(this);
        if (user == null) {
            startActivity(LoginActivity.newIntent(this));
            return;
        }
        RepairOrder repairOrder = new RepairOrder();
        repairOrder.setDamageDesc(damageDesc);
        // The amount is sent as the raw trimmed text with no number check, so an empty field sends
        // an empty string.
        repairOrder.setDamageMoney(damageMoneyInput.getText().toString().trim());
        repairOrder.setInsuranceCom(insurance.getShortName());
        City city = CityStorage.readCity(this);
        // Without a stored city, the order simply has no city set.
        if (city != null) {
            repairOrder.setCity(city.getName());
        }
        loadingDialog.show();
        new OrderApi().addRepairOrder(user.getUserId(), repairOrder, new BaseCallback(this) {
            @Override
            protected void dismissDiaolog() {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(String result) {
                handleRepairResult(result);
            }
        });
    }

    private void handleRepairResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("errCode") == 0) {
                MessageUtil.showToast(this, R.string.repair_order_success);
                // Only success closes the screen; after an error the inputs stay, so they can be
                // corrected.
                finish();
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }
}
