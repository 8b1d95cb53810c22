/*
 * Holds the eight TextViews of one message row; MsgAdapter looks them up once when it inflates the
 * row and reuses them afterwards.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class MsgViewHolder {

    final MsgAdapter adapter;

    MsgViewHolder(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    TextView minute;

    TextView day;

    TextView title;

    TextView notifyMessage;

    TextView orderNo;

    TextView orderDate;

    TextView orderType;

    TextView price;

}
