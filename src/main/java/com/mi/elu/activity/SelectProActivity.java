/*
 * First step of a province-then-city pick. It loads every province from the local database into
 * the list and returns the tapped Province as extra_province with RESULT_OK. That is the same key
 * and type SelectCityByProActivity.newIntent takes.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.adapter.ProvinceAdapter;
import com.mi.elu.db.DatabaseHelper;
import com.mi.elu.entity.Province;
import com.mi.elu.util.MessageUtil;

import java.sql.SQLException;

/**
 * Lists the provinces of the local database; the tapped one goes back as extra_province.
 */
public class SelectProActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static Intent newIntent(Context context) {
        return new Intent(context, SelectProActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitle(R.string.activity_title_select_province);
        ListView listView = (ListView) findViewById(R.id.lv_select);
        ProvinceAdapter adapter = new ProvinceAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        try {
            // Listed in the order the database returns them; an empty table gives an empty list.
            adapter.setItems(databaseHelper.getProvinceDao().queryForAll());
        } catch (SQLException e) {
            MessageUtil.showToast(this, R.string.data_error);
        } finally {
            // Closed in finally, whether the query succeeds or throws.
            databaseHelper.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new intent that carries only the chosen province.
        Intent data = new Intent();
        data.putExtra("extra_province", (Province) parent.getItemAtPosition(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
