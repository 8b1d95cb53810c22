/*
 * Drives the maintenance booking against the stub server and checks its totals, refusals and
 * outcomes. Static helpers store a city with its province, open the booking, read its total, wait
 * for parts and fee, pick rows on screens started for a result, and set the time through the date
 * dialog and then the time dialog. Another helper fills and submits a whole booking, and
 * GarageTest reuses several of them. Beijing's 80 fee is waived while parts are included and
 * charged alone when only the fee is booked. Balances and user cars are set in the shared store,
 * under its monitor, before screens load.
 */
package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mi.elu.activity.FilterActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MaintainActivity;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.activity.PayDemoActivity;
import com.mi.elu.activity.SelectBrandActivity;
import com.mi.elu.activity.SelectFacActivity;
import com.mi.elu.entity.City;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.Province;
import com.mi.elu.entity.User;
import com.mi.elu.entity.UserCar;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.PrefUtils;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The maintenance booking against the stub server: user 1's car c101 (4.5 -> 1x4L + 1x1L) gets
 * 壳牌 4L 238, 壳牌 1L 68, 曼牌机滤 45 and 曼牌空滤 68 first; Beijing's service fee is 80.
 */
public class MaintainTest extends AppTest {

    /** A city as the city screen stores it, with its province. */
    static void chooseCity(String id, String name, String provinceName) {
        // Builds the city through AppTest's two-argument chooseCity, then stores it again with a
        // province attached, so CityStorage holds both.
        City city = chooseCity(id, name);
        Province province = new Province();
        province.setName(provinceName);
        city.setProvince(province);
        CityStorage.writeCity(context(), city);
    }

    static MaintainActivity startMaintain() {
        return start(MaintainActivity.class, MaintainActivity.newIntent(context()));
    }

