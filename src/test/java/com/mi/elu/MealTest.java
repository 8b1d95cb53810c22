/*
 * Drives the meal flow from the Beijing home list to the meal info screen and through buying it,
 * once paying from the balance and once through the payment screen. mealInfo is the shared setup,
 * and each test calls it after arranging who is logged in. Balances are read from the server's
 * shared store under its lock. The @After hook resets the static paid flag that the second test
 * turns on.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import billing.PayService;

import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MealInfoActivity;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.PayDemoActivity;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;

import org.junit.After;
import org.junit.Test;

public class MealTest extends AppTest {

    /**
     * PayService's paid flag is static, so a true value set by one test would carry into the next;
     * resetting it after every test makes each payment start as not paid.
     */
    @After
    public void unpaid() {
        PayService.setPaid(false);
    }

    /** The home's meals of Beijing, and the info screen of the one with this title. */
    private static MealInfoActivity mealInfo(String title) {
        MainActivity main = home("110100", "北京");
        ListView meals = main.findViewById(R.id.lv_meal);
        // The meal rows arrive asynchronously, so the tap waits until both rows are listed.
        waitFor(() -> meals.getCount() == 2);
        tapRow(meals, title);
        return start(MealInfoActivity.class, started(main, MealInfoActivity.class));
    }

    @Test
    public void aMealOrderedFromTheBalanceOpensTheMealOrders() {
        login();
        MealInfoActivity info = mealInfo("全车检测套餐");
        assertTrue(screenText(info).contains("全车检测套餐 | 38项安全检测 | 需提前一天预约 | 北京海淀快修店 | ￥ 99.0"));
        tap(info, "立即购买");
        Intent orders = started(info, OrderActivity.class);
        // Type 3 is the meal order tab, the same value the order list test opens for meal orders.
        assertEquals(3, orders.getIntExtra("extra_type", 0));
        waitForToast("支付成功");
        synchronized (server.store()) {
            // The balance falls from 1000 to 901, which is 1000 less the 99.0 shown for this meal.
            assertEquals(901, server.store().balance("13800000001"), 0.001);
        }
    }

    @Test
    public void aMealBeyondTheBalanceGoesToPaymentWhichOnlyATestCanMakePaid() {
        MealInfoActivity info = mealInfo("小保养套餐");
        tap(info, "立即购买");
        // With nobody logged in, the first tap only sends to login; writing user 2 to storage then
        // lets the second tap go on as that user, and it reaches payment rather than an order paid
        // from the balance.
        started(info, LoginActivity.class);
        User user = new User();
        user.setUserId("2");
        UserStorage.writeUser(context(), user);
        tap(info, "立即购买");
        Intent payIntent = started(info, PayDemoActivity.class);
        OrderResult order = (OrderResult) payIntent.getSerializableExtra("extra_order");
        assertEquals(3, order.orderType);

        PayDemoActivity pay = start(PayDemoActivity.class, payIntent);
        assertTrue(screenText(pay).contains("小保养套餐 | 4L机油+机滤+工时 | 总价: ￥299"));
        tap(pay, "支付");
        // While the flag is false the tap fails and leaves the screen open; only after
        // setPaid(true) does the same tap succeed, open the meal orders and finish the screen.
        waitForToast("支付未完成");
        assertFalse(pay.isFinishing());
        PayService.setPaid(true);
        tap(pay, "支付");
        waitForToast("支付成功");
        assertEquals(3, started(pay, OrderActivity.class).getIntExtra("extra_type", 0));
        assertTrue(pay.isFinishing());
    }
}
