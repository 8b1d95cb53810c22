/*
 * The car_name preference holds the selected car's id. onCreate marks it in GarageAdapter, and a
 * tap writes the new id and updates the mark at once, with no server call. Each load shows the
 * platform ProgressDialog and queries ExtraCarsApi for the stored user's cars. GarageCallback then
 * hides the dialog and passes the body to handleCarsResponse, which sets the adapter items on
 * errCode 0. onAddCarClick opens SelectBrandActivity with 1.
 */
package com.mi.elu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.GarageAdapter;
import com.mi.elu.api.ExtraCarsApi;
import com.mi.elu.entity.UserCar;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's cars; the chosen one is stored as "car_name", which MaintainActivity picks as the
 * default car. Reloads on resume, so a car added through SelectBrandActivity shows.
 */
public class MyGarageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GarageAdapter adapter;
    /**
     * This is android.app.ProgressDialog rather than the material one used in the other screens,
     * so its message is set with a separate call.
     */
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyGarageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_garage);
        setTitle(R.string.activity_title_my_garage);
        ListView listView = (ListView) findViewById(R.id.lv_select);
        adapter = new GarageAdapter(this);
        // Set before any items load, so the mark applies once they arrive; the key holds
        // getUserCarId values.
        adapter.setSelectedId(PrefUtils.getString(this, "car_name"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.get_extra_ing));
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressDialog.show();
        // onResume also runs right after onCreate, so this call is the first load as well as every
        // later reload.
        new ExtraCarsApi().queryMyCars(UserStorage.readUser(this).getUserId(), new GarageCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserCar car = (UserCar) parent.getItemAtPosition(position);
        PrefUtils.putString(this, "car_name", car.getUserCarId());
        // Both the stored value and the adapter are updated, so the mark is right now and after
        // the next onResume.
        adapter.setSelectedId(car.getUserCarId());
    }

    public void onAddCarClick(View view) {
        startActivity(SelectBrandActivity.newIntent(this, 1));
    }

    final void handleCarsResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("errCode") == 0) {
                adapter.setItems(JsonUtil.parseList(jsonObject.getString("data"), UserCar.class));
            } else {
                MessageUtil.showToast(this, jsonObject.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    class GarageCallback extends BaseCallback {
        public GarageCallback() {
            super(MyGarageActivity.this);
        }

        @Override
        protected void dismissDiaolog() {
            progressDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleCarsResponse(result);
        }
    }
}
