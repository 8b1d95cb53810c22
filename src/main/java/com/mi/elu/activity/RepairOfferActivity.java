package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;

import com.mi.elu.activity.base.BaseActivity;

public class RepairOfferActivity extends BaseActivity {

    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, RepairOfferActivity.class);
        intent.putExtra("extra_order_id", orderId);
        return intent;
    }
}
