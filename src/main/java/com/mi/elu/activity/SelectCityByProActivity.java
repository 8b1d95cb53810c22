package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import com.mi.elu.entity.Province;
import com.mi.elu.activity.base.BaseActivity;

public class SelectCityByProActivity extends BaseActivity {

    public static Intent newIntent(Context context, Province province) {
        Intent intent = new Intent(context, SelectCityByProActivity.class);
        intent.putExtra("extra_province", province);
        return intent;
    }
}
