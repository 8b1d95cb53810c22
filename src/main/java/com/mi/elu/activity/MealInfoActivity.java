package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import com.mi.elu.entity.Meal;
import com.mi.elu.activity.base.BaseActivity;

public class MealInfoActivity extends BaseActivity {

    public static Intent newIntent(Context context, Meal meal) {
        Intent intent = new Intent(context, MealInfoActivity.class);
        intent.putExtra("extra_meal", meal);
        return intent;
    }
}
