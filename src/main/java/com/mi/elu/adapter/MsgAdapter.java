/*
 * Renders Msg entries as notification rows, and the message type decides where the data comes
 * from. Type 1 reads a MessageBox and fills all eight fields. Type 2 reads a RepairOrderOffer and
 * clears the date, type and price fields. Both cases parse a yyyyMMddHHmmss timestamp into a
 * Calendar and show it as a 12-hour time plus a month-and-day label. Row views are inflated once,
 * and their TextViews are cached in a MsgViewHolder kept as the view's tag.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.MessageBox;
import com.mi.elu.entity.Msg;
import com.mi.elu.entity.RepairOrderOffer;
import com.mi.elu.util.DateUtil;

import java.util.Calendar;

public class MsgAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;
    private Context context;

    public MsgAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView) {

        MsgViewHolder holder;
        // Every row uses the same layout whatever its type, so any recycled view can be reused for
        // either message type.
        if (convertView == null) {
            holder = new MsgViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_msg_make_order_success_item, null);
            holder.minute = (TextView) convertView.findViewById(R.id.tv_min);
            holder.day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.notifyMessage = (TextView) convertView.findViewById(R.id.tv_notify_msg);
            holder.orderDate = (TextView) convertView.findViewById(R.id.tv_ordder_date);
            holder.orderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.orderType = (TextView) convertView.findViewById(R.id.tv_order_type);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }

        Msg msg = (Msg) items.get(position);
        // A new Calendar is made for each row and set from the parsed timestamp in each case; its
        // fields are then read in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        // Types other than 1 and 2 match no case and leave the holder untouched, so a reused row
        // keeps the text of the message it showed before.
        switch (msg.getType()) {
            case 1:
                MessageBox messageBox = msg.getMessageBox();
                calendar.setTimeInMillis(DateUtil.parseTime(messageBox.getFinsh_time(), "yyyyMMddHHmmss"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Makes a 12-hour clock label. For example, 15:05 becomes "03:05 PM", 12:30
                // becomes "12:30 PM" and 00:30 becomes "12:30 AM".
                String minute = String.format("%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, calendar.get(Calendar.MINUTE), hour >= 12 ? "PM" : "AM");
                holder.minute.setText(minute);
                String title = "完工确认通知";
                holder.title.setText(title);
                // Calendar.MONTH counts from 0, so the +1 turns March, stored as 2, into 3 for the
                // label.
                String day = String.format("%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                holder.day.setText(day);

                holder.notifyMessage.setText(context.getResources().getString(R.string.complete_order_notify_msg));

                String orderId = "订单编号: " + messageBox.getOrder_id();
                holder.orderNo.setText(orderId);

                String orderTime = "预约时间: " + DateUtil.reformatTime(messageBox.getMaintain_time(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
                holder.orderDate.setText(orderTime);

                // order_type indexes the msgOrderType array directly and must be within its
                // bounds.
                String orderType = "类型: " + context.getResources().getStringArray(R.array.msgOrderType)[messageBox.getOrder_type()];
                holder.orderType.setText(orderType);

                String totalPrice = "总金额: " + messageBox.getOrder_amt();
                holder.price.setText(totalPrice);
                break;
            case 2:
                RepairOrderOffer repairOrderOffer = msg.getRepairOrderOffer();
                calendar.setTimeInMillis(DateUtil.parseTime(repairOrderOffer.getMerchantOfferTime(), "yyyyMMddHHmmss"));
                int offerHour = calendar.get(Calendar.HOUR_OF_DAY);
                // Same 12-hour conversion as in type 1; for example, 13:07 gives "01:07 PM".
                String offerMinute = String.format("%02d:%02d %s", offerHour % 12 == 0 ? 12 : offerHour % 12, calendar.get(Calendar.MINUTE), offerHour >= 12 ? "PM" : "AM");
                holder.minute.setText(offerMinute);

                String offerTitle = "完工确认通知";
                holder.title.setText(offerTitle);

                String offerDay = String.format("%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                holder.day.setText(offerDay);

                holder.notifyMessage.setText(context.getResources().getString(R.string.order_offer_notify_msg));


                // The order ID is set as it is, without the label prefix used for type 1.
                holder.orderNo.setText(repairOrderOffer.getOrderID());

                // Fields that an offer has no value for are set to empty text, so a row recycled
                // from a type 1 message doesn't keep its old date, type and price.
                holder.orderDate.setText("");

                holder.orderType.setText("");

                holder.price.setText("");
                break;
        }


        return convertView;
    }
}
