/*
 * Lets the user pick a city from the local database and saves it through CityStorage. canBack,
 * read from the intent, decides whether back can leave this screen and what happens after a
 * choice.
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
import com.mi.elu.adapter.CityIndexAdapter;
import com.mi.elu.db.DatabaseHelper;
import com.mi.elu.entity.City;
import com.mi.elu.session.CityStorage;
import com.mi.elu.util.MessageUtil;

import java.sql.SQLException;

/**
 * The cities of the database, in pinyin order. From the home (canBack) a choice returns OK; from
 * the guide there is no way back and a choice goes on to the main screen.
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private boolean canBack;

    public static Intent newIntent(Context context, boolean canBack) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("extra_can_back", canBack);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setTitleText("选择城市");
        // A missing extra counts as true, so only an explicit false locks the screen.
        canBack = getIntent().getBooleanExtra("extra_can_back", true);
        if (!canBack) {
            // Hides the on-screen back control too, matching onBackPressed, which ignores back in
            // this mode.
            findViewById(R.id.tv_back).setVisibility(View.GONE);
        }
        CityIndexAdapter adapter = new CityIndexAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lv_select);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The helper is closed in finally, whether the query succeeds or throws.
        DatabaseHelper helper = new DatabaseHelper(this);
        try {
            // Sorted ascending by the pinYin column.
            adapter.setItems(helper.getCityDao().queryBuilder().orderBy("pinYin", true).query());
        } catch (SQLException e) {
            MessageUtil.showToast(this, R.string.data_error);
        } finally {
            helper.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The city is saved before leaving, so the screen that comes next sees the new choice.
        CityStorage.writeCity(this, (City) parent.getItemAtPosition(position));
        if (canBack) {
            setResult(RESULT_OK);
        } else {
            startActivity(MainActivity.newIntent(this));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Without canBack the press is ignored, so the only way out is to choose a city.
        if (canBack) {
            super.onBackPressed();
        }
    }
}
