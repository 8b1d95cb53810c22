/*
 * Gets the factories of one city from the server and returns the tapped one as extra_factory with
 * RESULT_OK. onCreate shows the progress dialog and sends the query with the city id from the
 * intent. FactoryCallback dismisses the dialog and passes the reply to handleFactoriesResponse,
 * which fills the adapter. The list stays empty until that reply arrives, so there is nothing to
 * tap before it.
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
import com.mi.elu.adapter.FactoryAdapter;
import com.mi.elu.api.FactoryApi;
import com.mi.elu.entity.Factory;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The factories of the given city; the chosen one goes back as extra_factory.
 */
public class SelectFacActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Filled once by handleFactoriesResponse.
     */
    private FactoryAdapter adapter;
    /**
     * Shown in onCreate and dismissed by FactoryCallback.
     */
    private ProgressDialog progressDialog;

    /**
     * The city id is sent to the server as given.
     */
    public static Intent newIntent(Context context, String cityId) {
        Intent intent = new Intent(context, SelectFacActivity.class);
        intent.putExtra("extra_city_id", cityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitle(R.string.activity_title_select_fac);
        ListView listView = (ListView) findViewById(R.id.lv_select);
        adapter = new FactoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        new FactoryApi().queryCarFactoriesByCity(getIntent().getStringExtra("extra_city_id"), new FactoryCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped factory goes back; nothing is stored here.
        Intent data = new Intent();
        data.putExtra("extra_factory", (Factory) parent.getItemAtPosition(position));
        setResult(RESULT_OK, data);
        finish();
    }

    final void handleFactoriesResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // An errCode of 0 fills the list; any other code shows errMsg and leaves the list
            // empty.
            if (jsonObject.getInt("errCode") == 0) {
                adapter.setItems(JsonUtil.parseList(jsonObject.getString("data"), Factory.class));
            } else {
                MessageUtil.showToast(this, jsonObject.getString("errMsg"));
            }
        } catch (JSONException e) {
            // Covers a reply that is not JSON or lacks errCode, data or errMsg.
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    /**
     * An inner class, so its overrides can reach progressDialog and handleFactoriesResponse.
     */
    class FactoryCallback extends BaseCallback {
        public FactoryCallback() {
            super(SelectFacActivity.this);
        }

        @Override
        protected void dismissDiaolog() {
            progressDialog.dismiss();
        }

        @Override
        protected void onResponse(String result) {
            handleFactoriesResponse(result);
        }
    }
}
