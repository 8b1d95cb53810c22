/*
 * Shows the stored user's repair orders in a ListView and reloads them on pull. onViewCreated
 * builds the adapter, turns the spinner on and calls onRefresh; onRefresh sends queryRepairOrders
 * with the user's id, and RepairListCallback stops the spinner and passes the body to showOrders,
 * which parses it into the adapter.
 */
package com.mi.elu.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mi.elu.R;
import com.mi.elu.adapter.RepairOrderAdapter;
import com.mi.elu.api.OrderApi;
import com.mi.elu.entity.RepairOrder;
import com.mi.elu.entity.User;
import com.mi.elu.fragment.base.BaseFragment;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists repair orders with pull-to-refresh; the adapter fetches each open order's offer count.
 */
public class RepairOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-visible and reached by RepairListCallback, which turns the spinner off on both
     * outcomes.
     */
    SwipeRefreshLayout refreshLayout;
    private RepairOrderAdapter orderAdapter;

    public static RepairOrderListFragment newInstance() {
        return new RepairOrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Created before the first onRefresh, so showOrders always finds an adapter.
        orderAdapter = new RepairOrderAdapter(getActivity());
        ((ListView) view.findViewById(R.id.lv_order)).setAdapter(orderAdapter);
        // Set by hand because calling onRefresh directly does not show the spinner the way a
        // user's pull does.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        User user = UserStorage.readUser(getActivity());
        // With no stored user nothing is sent, and no callback runs to turn the spinner off.
        if (user != null) {
            new OrderApi().queryRepairOrders(user.getUserId(), new RepairListCallback());
        }
    }

    void showOrders(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            // errCode 0 replaces the adapter's items with the list under data, read as a JSON
            // string and parsed by JsonUtil.parseList; any other code toasts errMsg and keeps the
            // old rows.
            if (jo.getInt("errCode") == 0) {
                List<RepairOrder> orders = JsonUtil.parseList(jo.getString("data"), RepairOrder.class);
                orderAdapter.setItems(orders);
            } else {
                MessageUtil.showToast(getActivity(), jo.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(getActivity(), R.string.data_error);
        }
    }

    class RepairListCallback implements HttpCallback {
        @Override
        public void onSuccess(String data) {
            refreshLayout.setRefreshing(false);
            showOrders(data);
        }

        @Override
        public void onFailure(IOException exception) {
            refreshLayout.setRefreshing(false);
            MessageUtil.showToast(getActivity(), R.string.net_error);
        }
    }
}
