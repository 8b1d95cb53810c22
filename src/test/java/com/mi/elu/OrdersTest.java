/*
 * Exercises the order screen. payThenRefund adds an order through the app's api class and walks it
 * from unpaid to paid to refunded, once for maintain orders (type 1) and once for meal orders
 * (type 3). The repair tab test checks each row's offer count, an order with no offers, and that a
 * row reused by the adapter is not overwritten by a late offer-count reply. call and setBalance
 * are static so that other tests can add orders and set the balance the same way.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.PayDemoActivity;
import com.mi.elu.activity.RepairOfferActivity;
import com.mi.elu.adapter.RepairOrderAdapter;
import com.mi.elu.api.MaintainOrderApi;
import com.mi.elu.api.MealOrderApi;
import com.mi.elu.api.OrderApi;
import com.mi.elu.entity.RepairOrder;
import com.mi.elu.http.HttpCallback;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The order screen's tabs: maintain and meal orders paid and refunded, repair orders with their
 * offer counts.
 */
public class OrdersTest extends AppTest {

    /**
     * Phone number of the logged-in user, whose balance the store reads and sets.
     */
    static final String TEL = "13800000001";

    @Test
    public void maintainAndMealOrdersArePaidThenRefunded() {
        login();
        payThenRefund(1, cb -> new MaintainOrderApi().addMaintainOrder("1", "{\"maintainType\":1,\"sumBal\":\"300\"}", cb));
        payThenRefund(3, cb -> new MealOrderApi().addMealOrder("1", "{\"setMealId\":\"m101\"}", cb));
    }

    /** An unpaid order goes to payment when the balance is low, is paid from it when not, then refunded. */
    private void payThenRefund(int type, Consumer<HttpCallback> addOrder) {
        // With the balance at 0 the first confirm cannot pay from the balance and has to open
        // payment instead.
        setBalance(0);
        call(addOrder);
        OrderActivity orders = start(OrderActivity.class, OrderActivity.newIntent(context(), type));
        ListView list = orders.findViewById(R.id.lv_order);
        waitFor(() -> status(list).equals("未付款"));
        tapFirstAndConfirm(list);
        started(orders, PayDemoActivity.class);

        // With 1000 the same confirm pays from the balance and restarts the order screen on the
        // same tab, where the row then reads 已付款.
        setBalance(1000);
        tapFirstAndConfirm(list);
        Intent reopened = started(orders);
        assertEquals(type, reopened.getIntExtra("extra_type", 0));
        OrderActivity paid = start(OrderActivity.class, reopened);
        ListView paidList = paid.findViewById(R.id.lv_order);
        waitFor(() -> status(paidList).equals("已付款"));

        // Confirming on a paid row cancels the order; the list only shows 已退款 after a pull
        // refreshes it.
        tapFirstAndConfirm(paidList);
        waitForToast("取消订单成功");
        pull(paid.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> status(paidList).equals("已退款"));
        synchronized (server.store()) {
            // The balance is back at 1000, the amount paid having been returned by the refund.
            assertEquals(1000, server.store().balance(TEL), 0.001);
        }
    }

    @Test
    public void repairTabShowsOfferCountAndOpensTheOffers() {
        login();
        OrderActivity orders = start(OrderActivity.class, OrderActivity.newIntent(context(), 2));
        ListView list = orders.findViewById(R.id.lv_order);
        waitFor(() -> status(list).equals("2个报价"));
        RepairOrder bare = new RepairOrder();
        bare.setCity("北京市");
        bare.setOrderDate("2025/03/12 08:00"); // not the server's usual form
        call(cb -> new OrderApi().addRepairOrder("1", bare, cb)); // no damage amount: no offers
        pull(orders.findViewById(R.id.swipeRefreshLayout));
        // After the refresh the new order is first with 0 offers, and the older order has moved to
        // row 1, still showing 2.
        waitFor(() -> status(list).equals("0个报价") && list.getChildCount() == 2
                && text(list.getChildAt(1), R.id.tv_order_status).equals("2个报价"));
        assertEquals("下单时间: ", text(list.getChildAt(0), R.id.tv_order_create_time)); // no 1970 date
        list.getChildAt(0).findViewById(R.id.tv_order_status).performClick();
        assertNull(nextStarted(orders)); // the shifted rows keep no other order's listener
        // a bind with the offer count already known
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_order_status).performClick();
        Intent offers = nextStarted(orders);
        assertEquals(RepairOfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("R20250310080000002", offers.getStringExtra("extra_order_id"));

        // a row reused while its order's count is on the way
        RepairOrder pending = new RepairOrder(), paid = new RepairOrder();
        pending.setOrderId("R20250310080000002");
        pending.setOrderDate("20250310080000");
        paid.setOrderDate("20250311080000");
        paid.setStatus(1);
        // A separate adapter lets the test bind one row view in turn to the paid order, then to
        // the pending order, whose count request starts, then back to the paid order before that
        // request answers.
        RepairOrderAdapter adapter = new RepairOrderAdapter(orders);
        adapter.setItems(Arrays.asList(pending, paid));
        View row = adapter.getView(1, null, list);
        adapter.getView(0, row, list);
        adapter.getView(1, row, list);
        // Once the pending order's count has become 2 its reply has been handled, so the row's
        // text can be checked.
        waitFor(() -> pending.getRepairOfferCount() == 2);
        assertEquals("已付款", text(row, R.id.tv_order_status)); // the reply left the reused row alone

        orders.findViewById(R.id.tv_tab_maintain).performClick();
        // The maintain tab lists the finished maintain order, with a link to its check report.
        waitFor(() -> screenText(orders).contains("M20250301093000001 | 已完成"));
        assertTrue(screenText(orders).contains("查看检测报告"));
    }

    static void setBalance(double amount) {
        synchronized (server.store()) {
            server.store().setBalance(TEL, amount);
        }
    }

    /** Sends a request through the app's api class and waits for its answer. */
    static String call(Consumer<HttpCallback> request) {
        // A one-element array lets the anonymous callback hand its answer back to this method.
        String[] answer = new String[1];
        request.accept(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onFailure(IOException exception) {
                // A failure stores a marker instead of leaving null, so the wait ends and the
                // assertion below reports "failed".
                answer[0] = "failed";
            }
        });
        waitFor(() -> answer[0] != null);
        // Only an answer containing errCode 0 passes; any other answer becomes the failure
        // message.
        assertTrue(answer[0], answer[0].contains("\"errCode\":0"));
        return answer[0];
    }

    /** The status shown in the list's first (newest) row. */
    private static String status(ListView list) {
        // An empty list gives "", so waitFor conditions on the status keep waiting while the rows
        // load.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.tv_order_status);
    }

    private static void tapFirstAndConfirm(ListView list) {
        // The first row is the newest order; tapping it opens a dialog whose positive button
        // confirms the action.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
