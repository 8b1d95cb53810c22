/*
 * Follows the car document list to one check report and compares what the report screen shows with
 * the server's report. Text fields are compared first. Then eight item checkboxes and ten system
 * marks are read back as one string of flags. A second test opens the report of an order that has
 * none and expects the server's message as a toast.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.mi.elu.activity.CheckReportActivity;
import com.mi.elu.activity.LovelyCarDocActivity;

import org.junit.Test;

/**
 * The user's check reports and one report's items.
 */
public class ReportTest extends AppTest {

    @Test
    public void carDocListsReportsAndATapShowsTheReport() {
        login();
        LovelyCarDocActivity doc = start(LovelyCarDocActivity.class, LovelyCarDocActivity.createIntent(context()));
        ListView list = doc.findViewById(R.id.lv_select);
        // Rows arrive asynchronously; the first row carries the order id of the report that is
        // opened next.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("M20250301093000001", text(list.getChildAt(0), R.id.tv_car_desc));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = nextStarted(doc);
        assertEquals(CheckReportActivity.class.getName(), intent.getComponent().getClassName());

        CheckReportActivity report = start(CheckReportActivity.class, intent);
        View root = report.getWindow().getDecorView();
        // The wait on the car type stands for the report having loaded; the other fields are
        // asserted straight after it.
        waitFor(() -> text(root, R.id.tv_car_type).length() > 0);
        assertEquals("大众 速腾 1.6L 自动舒适型", text(root, R.id.tv_car_type));
        assertEquals("预约保养", text(root, R.id.tv_service_type));
        assertEquals("左前轮胎磨损较重", text(root, R.id.tv_problem_desc));
        // carGoods "11011101", systemCheck "1111011111"
        int[] goods = {R.id.ck_wp1, R.id.ck_wp2, R.id.ck_wp3, R.id.ck_wp4, R.id.ck_wp5, R.id.ck_wp6, R.id.ck_wp7, R.id.ck_wp8};
        StringBuilder shown = new StringBuilder();
        for (int id : goods) {
            // Each checkbox adds '1' if checked and '0' if not, in view order, so the string lines
            // up character by character with carGoods; for example the third box must read 0
            // because carGoods has 0 in third place.
            shown.append(((CheckedTextView) root.findViewById(id)).isChecked() ? '1' : '0');
        }
        shown.append(' ');
        // The ten system views show a check as selected rather than checked, so isSelected is read
        // for systemCheck.
        int[] systems = {R.id.iv_sys_check1, R.id.iv_sys_check2, R.id.iv_sys_check3, R.id.iv_sys_check4, R.id.iv_sys_check5,
                R.id.iv_sys_check6, R.id.iv_sys_check7, R.id.iv_sys_check8, R.id.iv_sys_check9, R.id.iv_sys_check10};
        for (int id : systems) {
            shown.append(root.findViewById(id).isSelected() ? '1' : '0');
        }
        // The space separates the goods part from the system part, so one comparison covers both.
        assertEquals("11011101 1111011111", shown.toString());
    }

    @Test
    public void anOrderWithoutReportShowsTheServersAnswer() {
        // No login here; the server's answer for "M0" is shown as a toast.
        start(CheckReportActivity.class, CheckReportActivity.newIntent(context(), "M0"));
        waitForToast("该订单暂无检测报告");
    }
}
