/*
 * Submits a repair request from the 深圳 home's repair shortcut. openRepair opens the screen and
 * waits for the three insurers to load, and choose picks one of them by position. The first test
 * checks what reaches the server's store for user 1. The second checks that a submit without an
 * insurer is refused, and that with no user logged in a submit leads to login.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.RepairActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The repair request from the home tab's shortcut. */
public class RepairTest extends AppTest {

    private static RepairActivity openRepair() {
        MainActivity main = home("440300", "深圳");
        main.findViewById(R.id.tv_fix).performClick();
        RepairActivity repair = start(RepairActivity.class, nextStarted(main));
        ListView insurers = repair.findViewById(R.id.lv_insurance);
        // Insurers load asynchronously; choosing before all three rows exist would click a missing
        // child.
        waitFor(() -> insurers.getCount() == 3);
        return repair;
    }

    private static void choose(RepairActivity repair, int position) {
        ListView insurers = repair.findViewById(R.id.lv_insurance);
        insurers.performItemClick(insurers.getChildAt(position), position, 0);
    }

    @Test
    public void repairRequestIsStoredForTheUser() {
        login();
        RepairActivity repair = openRepair();
        choose(repair, 2);
        // Position 2 shows the insurer's full name, while the stored insuranceCom below is the
        // short 平安, so the screen and the request carry different forms of the same insurer.
        assertEquals("中国平安财产保险", text(repair.getWindow().getDecorView(), R.id.tv_insurance));
        type(repair, R.id.et_damage_desc, "前保险杠刮花");
        type(repair, R.id.et_damage_money, "1200");
        tap(repair, "提交");
        waitForToast("提交成功，请等待商家报价");
        assertTrue(repair.isFinishing());

        JsonObject order;
        synchronized (server.store()) {
            // The first element is user 1's newest repair order.
            JsonElement newest = server.store().orders("R", "1").get(0);
            order = newest.getAsJsonObject();
        }
        assertEquals("前保险杠刮花", order.get("damageDesc").getAsString());
        assertEquals("1200", order.get("damageMoney").getAsString());
        assertEquals("平安", order.get("insuranceCom").getAsString());
        // The stored city is the one passed to home, not a value typed on this screen.
        assertEquals("深圳", order.get("city").getAsString());
    }

    @Test
    public void noInsurerIsRefusedAndNoUserLogsInFirst() {
        RepairActivity repair = openRepair();
        type(repair, R.id.et_damage_desc, "左后门凹陷");
        tap(repair, "提交");
        // The insurer check comes before the login check: with no user, the missing insurer is
        // still reported first.
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
        choose(repair, 0);
        tap(repair, "提交");
        // Once an insurer is chosen, the missing user sends the submit to login instead.
        assertEquals(LoginActivity.class.getName(), nextStarted(repair).getComponent().getClassName());
    }
}
