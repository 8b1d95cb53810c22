/*
 * Checks the home tab for Beijing against the stub server. The banner pager moves one page per
 * auto-scroll step with its indicator dot following, and an empty banner list leaves the pager
 * without an adapter. Each shortcut either asks for a login or opens its screen, and rescue dials
 * only after its dialog is confirmed. The no-banner test empties the store's banners and restores
 * them in a finally block, so the store holds them again whatever the outcome.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.mi.elu.activity.CompleteDocActivity;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MaintainActivity;
import com.mi.elu.activity.MsgBoxActivity;
import com.mi.elu.activity.RepairActivity;
import com.mi.elu.widget.AutoScrollViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {

    /**
     * Returns the index of the first selected dot, or -1 when none is selected, which then fails
     * any comparison with a real position.
     */
    private static int selectedDot(ViewGroup indicator) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void bannersScrollWithTheirIndicator() {
        MainActivity main = home("110100", "北京");
        AutoScrollViewPager pager = main.findViewById(R.id.vp_ad);
        ViewGroup indicator = main.findViewById(R.id.pageIndicator);
        waitFor(() -> pager.getAdapter() != null);
        // There are three dots for the store's three banners; the pager position may run past 2,
        // so the dot is compared with the position modulo 3.
        assertEquals(3, indicator.getChildCount());
        int first = pager.getCurrentItem();
        assertEquals(first % 3, selectedDot(indicator));
        // Advancing the main looper by 2000 ms yields exactly one auto-scroll step: a start at
        // item 4 becomes 5, and the dot moves from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals((first + 1) % 3, selectedDot(indicator));
    }

    @Test
    public void noBannersLeaveThePagerEmpty() {
        JsonArray banners;
        synchronized (server.store()) {
            // A deep copy keeps the banners after the list inside the store is cleared.
            banners = server.store().banners().deepCopy();
            server.store().banners().asList().clear();
        }
        try {
            MainActivity main = home("110100", "北京");
            ListView meals = main.findViewById(R.id.lv_meal);
            waitFor(() -> meals.getCount() == 2); // asked after the banners
            assertNull(((AutoScrollViewPager) main.findViewById(R.id.vp_ad)).getAdapter());
        } finally {
            synchronized (server.store()) {
                server.store().banners().addAll(banners);
            }
        }
    }

    @Test
    public void shortcutsAskALoginWhereNeededAndRescueDialsAfterConfirming() {
        MainActivity main = home("110100", "北京");
        main.findViewById(R.id.tv_maintain).performClick();
        started(main, LoginActivity.class);
        main.findViewById(R.id.iv_msg_box).performClick();
        started(main, LoginActivity.class);
        main.findViewById(R.id.tv_fix).performClick();
        started(main, RepairActivity.class);
        main.findViewById(R.id.tv_car_insurance).performClick();
        started(main, CompleteDocActivity.class);
        // Before login, the maintenance and message shortcuts lead to the login screen while
        // repair and insurance open directly; after login, the first two open their own screens.
        login();
        main.findViewById(R.id.tv_maintain).performClick();
        started(main, MaintainActivity.class);
        main.findViewById(R.id.iv_msg_box).performClick();
        started(main, MsgBoxActivity.class);

        main.findViewById(R.id.tv_rescue).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打4000000000吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
