/*
 * Second step of a province-then-city pick. It takes a Province extra and lists the cities in the
 * local database whose province_id equals that province's id. The tapped City goes back as
 * extra_city with RESULT_OK. Pressing back returns the default RESULT_CANCELED with no data.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.j256.ormlite.stmt.SelectArg;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.CityAdapter;
import com.mi.elu.db.DatabaseHelper;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Province;
import com.mi.elu.util.MessageUtil;

import java.sql.SQLException;

/**
 * Lists the cities of the given province from the local database; the tapped one goes back as
 * extra_city.
 */
public class SelectCityByProActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Stored through the Serializable overload and read back with getSerializableExtra; onCreate
     * calls getName and getId on it, so it must not be null.
     */
    public static Intent newIntent(Context context, Province province) {
        Intent intent = new Intent(context, SelectCityByProActivity.class);
        intent.putExtra("extra_province", province);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        Province province = (Province) getIntent().getSerializableExtra("extra_province");
        setTitleText(province.getName());
        ListView listView = (ListView) findViewById(R.id.lv_select);
        CityAdapter adapter = new CityAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        try {
            // SelectArg binds the id as a query argument instead of text in the SQL; a province
            // with no cities gives an empty list.
            adapter.setItems(databaseHelper.getCityDao().queryBuilder().where()
                    .eq("province_id", new SelectArg(province.getId())).query());
        } catch (SQLException e) {
            MessageUtil.showToast(this, R.string.data_error);
        } finally {
            // Closed in finally, whether the query succeeds or throws.
            databaseHelper.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new intent that carries only the chosen city.
        Intent data = new Intent();
        data.putExtra("extra_city", (City) parent.getItemAtPosition(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
