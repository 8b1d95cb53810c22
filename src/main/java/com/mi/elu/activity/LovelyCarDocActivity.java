package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class LovelyCarDocActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LovelyCarDocActivity.class);
        return intent;
    }
}
