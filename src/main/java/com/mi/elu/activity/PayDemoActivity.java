package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.activity.base.BaseActivity;

public class PayDemoActivity extends BaseActivity {

    public static Intent newIntent(Context context, OrderResult orderResult) {
        Intent intent = new Intent(context, PayDemoActivity.class);
        intent.putExtra("extra_order", orderResult);
        return intent;
    }
}
