package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class MsgBoxActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MsgBoxActivity.class);
        return intent;
    }
}
