/*
 * Leads the user through three server lists in one ListView: brands, then car names, then car
 * types. Each tap on the first two levels sends the next query with a CarsCallback holding null,
 * and handleResponse puts the new list in place and raises level. At the last level a tap sends
 * addUserCar with a callback holding the tapped car, and that reply closes the screen. level is
 * the only state; it starts at 0 and becomes 1 when the brands arrive.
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
import com.mi.elu.adapter.CarAdapter;
import com.mi.elu.api.BrandApi;
import com.mi.elu.api.ExtraCarsApi;
import com.mi.elu.entity.Car;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand, then car name, then car type in one list. The chosen type is added to the user's cars;
 * type 2 (from the booking) goes back to MaintainActivity with it, other types just close.
 */
public class SelectBrandActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Its rows are replaced by each list reply.
     */
    private CarAdapter adapter;
    /**
     * Shown before every request and dismissed by CarsCallback.
     */
    private ProgressDialog progressDialog;
    /**
     * The list shown: 1 brands, 2 car names, 3 car types; raised when the next list arrives.
     */
    private int level;

    /**
     * The type is read back in handleResponse; only 2 goes on to MaintainActivity.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("extra_type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitle(R.string.activity_title_select_brand);
        ListView listView = (ListView) findViewById(R.id.lv_select);
        adapter = new CarAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        new BrandApi().queryAllBrands(new CarsCallback(null));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Car car = (Car) parent.getItemAtPosition(position);
        progressDialog.show();
        // A brand row's carDesc selects the car names. At level 2 a name row's carname selects the
        // types. Any other level, 3 included, adds the tapped car.
        if (level == 1) {
            new BrandApi().queryCarNames(car.getCarDesc(), new CarsCallback(null));
        } else if (level == 2) {
            new BrandApi().queryCarTypes(car.getCarname(), new CarsCallback(null));
        } else {
            // The label joins name and type with " - "; for example, name "A4" and type "2.0T"
            // give "A4 - 2.0T".
            new ExtraCarsApi().addUserCar(UserStorage.readUser(this).getUserId(), car.getId(),
                    car.getCarname() + " - " + car.getCartype(), new CarsCallback(car));
        }
    }

    /**
     * A list answer shows the next level; with the added car the answer to addUserCar.
     */
    final void handleResponse(String result, Car addedCar) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // On an error code, level stays the same, so the list shown can be tapped again.
            if (jsonObject.getInt("errCode") != 0) {
                MessageUtil.showToast(this, jsonObject.getString("errMsg"));
            } else if (addedCar == null) {
                adapter.setItems(JsonUtil.parseList(jsonObject.getString("data"), Car.class));
                // Raised only after the new list is set: 0 to 1 for brands, 1 to 2 for names, 2 to
                // 3 for types.
                level++;
            } else {
                if (getIntent().getIntExtra("extra_type", 0) == 2) {
                    startActivity(MaintainActivity.newIntentWithCar(this, addedCar));
                }
                // Called in both cases; for type 2 it runs after MaintainActivity has been started
                // with the car.
                finish();
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    /**
     * A null addedCar marks a list request; a non-null one marks the addUserCar request for that
     * car.
     */
    class CarsCallback extends BaseCallback {
        Car addedCar;

        public CarsCallback(Car addedCar) {
            super(SelectBrandActivity.this);
            this.addedCar = addedCar;
        }

        @Override
        protected void dismissDiaolog() {
            progressDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleResponse(result, addedCar);
        }
    }
}