    static String total(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.tv_total_fee);
    }

    /** Waits for the parts' total and Beijing's fee (80, waived for parts). */
    static void waitLoaded(MaintainActivity m, String total) {
        // Both the parts total and the fee line must match, since the two may load at different
        // times; the fee line carries (免) while parts are booked.
        waitFor(() -> total.equals(total(m)) && "￥80.0(免)".equals(text(m.getWindow().getDecorView(), R.id.tv_service_fee)));
    }

    /** Clicks the row that holds the view, as its android:onClick does. */
    static void clickRow(Activity a, int id) {
        ((View) a.findViewById(id).getParent()).performClick();
    }

    static String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Opens the screen that the owner started for a result, taps a row, hands the answer back. */
    static int pick(Activity owner, Class<? extends Activity> screen, int listId, int position) {
        // The intent the owner started is used both to start the picker and as the request that
        // the result answers.
        Intent request = started(owner, screen);
        Activity picker = start(screen, request);
        ListView list = picker.findViewById(listId);
        // Waits until the list has a row at the position, since picker lists may fill after the
        // screen starts.
        waitFor(() -> list.getCount() > position);
        list.performItemClick(null, position, 0);
        shadowOf(owner).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returns the row count so a caller can check how many choices the picker offered, for
        // example 3 4L oils for c101.
        return list.getCount();
    }

    /** Picks the booking time through the date and the time dialog. */
    static void bookTime(MaintainActivity m, Calendar when) {
        clickRow(m, R.id.tv_book_time);
        // The date dialog opens first; confirming it and idling the looper opens the time dialog,
        // which then becomes the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Calendar daysFromNow(int days) {
        // Uses the current clock, so -1 gives a time in the past and 1 a time in the future for
        // the booking checks.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, days);
        return when;
    }

    /** Factory, tomorrow at 9:05, contact and phone, then "book". */
    static void book(MaintainActivity m) {
        clickRow(m, R.id.tv_book_com);
        pick(m, SelectFacActivity.class, R.id.lv_select, 0);
        // Row 0 of Beijing's factory list is 北京朝阳汽修中心, with id f101 as the stored order shows.
        assertEquals("北京朝阳汽修中心", text(m.getWindow().getDecorView(), R.id.tv_book_com));
        Calendar when = daysFromNow(1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 5);
        bookTime(m, when);
        // Only the time part is checked, since the date part depends on today.
        assertTrue(text(m.getWindow().getDecorView(), R.id.tv_book_time).endsWith(" 09:05"));
        type(m, R.id.et_book_people, "张三");
        type(m, R.id.et_phone_num, "13800000001");
        tap(m, "提交订单");
    }

    @Test
    public void bookFromHomePaidFromBalance() {
        synchronized (server.store()) {
            server.store().setBalance("13800000001", 1000);
        }
        // Clearing is_first lets MainActivity show the home instead of the guide.
        PrefUtils.putBoolean(context(), "is_first", false);
        chooseCity("110100", "北京", "北京市");
        login();
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.tv_maintain).performClick();
        MaintainActivity m = start(MaintainActivity.class, nextStarted(main));
        // 351.0 is c101's parts: 4L 238 + 1L 68 + oil filter 45, with the fee waived.
        waitLoaded(m, "351.0");
        String screen = screenText(m);
        assertTrue(screen, screen.contains("速腾 - 1.6L 自动舒适型"));
        assertTrue(screen, screen.contains("壳牌 喜力HX7 5W-40 4L*1 | 机油(1L) | 壳牌 喜力HX7 5W-40 1L *1"));
        assertTrue(screen, screen.contains("曼牌机滤 | 预约信息 | 服务费 | ￥80.0(免)"));
        // The first car's radio button has id 0, so c101 is chosen by default.
        assertEquals(0, ((RadioGroup) m.findViewById(R.id.rg_cars)).getCheckedRadioButtonId());

        book(m);
        Intent next = started(m, OrderActivity.class);
        assertEquals(1, next.getIntExtra("extra_type", 0));
        assertTrue(m.isFinishing());
        synchronized (server.store()) {
            // The balance of 1000 pays the whole 351, leaving 649, so no payment screen follows.
            assertEquals(649, server.store().balance("13800000001"), 0.001);
            JsonObject order = server.store().orders("M", "1").get(0).getAsJsonObject();
            assertEquals("351.0", order.get("sumBal").getAsString());
            assertEquals("f101", order.get("orderTenant").getAsString());
            assertEquals("速腾 - 1.6L 自动舒适型", order.get("myCar").getAsString());
        }
    }

    @Test
    public void bookWithoutBalanceGoesToPayment() {
        synchronized (server.store()) {
            server.store().setBalance("13800000001", 0);
        }
        chooseCity("110100", "北京", "北京市");
        login();
        MaintainActivity m = startMaintain();
        waitLoaded(m, "351.0");
        // ck_has_extra switches to the service fee alone, so the order costs 80, and the empty
        // balance sends it to PayDemoActivity.
        m.findViewById(R.id.ck_has_extra).performClick();
        book(m);
        Intent next = started(m, PayDemoActivity.class);
        OrderResult result = (OrderResult) next.getSerializableExtra("extra_order");
        assertEquals(1, result.status);
        assertEquals(1, result.orderType);
        assertEquals("预约保养", result.productName);
        assertEquals(80, Double.parseDouble(result.orderPrice), 0.001);
    }

    /** Parts (4L x count + oil filter + 1L x count, air filter for big service) or the fee alone. */
    @Test
    public void totalFollowsTypeAndChosenParts() {
        chooseCity("110100", "北京", "北京市");
        login();
        MaintainActivity m = startMaintain();
        waitLoaded(m, "351.0");
        // Big service adds the 曼牌空滤 at 68: 351 + 68 = 419.
        m.findViewById(R.id.rb_big_maintain).performClick();
        assertEquals("419.0", total(m));
        m.findViewById(R.id.ck_has_extra).performClick();
        // With the fee alone, the parts drop out and the fee loses its (免) mark: 80.0.
        assertEquals("80.0", total(m));
        assertEquals("￥80.0", text(m.getWindow().getDecorView(), R.id.tv_service_fee));
        m.findViewById(R.id.rb_small_maintain).performClick();
        // Choosing small service brings the parts back, so the fee-only choice does not carry
        // over: 351.0.
        assertEquals("351.0", total(m));

        clickRow(m, R.id.tv_mac_filtter);
        pick(m, FilterActivity.class, R.id.lv_filtting, 1);
        assertEquals("马勒机滤", text(m.getWindow().getDecorView(), R.id.tv_mac_filtter));
        // Filter row 1, 马勒机滤 at 40, replaces the 45 filter: 351 - 45 + 40 = 346.
        assertEquals("346.0", total(m));
        clickRow(m, R.id.tv_4L_oil);
        assertEquals(3, pick(m, FilterActivity.class, R.id.lv_filtting, 2));
        assertEquals("嘉实多 极护 0W-40 4L*1", text(m.getWindow().getDecorView(), R.id.tv_4L_oil));
        // The third 4L oil costs 160 more than 壳牌's 238, that is 398, so the total is 398 + 68 +
        // 40 = 506.
        assertEquals("506.0", total(m));
    }

    @Test
    public void bookingRefusals() {
        login();
        chooseCity("330100", "杭州", "浙江省");
        MaintainActivity noFee = startMaintain();
        // Hangzhou gets no fee from the store; the test waits for the parts total and for the
        // latest dialog to close before submitting.
        waitFor(() -> "351.0".equals(total(noFee)) && !ShadowDialog.getLatestDialog().isShowing());
        tap(noFee, "提交订单");
        assertEquals("没有获取到服务费，点击重新获取", shownMessage());

        synchronized (server.store()) {
            server.store().addUserCar("1", "c102", "");
        }
        chooseCity("110100", "北京", "北京市");
        MaintainActivity m = startMaintain();
        waitLoaded(m, "351.0");
        // The radio click and the tap both run inside the block, so the refusal is checked before
        // the lock is released and c102's total of 283 can load.
        synchronized (server.store()) { // the other car's parts can't arrive yet
            ((RadioGroup) m.findViewById(R.id.rg_cars)).getChildAt(1).performClick();
            tap(m, "提交订单");
            assertEquals("没有获取到车辆配件，点击重新获取", shownMessage());
        }
        waitFor(() -> "283.0".equals(total(m)));
        tap(m, "提交订单");
        // The remaining checks go in order: booking time missing, time in the past, then factory
        // missing.
        assertEquals("选择预约时间", shownMessage());
        bookTime(m, daysFromNow(-1));
        tap(m, "提交订单");
        assertEquals("预约时间小于当前时间", shownMessage());
        bookTime(m, daysFromNow(1));
        tap(m, "提交订单");
        assertEquals("选择预约商家", shownMessage());
    }

    /** A user without a car is refused, adds cars through the brand screen and books with them. */
    @Test
    public void newUserAddsCars() {
        User user = new User();
        user.setUserId("2");
        // User 2 has no car in the store, so the booking loads with a total of 0.0.
        UserStorage.writeUser(context(), user);
        chooseCity("110100", "北京", "北京市");
        // The controller is kept so that the intent back from the brand screen can be delivered
        // with newIntent, as to a running activity.
        ActivityController<MaintainActivity> controller =
                Robolectric.buildActivity(MaintainActivity.class, MaintainActivity.newIntent(context())).setup();
        MaintainActivity m = controller.get();
        waitFor(() -> "0.0".equals(total(m)));
        tap(m, "提交订单");
        assertEquals("请先选择车辆", shownMessage());

        Intent back = addCar(m, "凯美瑞", "2.5L 自动豪华版");
        // The store gives the new car the id c202, and its name joins model and type with " - ".
        assertEquals("c202", ((UserCar) back.getSerializableExtra("extra_car")).getUserCarId());
        synchronized (server.store()) {
            assertEquals("凯美瑞 - 2.5L 自动豪华版",
                    server.store().myCars("2").get(0).getAsJsonObject().get("userCar").getAsString());
        }
        controller.newIntent(back);
        waitFor(() -> "346.0".equals(total(m))); // 4L 238 + 马勒机滤 40 + 1L 68
        assertTrue(screenText(m).contains("凯美瑞 - 2.5L 自动豪华版"));

        controller.newIntent(addCar(m, "卡罗拉", "1.8L 自动GL-i"));
        RadioGroup cars = m.findViewById(R.id.rg_cars);
        waitFor(() -> cars.getChildCount() == 2 && !text(m.getWindow().getDecorView(), R.id.tv_4L_oil).isEmpty());
        // Radio ids follow position, so id 1 means the second car, the one just added, is chosen.
        assertEquals(1, cars.getCheckedRadioButtonId()); // the added car is the chosen one
        clickRow(m, R.id.tv_4L_oil);
        // The 卡罗拉 offers two 4L oils; row 0 is taken.
        assertEquals(2, pick(m, FilterActivity.class, R.id.lv_filtting, 0));
        book(m);
        // The order is then stored under type M for user 2, carrying the second car's name.
        started(m, PayDemoActivity.class);
        synchronized (server.store()) {
            assertEquals("卡罗拉 - 1.8L 自动GL-i",
                    server.store().orders("M", "2").get(0).getAsJsonObject().get("myCar").getAsString());
        }
    }

    /** "Add car" on the booking, a Toyota of the given name and type: the intent back to it. */
    static Intent addCar(MaintainActivity m, String name, String type) {
        tap(m, "添加车辆");
        Intent intent = nextStarted(m);
        // The booking opens the brand screen with extra_type 2; after the type row, that screen
        // starts MaintainActivity with the new car and finishes.
        assertEquals(2, intent.getIntExtra("extra_type", 0));
        SelectBrandActivity brands = start(SelectBrandActivity.class, intent);
        chooseRow(brands, "丰田");
        chooseRow(brands, name);
        chooseRow(brands, type);
        Intent back = started(brands, MaintainActivity.class);
        assertTrue(brands.isFinishing());
        return back;
    }

    static void chooseRow(Activity screen, String label) {
        ListView list = screen.findViewById(R.id.lv_select);
        // A one-element array lets the lambda record the matching row for use after waitFor
        // returns.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (label.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(null, at[0], 0);
    }
}
