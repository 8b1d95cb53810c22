/*
 * The OrderResult arrives serialized in extra_order, filled by the caller with product text and
 * orderType, as MealInfoActivity does. Its name, description and formatted total are shown.
 * onPayClick calls PayService.pay with the order id and price and uses only the boolean it
 * returns. true toasts success, opens OrderActivity for orderType and closes this screen; false
 * keeps the screen open for another attempt.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.PayService;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.ResourceUtil;

/**
 * Pays an order that the balance did not cover, through the payment service; once paid, the
 * order list of the order's type opens.
 */
public class PayDemoActivity extends BaseActivity {
    private OrderResult orderResult;

    public static Intent newIntent(Context context, OrderResult orderResult) {
        Intent intent = new Intent(context, PayDemoActivity.class);
        intent.putExtra("extra_order", orderResult);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_demo);
        setTitleText("订单支付");
        orderResult = (OrderResult) getIntent().getSerializableExtra("extra_order");
        ((TextView) findViewById(R.id.tv_product_name)).setText(orderResult.productName);
        ((TextView) findViewById(R.id.tv_product_desc)).setText(orderResult.productDesc);
        ((TextView) findViewById(R.id.tv_price)).setText(
                ResourceUtil.formatString(this, R.string.total_price, orderResult.orderPrice));
    }

    public void onPayClick(View clickedView) {
        if (PayService.pay(orderResult.orderId, orderResult.orderPrice)) {
            MessageUtil.showCenterToast(this, R.string.pay_success);
            // orderType selects the tab that opens; for example, 3 opens the meal orders.
            startActivity(OrderActivity.newIntent(this, orderResult.orderType));
            finish();
        } else {
            MessageUtil.showToast(this, "支付未完成");
        }
    }
}
