/*
 * The meal order version of the order list: it shows the stored user's meal orders and lets the
 * user pay for or cancel them. onViewCreated sets up the views and then posts
 * MealOrderRefreshRunnable; loadOrders queries with MealOrderListCallback, which stops the spinner
 * and calls handleOrderList. A tap on status 0 opens a pay dialog and status 1 a cancel dialog;
 * each confirm listener gets this fragment and the order. payOrder sends with PayCallback and
 * leads to handlePayResult, and requestRefund sends with MealRefundCallback and leads to
 * handleCancelResult. loadingDialog is shared by both flows, and each shows it before sending.
 */
package com.mi.elu.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.PayDemoActivity;
import com.mi.elu.adapter.MealOrderAdapter;
import com.mi.elu.api.MealOrderApi;
import com.mi.elu.api.RefundApi;
import com.mi.elu.entity.MealOrder;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.RefundOrder;
import com.mi.elu.entity.User;
import com.mi.elu.fragment.base.BaseFragment;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists meal orders with pull-to-refresh. Tapping an order with status 0 offers payment and status
 * 1 offers cancellation with a refund. Taps on any other status do nothing.
 */
public class MealOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    /**
     * Package-private; MealOrderListCallback turns its spinner off directly.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private MealOrderAdapter orderAdapter;
    /**
     * One dialog shared by payOrder and requestRefund.
     */
    ProgressDialog loadingDialog;


    public static MealOrderListFragment newInstance() {
        return new MealOrderListFragment();
    }

    /**
     * Posting defers the spinner and the first load until the layout's message queue runs, after
     * onViewCreated has returned.
     */
    private void refreshOnStart() {
        swipeRefreshLayout.post(new MealOrderRefreshRunnable(MealOrderListFragment.this));
    }

    /**
     * A request is sent only when a user is stored. Its callback is what turns the refresh spinner
     * off; without a user it is turned off here.
     */
    final void loadOrders() {
        User user = UserStorage.readUser(getActivity());
        if (user != null) {
            // The callback holds this fragment and reports back to it.
            new MealOrderApi().queryMealOrders(user.getUserId(),
                    new MealOrderListCallback(MealOrderListFragment.this));
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // refreshOnStart uses swipeRefreshLayout, so initViews must run first.
        refreshOnStart();
    }

    private void initViews(View view) {
        // Unlike the maintenance list, this dialog shows the general loading text for both flows.
        loadingDialog = new ProgressDialog(getActivity(), getResources().getString(
                R.string.loading));
        swipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A swipe calls onRefresh, which calls loadOrders.
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.lv_order);
        orderAdapter = new MealOrderAdapter(getActivity());
        listView.setAdapter(orderAdapter);
        // Taps go to onItemClick, which chooses the dialog by status.
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        loadOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A null body shows a generic error. A nonzero errCode or malformed JSON leaves the current
     * list as it is, with no message.
     */
    void handleOrderList(String body) {
        if (body == null) {
            MessageUtil.showToast(getActivity(), R.string.unknow_error);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int errCode = jsonObject.getInt("errCode");
                if (errCode == 0) {
                    List<MealOrder> orders = JsonUtil.parseList(
                            jsonObject.getString("data"), MealOrder.class);
                    // Replaces every row; an empty data array clears the list.
                    orderAdapter.setItems(orders);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showPayDialog(MealOrder order) {
        new AlertDialog.Builder(getActivity())
                .setTitle("支付")
                .setMessage("您确定付款吗??")
                .setPositiveButton(R.string.ok,
                        new MealPayConfirmListener(MealOrderListFragment.this, order))
                .setNegativeButton(R.string.cancel, null).show();

    }

    private void showCancelDialog(MealOrder order) {
        // The null listener on the negative button just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("取消订单")
                .setMessage("您确定取消订单并申请退款吗?")
                .setPositiveButton(R.string.ok,
                        new MealRefundConfirmListener(MealOrderListFragment.this, order))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Success only shows a toast and does not reload the list. Unparsable replies show data_error.
     */
    void handleCancelResult(String body) {

        try {
            JSONObject jsonObject = new JSONObject(body);
            // getInt throws JSONException when errCode is missing, so that case shows data_error.
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                MessageUtil.showToast(getActivity(), "取消订单成功");
            } else {
                String error = jsonObject.getString("errMsg");
                MessageUtil.showToast(getActivity(), error);
            }
        } catch (JSONException e) {
            MessageUtil.showToast(getActivity(), R.string.data_error);
        }
    }

    /**
     * The refund covers the whole price, turned into text by concatenation. The set meal id is
     * sent as the description.
     */
    void requestRefund(MealOrder order) {
        RefundApi api = new RefundApi();
        RefundOrder refundOrder = new RefundOrder();
        // Order type "1" here; the maintenance list sends "0".
        refundOrder.setOrderType("1");
        refundOrder.setOrderId(order.getOrderId());
        refundOrder.setRefundAmt(order.getPrice() + "");
        refundOrder.setRefundDesc(order.getSetMealId());
        // The dialog stays up and cannot be cancelled until MealRefundCallback dismisses it, on
        // either outcome.
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // The RefundOrder is sent as a JSON body.
        api.refundOrder(JsonUtil.toJson(refundOrder), new MealRefundCallback(
                MealOrderListFragment.this));
    }

    /**
     * The loading dialog stays up until PayCallback dismisses it.
     */
    void payOrder(MealOrder order) {
        // The user is read with no null check, so a stored user is a precondition of this call.
        User user = UserStorage.readUser(getActivity());
        MealOrderApi api = new MealOrderApi();
        loadingDialog.show();
        api.payMealOrderAmount(user.getUserId(), order.getOrderId(), new PayCallback(
                MealOrderListFragment.this));
    }

    /**
     * A nonzero status sends the order to PayDemoActivity with a fixed name, description and
     * orderType 3. Success without client payment opens OrderActivity with 3, the same value
     * MineFragment uses for the meal count.
     */
    void handlePayResult(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                // The fields of OrderResult are read directly, with no null checks.
                OrderResult orderResult = JsonUtil.fromJson(
                        jsonObject.getString("data"), OrderResult.class);
                if (orderResult.status == 0) {
                    // 不需要客户端继续支付
                    MessageUtil.showCenterToast(getActivity(), R.string.pay_success);
                    startActivity(OrderActivity.newIntent(getActivity(), 3));
                } else {
                    // The fixed name and description replace whatever came in data.
                    orderResult.productName = "套餐";
                    orderResult.productDesc = "套餐";
                    orderResult.orderType = 3;
                    startActivity(PayDemoActivity.newIntent(getActivity(),
                            orderResult));
                }

            } else {
                String error = jsonObject.getString("errMsg");
                MessageUtil.showToast(getActivity(), error);
            }
        } catch (JSONException e) {
            MessageUtil.showToast(getActivity(), R.string.data_error);
        }

    }

    /**
     * The item comes from the adapter, so its status decides which dialog opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // getItemAtPosition returns the adapter's MealOrder at the tapped row.
        MealOrder order = (MealOrder) parent.getItemAtPosition(position);
        if (order.getStatus() == 0) {
            showPayDialog(order);
        } else if (order.getStatus() == 1) {
            showCancelDialog(order);
        }
    }
}
