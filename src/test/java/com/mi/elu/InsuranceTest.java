/*
 * Fills the insurance quote form reached from the home shortcut. Province and city come from
 * picker screens started for a result, the purchase date from a date dialog, and the rest from
 * typed fields and company check boxes. The first test submits a full form for a logged-in user
 * and expects one more insOrders record in the stub store. The second walks the form's checks in
 * order, one refusal toast per missing or bad field, and ends at the login screen because no user
 * is stored.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.elu.activity.CompleteDocActivity;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The insurance quote from the home tab's shortcut. */
public class InsuranceTest extends AppTest {

    /**
     * Opens Beijing's home and follows the insurance shortcut to a started quote screen.
     */
    private static CompleteDocActivity openDoc() {
        MainActivity main = home("110100", "北京");
        main.findViewById(R.id.tv_car_insurance).performClick();
        return start(CompleteDocActivity.class, nextStarted(main));
    }

    /** Taps the row around the view, picks the named item on the screen it opens, hands it back. */
    private static void pick(CompleteDocActivity doc, int rowChild, String item) throws Exception {
        ((View) doc.findViewById(rowChild).getParent()).performClick();
        // The row starts its picker for a result, and the picker class is read from that request,
        // so one helper serves both the province and the city screens.
        ShadowActivity.IntentForResult request = shadowOf(doc).getNextStartedActivityForResult();
        Activity picker = start(Class.forName(request.intent.getComponent().getClassName())
                .asSubclass(Activity.class), request.intent);
        ListView list = picker.findViewById(R.id.lv_select);
        for (int i = 0; i < list.getCount(); i++) {
            // Picker rows are plain TextViews, so the label is read from a freshly built row view.
            if (item.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                list.performItemClick(null, i, 0);
            }
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the form, which then fills the row.
        shadowOf(doc).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static void setDate(CompleteDocActivity doc, int year) {
        ((View) doc.findViewById(R.id.tv_date_of_buy_car).getParent()).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, so 4 is May: year 2020 shows as 2020-05-01.
        dialog.updateDate(year, 4, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's date callback run before the caller reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void refused(Activity doc, String toast) {
        tap(doc, "提交");
        // The latest toast is read at once, with no waiting, so each refusal must come from a
        // check made during the tap itself.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteRequestIsStoredForTheUser() throws Exception {
        login();
        CompleteDocActivity doc = openDoc();
        View root = doc.getWindow().getDecorView();
        pick(doc, R.id.tv_province, "广东省");
        assertEquals("广东省", text(root, R.id.tv_province));
        pick(doc, R.id.tv_city, "深圳");
        assertEquals("深圳", text(root, R.id.tv_city));
        setDate(doc, 2020);
        assertEquals("2020-05-01", text(root, R.id.tv_date_of_buy_car));
        type(doc, R.id.et_car_num, "粤B12345");
        type(doc, R.id.et_car_price, "150000");
        type(doc, R.id.et_car_owner, "张三");
        type(doc, R.id.et_phone_num, "13800000001");
        ((CheckBox) doc.findViewById(R.id.ck_ping_an)).setChecked(true);
        int before;
        synchronized (server.store()) {
            before = server.store().count("insOrders");
        }
        tap(doc, "提交");
        waitForToast("您的信息已提交,我们会尽快与您沟通,请保持电话畅通");
        assertTrue(doc.isFinishing());
        synchronized (server.store()) {
            assertEquals(before + 1, server.store().count("insOrders"));
        }
    }

    @Test
    public void eachEmptyFieldIsRefusedAndNoUserLogsInFirst() {
        CompleteDocActivity doc = openDoc();
        ((View) doc.findViewById(R.id.tv_city).getParent()).performClick();
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        refused(doc, "请选择车辆所在地区");
        ((TextView) doc.findViewById(R.id.tv_city)).setText("深圳");
        refused(doc, "请输入车牌号");
        ((CheckBox) doc.findViewById(R.id.ck_register)).setChecked(true);
        refused(doc, "请选择购车日期");
        // A date in next year lies after today and is refused; 2020 then passes.
        setDate(doc, Calendar.getInstance().get(Calendar.YEAR) + 1);
        refused(doc, "购车日期大于当前日期");
        setDate(doc, 2020);
        refused(doc, "请输入购车价格");
        type(doc, R.id.et_car_price, "150000");
        refused(doc, "请输入车主姓名");
        type(doc, R.id.et_car_owner, "张三");
        refused(doc, "请输入手机号码");
        type(doc, R.id.et_phone_num, "1380000");
        refused(doc, "请输入11位手机号码");
        type(doc, R.id.et_phone_num, "13800000001");
        refused(doc, "请选择保险公司");
        ((CheckBox) doc.findViewById(R.id.ck_other)).setChecked(true);
        tap(doc, "提交");
        Intent login = nextStarted(doc);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With no stored user, the valid form goes to the login screen and leaves the latest
        // dialog hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
