package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class SelectFacActivity extends BaseActivity {

    public static Intent newIntent(Context context, String cityId) {
        Intent intent = new Intent(context, SelectFacActivity.class);
        intent.putExtra("extra_city_id", cityId);
        return intent;
    }
}
