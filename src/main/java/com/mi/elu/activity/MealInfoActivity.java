/*
 * The Meal arrives serialized in extra_meal and fills the text views. onBuyClick sends a MealOrder
 * with the meal id and price through MealOrderApi for the stored user, going to LoginActivity
 * first if there is none. handleOrderResult branches on OrderResult.status: 0 opens the meal tab
 * (type 3) of OrderActivity. Any other status fills in the order and passes it to PayDemoActivity,
 * and this screen closes on both branches.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.MealOrderApi;
import com.mi.elu.entity.Meal;
import com.mi.elu.entity.MealOrder;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One meal and its order. Paid from the balance, the meal orders open; else the payment screen.
 */
public class MealInfoActivity extends BaseActivity {
    private Meal meal;
    ProgressDialog loadingDialog;

    public static Intent newIntent(Context context, Meal meal) {
        Intent intent = new Intent(context, MealInfoActivity.class);
        intent.putExtra("extra_meal", meal);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_info);
        setTitleText("套餐详情");
        loadingDialog = new ProgressDialog(this, getString(R.string.loading));
        // Read back with getSerializableExtra, matching the Serializable overload of putExtra used
        // in newIntent.
        meal = (Meal) getIntent().getSerializableExtra("extra_meal");
        ((TextView) findViewById(R.id.tv_meal_title)).setText(meal.getTitle());
        ((TextView) findViewById(R.id.tv_meal_cont)).setText(meal.getMealCont());
        ((TextView) findViewById(R.id.tv_use_rule)).setText(meal.getUserRule());
        ((TextView) findViewById(R.id.tv_address)).setText(meal.getAddress());
        ((TextView) findViewById(R.id.tv_price)).setText("￥ " + meal.getPrice());
    }

    public void onBuyClick(View clickedView) {
        User user = UserStorage.readUser(this);
        if (user == null) {
            startActivity(LoginActivity.newIntent(this));
            return;
        }
        MealOrder order = new MealOrder();
        order.setSetMealId(meal.getId());
        // The price is sent as text, built by concatenating it with an empty string.
        order.setPrice(meal.getPrice() + "");
        loadingDialog.show();
        new MealOrderApi().addMealOrder(user.getUserId(), JsonUtil.toJson(order), new BaseCallback(this) {
            @Override
            protected void dismissDiaolog() {
                loadingDialog.dismiss();
            }

            @Override
            protected void onResponse(String result) {
                handleOrderResult(result);
            }
        });
    }

    private void handleOrderResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("errCode") == 0) {
                OrderResult orderResult = JsonUtil.fromJson(jsonObject.getString("data"), OrderResult.class);
                if (orderResult.status == 0) {
                    MessageUtil.showCenterToast(this, R.string.pay_success);
                    // 3 is the meal tab in OrderActivity's numbering.
                    startActivity(OrderActivity.newIntent(this, 3));
                } else {
                    // PayDemoActivity shows productName and productDesc, and after payment opens
                    // the order list for orderType, so all three are set from this meal before the
                    // order is handed on.
                    orderResult.productName = meal.getTitle();
                    orderResult.productDesc = meal.getMealCont();
                    orderResult.orderType = 3;
                    startActivity(PayDemoActivity.newIntent(this, orderResult));
                }
                // Closes on both branches; on a non-zero errCode or a parse error the screen stays
                // open, so the user can retry.
                finish();
            } else {
                MessageUtil.showToast(this, jsonObject.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }
}
