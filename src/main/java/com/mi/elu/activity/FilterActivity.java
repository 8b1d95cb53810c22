/*
 * Shows a list of filter options passed in by the caller and returns the one the user taps.
 * newIntent packs a title, a list of option lists and a filter type. initView titles the screen,
 * builds a FilterAdapter with the type and fills it with the first option list only. onItemClick
 * puts the tapped item into the result intent under "extra_filtter" with RESULT_OK and closes the
 * screen.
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
import com.mi.elu.adapter.FilterAdapter;
import com.mi.elu.entity.Filtter;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private FilterAdapter adapter;

    /**
     * filtters must be a serializable list whose first element is itself a list of Filtter, since
     * initView casts it that way and reads get(0); it must therefore not be empty.
     */
    public static Intent newIntent(Context context, String title, ArrayList filtters, int filtterType){
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_filtters", filtters);
        intent.putExtra("extra_filtter_type", filtterType);
        return intent;
    }
    private void initTitle(){
        String title = getIntent().getStringExtra("extra_title");
        setTitleText(title);
    }

    public void initView() {
        initTitle();
        ListView listView = (ListView) findViewById(R.id.lv_filtting);
        // When the caller passed no type, 1 is used.
        adapter = new FilterAdapter(this, getIntent().getIntExtra("extra_filtter_type", 1));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ArrayList<List<Filtter>> filtters = (ArrayList<List<Filtter>>) getIntent().getSerializableExtra("extra_filtters");
        List<Filtter> filtterList = filtters.get(0);
        adapter.setItems(filtterList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtting);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Filtter filtter = (Filtter) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("extra_filtter", filtter);
        setResult(RESULT_OK, data);
        finish();
    }
}
