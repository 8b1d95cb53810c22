package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class SelectBrandActivity extends BaseActivity {

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("extra_type", type);
        return intent;
    }
}
