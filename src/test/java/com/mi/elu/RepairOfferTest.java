/*
 * Lists the offers for one repair order and pays the first one, first with a balance of 0 to reach
 * payment, then with 1000 to pay from the balance. A second repair order with a damage amount is
 * added beforehand so that the server holds offers for another order too. The list must still show
 * only this order's two offers. The final balance, read under the store lock, confirms the amount
 * taken.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.RepairOfferActivity;
import com.mi.elu.api.OrderApi;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.RepairOrder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * One repair order's offers, and paying one of them.
 */
public class RepairOfferTest extends AppTest {

    @Test
    public void listsTheOrdersOffersAndPaysOne() {
        login();
        RepairOrder other = new RepairOrder();
        other.setCity("北京市");
        other.setDamageMoney("500");
        OrdersTest.call(cb -> new OrderApi().addRepairOrder("1", other, cb)); // offers for another order

        RepairOfferActivity offers = start(RepairOfferActivity.class,
                RepairOfferActivity.newIntent(context(), "R20250310080000002"));
        ListView list = offers.findViewById(R.id.lv_select);
        waitFor(() -> list.getChildCount() > 0);
        // Two offers, even though the extra order added above also has offers.
        assertEquals(2, list.getCount());
        String screen = screenText(offers);
        assertTrue(screen, screen.contains("北京朝阳汽修中心 | 北京市 | 维修费: 680 | 拖车费: 0 | 完工周期: 2天0时 | 总金额: 680"));
        assertTrue(screen, screen.contains("总金额: 750"));

        OrdersTest.setBalance(0);
        payFirst(list);
        // With a balance of 0 the offer goes to payment, as a repair order (type 2) priced at the
        // first offer's 680.
        OrderResult unpaid = (OrderResult) started(offers).getSerializableExtra("extra_order");
        assertEquals(2, unpaid.orderType);
        assertEquals("680", unpaid.orderPrice);

        OrdersTest.setBalance(1000);
        payFirst(list);
        assertEquals(2, started(offers, OrderActivity.class).getIntExtra("extra_type", 0));
        waitForToast("支付成功");
        synchronized (server.store()) {
            // 1000 less the 680 offer leaves 320.
            assertEquals(320, server.store().balance(OrdersTest.TEL), 0.001);
        }
    }

    private static void payFirst(ListView list) {
        // Each row has its own pay view, and its click opens a confirm dialog.
        list.getChildAt(0).findViewById(R.id.tv_pay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
