/*
 * A type number picks the fragment placed in fl_order and the tab painted orange. The number comes
 * from extra_type, which is 1 if absent, or from a tap. TAB_IDS is ordered so that index i stands
 * for type i + 1, and that mapping links onTabClick and showTab.
 */
package com.mi.elu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.fragment.MaintainOrderListFragment;
import com.mi.elu.fragment.MealOrderListFragment;
import com.mi.elu.fragment.RepairOrderListFragment;

/**
 * The user's orders in three tabs: 1 maintain, 2 repair, 3 meal. The tab of the given type shows
 * first.
 */
public class OrderActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tv_tab_maintain, R.id.tv_tab_repair, R.id.tv_tab_meal};

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("extra_type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitleText("我的订单");
        showTab(getIntent().getIntExtra("extra_type", 1));
    }

    private void showTab(int type) {
        Fragment fragment;
        if (type == 2) {
            fragment = RepairOrderListFragment.newInstance();
        } else if (type == 3) {
            fragment = MealOrderListFragment.newInstance();
        } else {
            // Any type other than 2 or 3, including 1 or an unknown value, falls back to the
            // maintain list.
            fragment = MaintainOrderListFragment.newInstance();
        }
        getFragmentManager().beginTransaction().replace(R.id.fl_order, fragment).commit();
        // Example: type 3 colors TAB_IDS[2], which is tv_tab_meal. An unknown type such as 0
        // colors no tab, even though the maintain list shows.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == type - 1 ? Color.rgb(0xFF, 0x88, 0x00) : Color.DKGRAY);
        }
    }

    public void onTabClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i + 1);
            }
        }
    }
}
