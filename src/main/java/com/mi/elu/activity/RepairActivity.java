package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class RepairActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RepairActivity.class);
        return intent;
    }
}
