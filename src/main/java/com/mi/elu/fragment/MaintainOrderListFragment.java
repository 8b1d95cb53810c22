/*
 * Shows the stored user's maintenance orders and lets the user pay for or cancel them.
 * onViewCreated sets up the views and then posts the first refresh; pull-to-refresh also goes to
 * loadOrders, which sends the query with an OrderListCallback, and showOrders handles the list
 * body. A tap on status 0 opens the pay dialog; its confirm listener gets the order, payOrder
 * sends the request, and handlePayResult handles the reply. A tap on status 1 opens the cancel
 * dialog, requestRefund sends the refund, and handleCancelResult reports it. The fields the
 * callbacks use are package-private, so classes given this fragment can reach them.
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
import com.mi.elu.adapter.MaintainOrderAdapter;
import com.mi.elu.api.MaintainOrderApi;
import com.mi.elu.api.RefundApi;
import com.mi.elu.entity.MaintainOrder;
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
 * Lists maintenance orders with pull-to-refresh. Tapping an unpaid order offers payment, and
 * tapping status 1 offers cancel-and-refund.
 */
public class MaintainOrderListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Package-private so classes given this fragment can start and stop its spinner.
     */
    SwipeRefreshLayout refreshLayout;
    private ListView orderListView;
    /**
     * showOrders replaces all of its rows at once.
     */
    private MaintainOrderAdapter orderAdapter;
    /**
     * Shared by the refund and pay flows; each result callback dismisses it.
     */
    ProgressDialog progressDialog;

    public static MaintainOrderListFragment newInstance() {
        return new MaintainOrderListFragment();
    }

    private void startRefresh() {
        // Posted to the view's queue so the refresh indicator is set from the message loop, not
        // during view creation.
        refreshLayout.post(new OrderRefreshRunnable(this));
    }

    /**
     * With no stored user no request is sent, so the refresh indicator is cleared here.
     */
    final void loadOrders() {
        User user = UserStorage.readUser(getActivity());
        if (user != null) {
            new MaintainOrderApi().queryMaintainOrders(user.getUserId(),
                    new OrderListCallback(this));
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void initViews(View view) {
        // The same dialog, with this cancel text, is also shown by payOrder.
        progressDialog = new ProgressDialog(getActivity(), "取消订单中...");
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeRefreshLayout);
        // The colours the refresh indicator cycles through.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A swipe calls onRefresh, which calls loadOrders.
        refreshLayout.setOnRefreshListener(this);
        orderListView = (ListView) view.findViewById(R.id.lv_order);
        orderAdapter = new MaintainOrderAdapter(getActivity());
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(this);
    }

    /**
     * A null body shows the generic error. A non-zero errCode shows the server's errMsg, and a
     * malformed body shows data_error.
     */
    void showOrders(String content) {
        if (content == null) {
            MessageUtil.showToast(getActivity(), R.string.unknow_error);
        } else {
            try {
                JSONObject jo = new JSONObject(content);
                // getInt throws JSONException when errCode is missing, so that case shows
                // data_error.
                int errorCode = jo.getInt("errCode");
                if (errorCode == 0) {
                    String resultStr = jo.getString("data");
                    List<MaintainOrder> orders = JsonUtil.parseList(resultStr,
                            MaintainOrder.class);
                    // Replaces the adapter's items with the newly parsed list.
                    orderAdapter.setItems(orders);
                } else {
                    MessageUtil.showToast(getActivity(),
                            jo.getString("errMsg"));
                }
            } catch (JSONException e) {
                MessageUtil.showToast(getActivity(), R.string.data_error);
            }
        }
    }

    private void showCancelDialog(MaintainOrder order) {
        // The null listener on the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("取消订单").setMessage("您确定取消订单并申请退款吗?")
                .setPositiveButton(R.string.ok, new RefundConfirmListener(this,order))
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Only reports the outcome; the order list is not reloaded here.
     */
    void handleCancelResult(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            int errorCode = jo.getInt("errCode");
            if (errorCode == 0) {
                MessageUtil.showToast(getActivity(), "取消订单成功");
            } else {
                MessageUtil.showToast(getActivity(),
                        jo.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(getActivity(), R.string.data_error);
        }
    }

    void requestRefund(MaintainOrder order) {
        RefundApi refundApi = new RefundApi();
        RefundOrder refundOrder = new RefundOrder();
        // The refund requests the order's full sumBal.
        refundOrder.setOrderType("0");
        refundOrder.setOrderId(order.getOrderId());
        // sumBal is passed on as the refund amount unchanged.
        refundOrder.setRefundAmt(order.getSumBal());
        refundOrder.setRefundDesc("预约保养退款");
        progressDialog.show();
        // Made non-cancelable only for refunds; the pay flow leaves the dialog's default.
        progressDialog.setCancelable(false);
        // The RefundOrder is sent as a JSON body; RefundResultCallback gets this fragment.
        refundApi.refundOrder(JsonUtil.toJson(refundOrder),
                new RefundResultCallback(this));
    }

    void handlePayResult(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            int errCode = jo.getInt("errCode");
            if (errCode == 0) {
                String data = jo.getString("data");
                // The fields of OrderResult are read directly, with no null checks.
                OrderResult order = JsonUtil.fromJson(
                        data, OrderResult.class);
                // Status 0 means already paid, which jumps to the order screen. Any other status
                // goes to payment with fixed product text and orderType 1.
                if (order.status == 0) {
                    MessageUtil.showCenterToast(getActivity(), R.string.pay_success);
                    // OrderActivity opens with 1 here; the meal list passes 3.
                    startActivity(OrderActivity.newIntent(getActivity(), 1));
                } else {
                    order.productName = "预约保养";
                    order.productDesc = "预约保养";
                    // The fixed name and description replace whatever came in data.
                    order.orderType = 1;
                    startActivity(PayDemoActivity.newIntent(getActivity(), order));
                }
            } else {
                MessageUtil.showToast(getActivity(),
                        jo.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(getActivity(), R.string.data_error);
        }
    }

    void payOrder(MaintainOrder order) {
        // Called only from the pay dialog, which is reached from the list shown for a stored user.
        User user = UserStorage.readUser(getActivity());
        MaintainOrderApi api = new MaintainOrderApi();
        progressDialog.show();
        // The user is read with no null check, so a stored user is a precondition of this call.
        api.payMaintainOrderAmount(user.getUserId(), order.getOrderId(),
                new PayResultCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must come after initViews, which assigns refreshLayout.
        startRefresh();
    }

    public void showPayDialog(MaintainOrder order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("支付").setMessage("您确定付款吗??")
                .setPositiveButton(R.string.ok, new PayConfirmListener(this,order))
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The item comes from the adapter's current list, so its status decides the dialog.
        MaintainOrder order = (MaintainOrder) parent
                .getItemAtPosition(position);
        // Statuses other than 0 and 1 are ignored on tap.
        if (order.getStatus() == 0) {
            showPayDialog(order);
        } else if (order.getStatus() == 1) {
            showCancelDialog(order);
        }
    }
}
