package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class SelectCityActivity extends BaseActivity {

    public static Intent newIntent(Context context, boolean canBack) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("extra_can_back", canBack);
        return intent;
    }
}
