/*
 * Shows repair offers as rows with merchant name, city, fee breakdown, completion time and total,
 * and runs the payment flow for them. Tapping a row's pay view goes through PayClickListener to
 * showPayConfirm. Confirming goes through PayConfirmListener to submitPayment, which shows a
 * progress dialog and posts the offer as JSON with a DialogCallback built from this adapter and
 * that dialog. handlePayResponse parses a response body: on success it either opens the orders
 * screen or opens a payment screen for the returned order, and on error it shows the server's
 * message.
 */
package com.mi.elu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.PayDemoActivity;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.api.OrderApi;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.RepairOrderOffer;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairOfferAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;

    /**
     * Used for resources, dialogs, toasts and startActivity calls; showing an AlertDialog needs a
     * context with a window, such as an Activity.
     */
    Context context;

    public RepairOfferAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * The cancel button has no listener, so it only dismisses the dialog; only the positive button
     * leads on to submitPayment.
     */
    public void showPayConfirm(RepairOrderOffer repairOrderOffer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("支付").setMessage("您确定付款吗??");
        builder.setPositiveButton(R.string.ok, new PayConfirmListener(this, repairOrderOffer));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Expects a JSON object with an int errCode. A value of 0 means data holds the OrderResult as
     * JSON, and any other value means errMsg holds text to show. A malformed body or a missing key
     * raises JSONException, which is only printed, so no toast or screen follows.
     */
    void handlePayResponse(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                String orderResultJson = jsonObject.getString("data");
                OrderResult orderResult = JsonUtil.fromJson(orderResultJson, OrderResult.class);
                // A status of 0 shows the success toast and opens the repair orders. Any other
                // status fills in the product fields and order type 2, then opens PayDemoActivity.
                if (orderResult.status == 0) {
                    MessageUtil.showToast(context, R.string.pay_success);
                    Intent intent = OrderActivity.newIntent(context, 2);
                    context.startActivity(intent);
                } else {
                    orderResult.productName = "车辆维修";
                    orderResult.productDesc = "车辆维修";
                    orderResult.orderType = 2;
                    Intent intent = PayDemoActivity.newIntent(context, orderResult);
                    context.startActivity(intent);
                }
            } else {
                MessageUtil.showToast(context, jsonObject.getString("errMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is made non-cancelable and shown before the request starts, then handed
     * to the DialogCallback along with this adapter.
     */
    void submitPayment(RepairOrderOffer repairOrderOffer) {
        // readUser's result is used without a null check, so a user must be stored before a
        // payment is submitted.
        User user = UserStorage.readUser(context);
        OrderApi orderApi = new OrderApi();
        ProgressDialog dialog = new ProgressDialog(context, context.getResources().getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        // The whole offer is serialized with JsonUtil and sent as the payload, together with the
        // stored user's id.
        orderApi.payRepairOrderAmount(user.getUserId(), JsonUtil.toJson(repairOrderOffer), new DialogCallback(this, dialog));
    }

    @Override
    public View getItemView(int position, View convertView) {
        RepairOrderOffer repairOrderOffer = (RepairOrderOffer) items.get(position);

        RepairOfferViewHolder holder;
        if (convertView == null) {
            holder = new RepairOfferViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_repair_offer_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_fac_name);
            holder.cityView = (TextView) convertView.findViewById(R.id.tv_fac_address);
            holder.repairAmtView = (TextView) convertView.findViewById(R.id.tv_repair_amt);
            holder.trailerAmtView = (TextView) convertView.findViewById(R.id.tv_trailer_amt);
            holder.expendView = (TextView) convertView.findViewById(R.id.tv_expend);
            holder.totalAmtView = (TextView) convertView.findViewById(R.id.tv_total_amt);
            holder.payView = (TextView) convertView.findViewById(R.id.tv_pay);
            convertView.setTag(holder);
        } else {
            holder = (RepairOfferViewHolder) convertView.getTag();
        }
        holder.nameView.setText(repairOrderOffer.getMerchentName());
        holder.cityView.setText(repairOrderOffer.getMerchantCity());
        holder.repairAmtView.setText("维修费: " + repairOrderOffer.getRepairAmt());
        holder.trailerAmtView.setText("拖车费: " + repairOrderOffer.getTrailerAmt());
        // Completion time joins days and hours; for example, expendDays 2 and expendHours 5 print
        // 2, the day unit, 5, then the hour unit.
        holder.expendView.setText("完工周期: " + repairOrderOffer.getExpendDays() + "天" + repairOrderOffer.getExpendHours() + "时");
        holder.totalAmtView.setText("总金额: " + repairOrderOffer.getAmt());
        // Each bind sets a new listener, which replaces the one left by the offer a recycled row
        // showed before, so a tap acts on the offer currently displayed.
        holder.payView.setOnClickListener(new PayClickListener(this, repairOrderOffer));
        return convertView;
    }
}
