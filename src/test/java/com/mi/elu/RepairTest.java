package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.RepairActivity;
import com.mi.elu.util.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The repair request from the home tab's shortcut. */
public class RepairTest extends AppTest {

    /** Clicks the button that shows this text. */
    static void clickText(Activity activity, String label) {
        find(activity.getWindow().getDecorView(), label).performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RepairActivity openRepair() {
        PrefUtils.putBoolean(context(), "is_first", false);
        chooseCity("440300", "深圳");
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(context()));
        main.findViewById(R.id.tv_fix).performClick();
        RepairActivity repair = start(RepairActivity.class, nextStarted(main));
        ListView insurers = repair.findViewById(R.id.lv_insurance);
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
        choose(repair, 1);
        assertEquals("中国平安财产保险", text(repair.getWindow().getDecorView(), R.id.tv_insurance));
        ((EditText) repair.findViewById(R.id.et_damage_desc)).setText("前保险杠刮花");
        ((EditText) repair.findViewById(R.id.et_damage_money)).setText("1200");
        clickText(repair, "提交");
        waitForToast("提交成功，请等待商家报价");
        assertTrue(repair.isFinishing());

        JsonObject order;
        synchronized (server.store()) {
            JsonElement newest = server.store().orders("R", "1").get(0);
            order = newest.getAsJsonObject();
        }
        assertEquals("前保险杠刮花", order.get("damageDesc").getAsString());
        assertEquals("1200", order.get("damageMoney").getAsString());
        assertEquals("平安", order.get("insuranceCom").getAsString());
        assertEquals("深圳", order.get("city").getAsString());
    }

    @Test
    public void noInsurerIsRefusedAndNoUserLogsInFirst() {
        RepairActivity repair = openRepair();
        ((EditText) repair.findViewById(R.id.et_damage_desc)).setText("左后门凹陷");
        clickText(repair, "提交");
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());
        choose(repair, 0);
        clickText(repair, "提交");
        assertEquals(LoginActivity.class.getName(), nextStarted(repair).getComponent().getClassName());
    }
}
