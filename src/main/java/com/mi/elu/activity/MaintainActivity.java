/*
 * Runs the car-maintenance booking screen: it loads the user's cars, fetches the parts that fit
 * the chosen car, prices the job and posts a booking order. After onCreate the work is an
 * asynchronous chain: loadUserCars, then handleCarsResponse, showCars, computeOilCount and
 * loadCarFilters, then handleFiltersResponse and handleFilterList, then loadServiceAmt and
 * handleServiceAmtResponse. Each step ends in updateTotal. Part, shop and car picks come back
 * through onActivityResult, and the booking time is set by a date dialog followed by a time
 * dialog. onReferClick checks every field in turn, builds a MaintainOrder from the shared
 * selection fields and sends it. The response then opens either the order list or the payment
 * screen.
 */
package com.mi.elu.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.gc.materialdesign.widgets.SnackBar;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.CarFiltersApi;
import com.mi.elu.api.ExtraCarsApi;
import com.mi.elu.api.MaintainOrderApi;
import com.mi.elu.api.ServiceAmtApi;
import com.mi.elu.entity.Car;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Factory;
import com.mi.elu.entity.Filtter;
import com.mi.elu.entity.MaintainOrder;
import com.mi.elu.entity.OrderResult;
import com.mi.elu.entity.User;
import com.mi.elu.entity.UserCar;
import com.mi.elu.session.CityStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.DateUtil;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to decide which
     * selection field a returned extra fills.
     */
    private static final int REQUEST_SELECT_CAR = 1;
    private static final int REQUEST_OIL = 2;
    private static final int REQUEST_MAC_FILTER = 3;
    private static final int REQUEST_AIR_FILTER = 4;
    private static final int REQUEST_S_FACTORY = 5;
    private static final int REQUEST_1L_OIL = 6;
    /**
     * Maintenance kinds held in maintainType. They decide which parts are priced in updateTotal
     * and which prices and fee go into the order.
     */
    private static final int MAINTAIN_SMALL = 1;
    private static final int MAINTAIN_BIG = 2;
    private static final int MAINTAIN_EXTRA = 3;
    /**
     * The two oil lists are filled by handleFilterList, split on fittingOilType, and emptied by
     * resetSelection. The two filter lists are replaced with new instances in
     * handleFiltersResponse.
     */
    List fourLOilList = new ArrayList<>();
    List oil1LList = new ArrayList<>();
    List macFilterList = new ArrayList<>();
    List airFilterList = new ArrayList<>();
    private EditText phoneEdit;
    private RadioGroup carGroup;
    private TimePickerDialog timePicker;
    private RadioButton hasExtraCheck;
    private RadioButton smallMaintainRadio;
    private RadioButton bigMaintainRadio;
    private View extraLayout;
    private View extraText;
    private View airFilterLayout;
    private View oil1LLayout;
    private Filtter selectedOil;
    private Filtter selectedOil1L;
    private Filtter selectedMacFilter;
    private Filtter selectedAirFilter;
    /**
     * Set by computeOilCount from the selected car's box value. Both counts are used as
     * multipliers in updateTotal and as the "*n" suffix on the oil labels.
     */
    private int oilCount;
    private int oil1LCount;
    /**
     * Stays 0 until handleServiceAmtResponse parses a fee. resetSelection does not clear it, so
     * once it is positive, loadServiceAmt will not fetch it again, even after the car changes.
     */
    private double serviceFee;
    /**
     * Recomputed from scratch on every updateTotal call and sent as the order's sum.
     */
    private double total;
    private Factory selectedFactory;
    private TextView oil4LText;
    private TextView oil1LText;
    private TextView macFilterText;
    private TextView airFilterText;
    private TextView bookComText;
    private TextView serviceFeeText;
    private TextView totalFeeText;
    private EditText contactEdit;
    /**
     * Starts as small maintenance, so no air filter is priced until the big option is chosen.
     */
    private int maintainType = MAINTAIN_SMALL;

    TextView bookTimeText;
    /**
     * Holds the booking date and time. Only year, month, day, hour and minute are ever set, so
     * seconds and milliseconds keep the values from when the activity was created.
     */
    Calendar bookCalendar = Calendar.getInstance();
    UserCar selectedCar;

    public static Intent newIntent(Context context) {
        return new Intent(context, MaintainActivity.class);
    }

    /**
     * Builds the car's display text as "carname - cartype" and passes the UserCar under
     * "extra_car", the same key that onNewIntent and onActivityResult read.
     */
    public static Intent newIntentWithCar(Context context, Car car) {
        UserCar userCar = new UserCar(car.getId(), car.getCarname() + " - " + car.getCartype(), car.getCarBox());
        Intent intent = new Intent(context, MaintainActivity.class);
        intent.putExtra("extra_car", userCar);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves the earlier selection and labels
        // untouched.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SELECT_CAR:
                        // This only stores the car: oil counts, part lists and the radio check are
                        // not recomputed on this path.
                        selectedCar = (UserCar) data.getSerializableExtra("extra_car");
                        break;

                    case REQUEST_OIL:
                        selectedOil = (Filtter) data.getSerializableExtra("extra_filtter");
                        // The label shows brand, version and the 4-unit count, e.g. "B V*2" when
                        // oilCount is 2, and the new price enters the total at once.
                        oil4LText.setText(selectedOil.getFittingBrand() + " " + selectedOil.getFittingVersion() + "*" + oilCount);
                        updateTotal();
                        break;

                    case REQUEST_MAC_FILTER:
                        selectedMacFilter = (Filtter) data.getSerializableExtra("extra_filtter");
                        macFilterText.setText(selectedMacFilter.getFittingBrand());
                        updateTotal();
                        break;

                    case REQUEST_AIR_FILTER:
                        selectedAirFilter = (Filtter) data.getSerializableExtra("extra_filtter");
                        airFilterText.setText(selectedAirFilter.getFittingBrand());
                        updateTotal();
                        break;

                    case REQUEST_S_FACTORY:
                        selectedFactory = (Factory) data.getSerializableExtra("extra_factory");
                        bookComText.setText(selectedFactory.getFactoryName());
                        break;
                    case REQUEST_1L_OIL:
                        selectedOil1L = (Filtter) data.getSerializableExtra("extra_filtter");
                        // The price is truncated to int, so a price of 0.8 counts as 0 and the
                        // label is shown without the "*count" suffix.
                        if ((int) selectedOil1L.getFittingPrice() == 0) {
                            oil1LText.setText(selectedOil1L.getFittingBrand() + " " + selectedOil1L.getFittingVersion());
                        } else {
                            oil1LText.setText(selectedOil1L.getFittingBrand() + " " + selectedOil1L.getFittingVersion() + "*" + oil1LCount);
                        }
                        updateTotal();
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onAddCar(View view) {
        // Started without a result code, so any car added there reaches this screen only through a
        // later intent or reload.
        Intent intent = SelectBrandActivity.newIntent(this, 2);
        startActivity(intent);
    }

    /**
     * Big maintenance unchecks the other two options by hand and shows the air-filter row, so that
     * updateTotal adds the air filter price.
     */
    public void onBigMaintainClick(View view) {
        maintainType = MAINTAIN_BIG;
        smallMaintainRadio.setChecked(false);
        hasExtraCheck.setChecked(false);
        extraText.setVisibility(View.VISIBLE);
        extraLayout.setVisibility(View.VISIBLE);
        airFilterLayout.setVisibility(View.VISIBLE);
        updateTotal();
    }

    public void onBookComClick(View view) {
        // The city is read from storage and its id limits the shop list; the chosen Factory
        // returns under REQUEST_S_FACTORY.
        City city = CityStorage.readCity(this);
        Intent intent = SelectFacActivity.newIntent(this, city.getId());
        startActivityForResult(intent, REQUEST_S_FACTORY);
    }

    public void onBookTimeClick(View view) {
        // Seeded from bookCalendar, so reopening the dialog shows the last picked date. Confirming
        // it chains on to the time dialog in DateSetListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(), bookCalendar.get(Calendar.YEAR),
                bookCalendar.get(Calendar.MONTH), bookCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);
        // Views must be bound before loadUserCars, because its callbacks write into these views.
        initViews();
        loadUserCars();
    }

    /**
     * Extra service hides the extra section but leaves the air-filter row visibility as the last
     * option set it. updateTotal then makes the total equal the service fee alone.
     */
    public void onExtraClick(View view) {
        maintainType = MAINTAIN_EXTRA;
        smallMaintainRadio.setChecked(false);
        bigMaintainRadio.setChecked(false);
        extraText.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        updateTotal();
    }

    /**
     * The car from the new intent stays the chosen one when the reloaded list arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parts and labels are cleared before the new car is stored, so parts from the old car
        // can't be priced against the new one while the reload runs.
        resetSelection();
        selectedCar = (UserCar) intent.getSerializableExtra("extra_car");
        loadUserCars();
    }

    public void onReferClick(View view) {
        // Checks run in a fixed order and stop at the first failure. The first three failures
        // offer a retry of the car, part or fee load through the snackbar's button.
        if (selectedCar == null) {
            SnackBar dialog = new SnackBar(this, getResources().getString(R.string.select_car),
                    getResources().getString(R.string.i_know), new ReferCarListener());
            dialog.show();
            return;
        }
        if (fourLOilList == null || fourLOilList.isEmpty()
                ) {
            SnackBar dialog = new SnackBar(this, getResources().getString(R.string.not_get_the_car_extra),
                    getResources().getString(R.string.i_know), new ReferFilterListener());
            dialog.show();
            return;
        }
        // The fee is truncated to int, so a fee of 0.5 is treated the same as a fee that was never
        // loaded.
        if ((int) serviceFee == 0) {
            SnackBar dialog = new SnackBar(this, getResources().getString(R.string.not_get_service_amt),
                    getResources().getString(R.string.i_know), new ReferServiceListener());
            dialog.show();
            return;
        }
        if (TextUtils.isEmpty(bookTimeText.getText().toString().trim())) {
            new SnackBar(this, "选择预约时间").show();
            return;
        }
        // Compares the full calendar time with now, so a booking for later today passes but one a
        // minute ago does not.
        if (bookCalendar.getTimeInMillis() < System.currentTimeMillis()) {
            new SnackBar(this, "预约时间小于当前时间").show();
            return;
        }
        if (selectedFactory == null) {
            new SnackBar(this, "选择预约商家").show();
            return;
        }
        String contact = contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            new SnackBar(this, "填写联系人").show();
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new SnackBar(this, "填写手机号码").show();
            return;
        }
        // Only the length is checked: exactly 11 characters after trimming, with no digit check.
        if (phone.length() != 11) {
            new SnackBar(this, "请输入11位手机号码").show();
            return;
        }

        City city = CityStorage.readCity(this);
        MaintainOrder maintainOrder = new MaintainOrder();
        maintainOrder.setCity(city.getName());
        maintainOrder.setPro(city.getProvince().getName());
        maintainOrder.setEngineerOilS4(selectedOil.getId());
        maintainOrder.setEngineerOilS4Num(oilCount + "");
        maintainOrder.setEngineerOilS4Price(selectedOil.getFittingPrice() + "");
        // The 1-unit oil id is set only when one was chosen, but its count is always sent, as "0"
        // when the car needs none.
        if (selectedOil1L != null) {
            maintainOrder.setEngineerOilS1(selectedOil1L.getId());
        }
        maintainOrder.setEngineerOilS1Num(oil1LCount + "");
        // The price is "0" when no 1-unit oil is needed. Otherwise the selected oil's price is
        // read, so one must have been picked.
        maintainOrder.setEngineerOilS1Price((oil1LCount == 0 ? "0" : selectedOil1L.getFittingPrice() + ""));
        maintainOrder.setEngineerFilter(selectedMacFilter.getId());
        maintainOrder.setEngineerFilterPrice(selectedMacFilter.getFittingPrice() + "");
        maintainOrder.setAirFilter(selectedAirFilter.getId());
        // The air filter id is always sent, but its price counts only for big maintenance, as in
        // updateTotal.
        maintainOrder.setAirFilterPrice((maintainType == MAINTAIN_BIG ? selectedAirFilter.getFittingPrice() + "" : "0"));
        // Sent as a 14-digit timestamp, e.g. "20240305143000"-shaped, built from bookCalendar.
        maintainOrder.setOrderDate(DateUtil.formatTime(bookCalendar.getTimeInMillis(), "yyyyMMddHHmmss"));
        maintainOrder.setOrderTenant(selectedFactory.getId());
        // The service fee is charged only for extra service and sent as "0" otherwise, matching
        // the free-fee label that updateTotal shows for the other two kinds.
        maintainOrder.setServiceFee((maintainType == MAINTAIN_EXTRA ? serviceFee + "" : "0"));
        maintainOrder.setMyCar(selectedCar.getUserCar());
        maintainOrder.setContracts(contact);
        maintainOrder.setContractTel(phone);
        maintainOrder.setSumBal(total + "");
        maintainOrder.setMaintainType(maintainType);
        maintainOrder.setIsHaveFitting("0");

        User user = UserStorage.readUser(this);
        // With no stored user, the login screen opens and nothing is sent; the user must tap
        // submit again after logging in.
        if (user == null) {
            Intent intent = LoginActivity.newIntent(this);
            startActivity(intent);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            // Non-cancelable, so the user can't submit twice while the request runs; OrderCallback
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            MaintainOrderApi api = new MaintainOrderApi();
            api.addMaintainOrder(user.getUserId(), JsonUtil.toJson(maintainOrder), new OrderCallback(this, progressDialog));
        }
    }

    public void onSelectAirFilterClick(View view) {
        // The part list is wrapped as the single element of a new ArrayList before it goes to
        // FilterActivity; the pick returns as "extra_filtter" under the matching request code. The
        // three handlers below follow the same pattern.
        ArrayList array = new ArrayList();
        array.add(airFilterList);
        Intent intent = FilterActivity.newIntent(this, getResources().getString(R.string.select_air_filtter), array, 3);
        startActivityForResult(intent, REQUEST_AIR_FILTER);
    }

    public void onSelectMacFilterClick(View view) {
        ArrayList array = new ArrayList();
        array.add(macFilterList);
        Intent intent = FilterActivity.newIntent(this, getResources().getString(R.string.select_mac_filtter), array, 2);
        startActivityForResult(intent, REQUEST_MAC_FILTER);
    }

    /**
     * Shares its title string with onSelectOilClick; only the list and request code differ.
     */
    public void onSelectOil1LClick(View view) {
        ArrayList array = new ArrayList();
        array.add(oil1LList);
        Intent intent = FilterActivity.newIntent(this, getResources().getString(R.string.select_oil), array, 1);
        startActivityForResult(intent, REQUEST_1L_OIL);
    }

    public void onSelectOilClick(View view) {
        ArrayList array = new ArrayList();
        array.add(fourLOilList);
        Intent intent = FilterActivity.newIntent(this, getResources().getString(R.string.select_oil), array, 1);
        startActivityForResult(intent, REQUEST_OIL);
    }

    /**
     * Small maintenance hides the air-filter row, and updateTotal leaves the air filter out of the
     * total.
     */
    public void onSmallMaintainClick(View view) {
        maintainType = MAINTAIN_SMALL;
        bigMaintainRadio.setChecked(false);
        hasExtraCheck.setChecked(false);
        extraText.setVisibility(View.VISIBLE);
        extraLayout.setVisibility(View.VISIBLE);
        airFilterLayout.setVisibility(View.GONE);
        updateTotal();
    }

    private void initViews() {
        setTitle(R.string.activity_title_maintain);
        carGroup = (RadioGroup) findViewById(R.id.rg_cars);
        extraLayout = findViewById(R.id.ll_extra);
        extraText = findViewById(R.id.tv_extra);
        oil1LLayout = findViewById(R.id.ll_1L_oil);
        airFilterLayout = findViewById(R.id.ll_air_filtter);
        oil4LText = (TextView) findViewById(R.id.tv_4L_oil);
        oil1LText = (TextView) findViewById(R.id.tv_1L_oil);
        macFilterText = (TextView) findViewById(R.id.tv_mac_filtter);
        airFilterText = (TextView) findViewById(R.id.tv_air_filtter);
        serviceFeeText = (TextView) findViewById(R.id.tv_service_fee);
        bookTimeText = (TextView) findViewById(R.id.tv_book_time);
        bookComText = (TextView) findViewById(R.id.tv_book_com);
        contactEdit = (EditText) findViewById(R.id.et_book_people);
        phoneEdit = (EditText) findViewById(R.id.et_phone_num);
        totalFeeText = (TextView) findViewById(R.id.tv_total_fee);
        hasExtraCheck = (RadioButton) findViewById(R.id.ck_has_extra);
        smallMaintainRadio = (RadioButton) findViewById(R.id.rb_small_maintain);
        bigMaintainRadio = (RadioButton) findViewById(R.id.rb_big_maintain);
        // Built once and reused; showTimePicker keeps it from being shown twice. The chosen time
        // is written back by TimeSetListener.
        timePicker = new TimePickerDialog(this, new TimeSetListener(), bookCalendar.get(Calendar.HOUR_OF_DAY),
                bookCalendar.get(Calendar.MINUTE), true);
    }

    private void loadUserCars() {
        // The dialog can be cancelled; the request is still sent and its callback still runs.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.get_extra_ing));
        progressDialog.setOnCancelListener(new ExtraCancelListener());
        progressDialog.show();

        // The stored user is used without a null check, so this path relies on a user already
        // being logged in.
        User user = UserStorage.readUser(this);
        ExtraCarsApi api = new ExtraCarsApi();
        api.queryMyCars(user.getUserId(), new ExtraCarsCallback(this, progressDialog));
    }

    final void loadCarFilters() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.get_extra_ing));
        progressDialog.setOnCancelListener(new CarFiltersCancelListener());
        progressDialog.show();

        CarFiltersApi api = new CarFiltersApi();
        // Queries parts by the selected car id, so selectedCar must be set first; showCars and
        // CarSelectListener both set it before calling here.
        api.queryFittingsByCar(selectedCar.getUserCarId(), new CarFiltersCallback(this, progressDialog));
    }

    /**
     * Clears picks, part lists and labels, but not oil counts, the 1-unit row visibility, the
     * service fee or the total; those are set again as the reload goes on.
     */
    final void resetSelection() {
        selectedOil = null;
        selectedOil1L = null;
        fourLOilList.clear();
        oil1LList.clear();
        selectedMacFilter = null;
        selectedAirFilter = null;
        macFilterList.clear();
        airFilterList.clear();
        oil4LText.setText("");
        oil1LText.setText("");
        macFilterText.setText("");
        airFilterText.setText("");
    }

    /**
     * The car already chosen (handed back by the intent) stays; else a car whose id matches the
     * stored "car_name" preference; else the first. The chosen car's button is checked. Each
     * button id is its index in the list.
     */
    private void showCars(List cars) {
        if (cars == null || cars.isEmpty()) {
            return;
        }

        // The id to match is captured before the next line overwrites selectedCar with the first
        // car as a fallback.
        String carId = selectedCar != null ? selectedCar.getUserCarId() : PrefUtils.getString(this, "car_name");
        selectedCar = (UserCar) cars.get(0);
        // Buttons are rebuilt on each load, so repeated reloads do not stack duplicate cars.
        carGroup.removeAllViews();
        for (int i = 0; i < cars.size(); i++) {
            UserCar userCar = (UserCar) cars.get(i);
            RadioButton radioButton = new RadioButton(this);
            radioButton.setButtonDrawable(R.drawable.radiobutton_selector);
            radioButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.padding_size5), 0, 0, 0);
            // Ids equal list positions, which lets the chosen car's button be found by its list
            // index.
            radioButton.setId(i);
            radioButton.setText(userCar.getUserCar());
            radioButton.setOnClickListener(new CarSelectListener(userCar));

            carGroup.addView(radioButton);
            // If several cars share an id, the last match wins.
            if (userCar.getUserCarId().equals(carId)) {
                selectedCar = userCar;
            }
        }
        ((RadioButton) carGroup.getChildAt(cars.indexOf(selectedCar))).setChecked(true);

        // Counts must be computed before the part load, because handleFilterList reads oil1LCount
        // to decide whether to show the 1-unit oil row.
        computeOilCount();
        loadCarFilters();
    }

    /**
     * Not cancelable, and its button closes the whole screen, since no parts means nothing can be
     * booked.
     */
    private void showNoMatchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert)
                .setMessage("抱歉!没有找到与您的车型相匹配的保养配件,对您造成的不便敬请谅解")
                .setPositiveButton("我知道了", new NoMatchOkListener()).setCancelable(false).show();
    }

    final void loadServiceAmt() {
        // A positive fee means it has already been loaded, so no second request is made.
        if (serviceFee > 0) {
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.get_service_amt_ing));
        progressDialog.setOnCancelListener(new ServiceAmtCancelListener());
        progressDialog.show();

        City city = CityStorage.readCity(this);
        ServiceAmtApi api = new ServiceAmtApi();
        api.queryServiceAmtByCity(city.getId(), new ServiceAmtCallback(this, progressDialog));
    }

    /**
     * Splits the car's box value into 4-unit and 1-unit oil counts. Each block of 4 gives one
     * 4-unit count and the rest rounds up in 1-unit steps, e.g. 6.5 gives 1 and 3, and 7.5 gives 2
     * and 0. A value above 15 matches no branch and keeps the previous counts; a non-numeric value
     * makes parseFloat throw NumberFormatException.
     */
    final void computeOilCount() {
        float carOil = Float.parseFloat(selectedCar.getUserCarBox());
        if (carOil <= 4.0) {
            oilCount = 1;
            oil1LCount = 0;
        } else if (carOil > 4 && carOil <= 5) {
            oilCount = 1;
            oil1LCount = 1;
        } else if (carOil > 5 && carOil <= 6) {
            oilCount = 1;
            oil1LCount = 2;
        } else if (carOil > 6 && carOil <= 7) {
            oilCount = 1;
            oil1LCount = 3;
        } else if (carOil > 7 && carOil <= 8) {
            oilCount = 2;
            oil1LCount = 0;
        } else if (carOil > 8 && carOil <= 9) {
            oilCount = 2;
            oil1LCount = 1;
        } else if (carOil > 9 && carOil <= 10) {
            oilCount = 2;
            oil1LCount = 2;
        } else if (carOil > 10 && carOil <= 11) {
            oilCount = 2;
            oil1LCount = 3;
        } else if (carOil > 11 && carOil <= 12) {
            oilCount = 3;
            oil1LCount = 0;
        } else if (carOil > 12 && carOil <= 13) {
            oilCount = 3;
            oil1LCount = 1;
        } else if (carOil > 13 && carOil <= 14) {
            oilCount = 3;
            oil1LCount = 2;
        } else if (carOil > 14 && carOil <= 15) {
            oilCount = 3;
            oil1LCount = 3;
        }
    }

    /**
     * Car buttons are added by hand and checked through their own listener, so every other button
     * is unchecked here to keep one check at a time.
     */
    private void checkOnlyRadio(View button) {
        for (int i = 0; i < carGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) carGroup.getChildAt(i);
            rb.setChecked(rb.equals(button));
        }
    }

    /**
     * Example for small maintenance: oil 100 ×1 plus filter 30, plus 1-unit oil 40 ×2, gives 210.
     * Big maintenance adds the air filter. The oil and machine-filter sum is added only when both
     * are chosen.
     */
    private void updateTotal() {
        total = 0;
        if (maintainType != MAINTAIN_EXTRA) {
            if (selectedOil != null && selectedMacFilter != null) {
                total = selectedOil.getFittingPrice() * oilCount + selectedMacFilter.getFittingPrice();
            }
            if (oil1LCount > 0 && selectedOil1L != null) {
                total += selectedOil1L.getFittingPrice() * oil1LCount;
            }
            if (maintainType == MAINTAIN_BIG && selectedAirFilter != null) {
                total += selectedAirFilter.getFittingPrice();
            }
            // For small and big maintenance the service fee is shown marked as free and left out
            // of the total.
            serviceFeeText.setText("￥" + serviceFee + "(免)");
            totalFeeText.setText(total + "");
        } else {
            // Extra service charges only the service fee; parts are not priced.
            total = serviceFee;
            totalFeeText.setText(total + "");
            serviceFeeText.setText("￥" + serviceFee);
        }
    }

    public void showTimePicker() {
        // Guards against stacking a second show when the date dialog fires again while the time
        // dialog is still open.
        if (!timePicker.isShowing()) {
            timePicker.show();
        }
    }

    private void handleCarsResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int retCode = jsonObject.getInt("errCode");
            // errCode 0 means success with a JSON array under "data"; any other code shows the
            // server's errMsg.
            if (retCode == 0) {
                String data = jsonObject.getString("data");
                List<UserCar> list = JsonUtil.parseList(data, UserCar.class);
                // With no cars, only the service fee is fetched; no car is selected and no parts
                // are loaded.
                if (list.isEmpty()) {
                    loadServiceAmt();
                } else {
                    showCars(list);
                }
            } else {
                String err = jsonObject.getString("errMsg");
                MessageUtil.showToast(this, err);
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    private void handleFilterList(List list) {
        // The first oil of the combined list becomes the default 4-unit pick, whatever its type.
        selectedOil = (Filtter) list.get(0);
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Filtter filtter = (Filtter) iterator.next();
            // Type "4" goes to the 4-unit list; every other type, including null, goes to the
            // 1-unit list.
            if ("4".equals(filtter.getFittingOilType())) {
                fourLOilList.add(filtter);
            } else {
                oil1LList.add(filtter);
            }
        }
        oil4LText.setText(selectedOil.getFittingBrand() + " " + selectedOil.getFittingVersion() + "*" + oilCount);
        // The 1-unit row is shown only when computeOilCount asked for some 1-unit oil.
        if (oil1LCount > 0) {
            showOil1L();

        } else {
            oil1LLayout.setVisibility(View.GONE);
        }
        // Defaults to the first filter of each kind, so both filter lists must hold at least one
        // entry.
        selectedMacFilter = (Filtter) macFilterList.get(0);
        macFilterText.setText(selectedMacFilter.getFittingBrand());
        selectedAirFilter = (Filtter) airFilterList.get(0);
        airFilterText.setText(selectedAirFilter.getFittingBrand());

        // The total is recomputed once, after every default is chosen.
        updateTotal();
    }

    final void handleFiltersResponse(String result) {
        // A null result is treated as a network failure and only shows a toast.
        if (result == null) {
            MessageUtil.showToast(this, R.string.net_error);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int retCode = jsonObject.getInt("errCode");
                if (retCode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // "data" carries three arrays: all oils, engine filters and air filters.
                    String oil = data.getString("AllengineerOils");
                    List oils = JsonUtil.parseList(oil, Filtter.class);
                    String macFilters = data.getString("AllengineerFilters");
                    macFilterList = JsonUtil.parseList(macFilters, Filtter.class);
                    String airFilters = data.getString("AllairFilters");
                    airFilterList = JsonUtil.parseList(airFilters, Filtter.class);
                    // Parts are handled first and the fee is fetched next, so the second total
                    // already includes the chosen parts. An empty oil list, an error code or bad
                    // JSON each leads to the no-match dialog.
                    if (!oils.isEmpty()) {
                        handleFilterList(oils);
                        loadServiceAmt();
                    } else {
                        showNoMatchDialog();
                    }
                } else {
                    showNoMatchDialog();
                }
            } catch (JSONException e) {
                showNoMatchDialog();

            }
        }
    }

    final void handleServiceAmtResponse(String result) {
        // A missing fee here is left at 0, and onReferClick offers a retry.
        if (result == null) {//network error
            return;
        }
        try {
            JSONObject jsonResult = new JSONObject(result);
            int retCode = jsonResult.getInt("errCode");
            // Any non-zero errCode is ignored without a message.
            if (retCode == 0) {
                JSONObject data = jsonResult.getJSONObject("data");
                String serviceAmt = data.getString("serviceAmt");
                // Parsed from a string field; the plain text set next is replaced at once by
                // updateTotal's formatted label.
                serviceFee = Double.valueOf(serviceAmt);
                serviceFeeText.setText(serviceFee + "");
                updateTotal();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void handleOrderResponse(String result) {
        if (result == null) {
            MessageUtil.showToast(this, R.string.unknow_error);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int retCode = jsonObject.getInt("errCode");
                if (retCode == 0) {
                    String data = jsonObject.getString("data");
                    OrderResult orderResult = JsonUtil.fromJson(data, OrderResult.class);
                    // Status 0 means the order needs no payment, so the order list opens. Any
                    // other status sends the result to the payment screen, with fixed product
                    // name, description and order type 1.
                    if (orderResult.status == 0) {
                        MessageUtil.showCenterToast(this, R.string.pay_success);
                        startActivity(OrderActivity.newIntent(this, 1));
                    } else {
                        orderResult.productName = "预约保养";
                        orderResult.productDesc = "预约保养";
                        orderResult.orderType = 1;
                        Intent intent = PayDemoActivity.newIntent(this, orderResult);
                        startActivity(intent);
                    }
                    // The screen closes after either route, so back navigation skips the finished
                    // form.
                    finish();
                } else {//fail
                    String errMsg = jsonObject.getString("errMsg");
                    MessageUtil.showToast(this, errMsg);
                }
            } catch (JSONException e) {
                MessageUtil.showToast(this, R.string.data_error);
            }
        }
    }

    /**
     * Closes the whole screen after the no-match alert, because there are no parts to book.
     */
    public class NoMatchOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }
    }

    /**
     * Writes only the date fields, so the hour and minute from an earlier pick stay until the time
     * dialog sets them.
     */
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            MaintainActivity.this.bookCalendar.set(Calendar.YEAR, year);
            MaintainActivity.this.bookCalendar.set(Calendar.MONTH, monthOfYear);
            MaintainActivity.this.bookCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            showTimePicker();
        }
    }

    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            MaintainActivity.this.bookCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            MaintainActivity.this.bookCalendar.set(Calendar.MINUTE, minute);

            // Month is 0-based in Calendar, hence the +1. Hour and minute are zero-padded, so
            // 9:05 shows as "09:05".
            bookTimeText.setText(MaintainActivity.this.bookCalendar.get(Calendar.YEAR) + "-"
                    + (MaintainActivity.this.bookCalendar.get(Calendar.MONTH) + 1) + "-" + MaintainActivity.this.bookCalendar.get(Calendar.DAY_OF_MONTH)
                    + " " + String.format("%02d:%02d", hourOfDay, minute));
        }
    }

    /**
     * One listener per car button, holding that button's car.
     */
    class CarSelectListener implements android.view.View.OnClickListener {
        UserCar mUserCar;

        public CarSelectListener(UserCar userCar) {
            mUserCar = userCar;
        }

        @Override
        public void onClick(View v) {
            checkOnlyRadio(v);
            // Clicking the car already selected only re-checks its button. A different car resets
            // the parts, sets new oil counts and reloads the parts list.
            if (!mUserCar.equals(selectedCar)) {
                resetSelection();
                selectedCar = mUserCar;
                computeOilCount();
                loadCarFilters();
            }
        }
    }

    class ExtraCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    /**
     * Each callback holds the progress dialog of the request it belongs to, closes it in
     * dismissDiaolog and passes the response string to the matching handle method.
     */
    class ExtraCarsCallback extends BaseCallback {
        ProgressDialog progressDialog;

        public ExtraCarsCallback(Context context, ProgressDialog progressDialog) {
            super(context);
            this.progressDialog = progressDialog;
        }

        @Override
        protected void dismissDiaolog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onResponse(String result) {
            handleCarsResponse(result);
        }
    }

    class ServiceAmtCallback extends BaseCallback {
        ProgressDialog progressDialog;
        public ServiceAmtCallback(Context context, ProgressDialog progressDialog) {
            super(context);
            this.progressDialog = progressDialog;
        }

        @Override
        protected void dismissDiaolog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onResponse(String result) {
            handleServiceAmtResponse(result);
        }
    }

    class CarFiltersCallback extends BaseCallback {
        ProgressDialog progressDialog;
        public CarFiltersCallback(Context context, ProgressDialog progressDialog) {
            super(context);
            this.progressDialog = progressDialog;
        }

        @Override
        protected void dismissDiaolog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onResponse(String result) {
            handleFiltersResponse(result);
        }
    }

    class CarFiltersCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    class OrderCallback extends BaseCallback {
        ProgressDialog progressDialog;

        public OrderCallback(Context context, ProgressDialog progressDialog) {
            super(context);
            this.progressDialog = progressDialog;
        }

        @Override
        protected void dismissDiaolog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onResponse(String result) {
            handleOrderResponse(result);
        }
    }

    /**
     * Retry actions for the snackbar buttons in onReferClick, each re-running one load step.
     */
    class ReferFilterListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            loadCarFilters();
        }
    }

    class ServiceAmtCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }

    class ReferServiceListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            loadServiceAmt();
        }
    }

    class ReferCarListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            loadUserCars();
        }
    }

    /**
     * Defaults to the first 1-unit oil; the list must not be empty, because get(0) would throw
     * IndexOutOfBoundsException. The label has a space before "*", unlike the label set in
     * onActivityResult.
     */
    private void showOil1L() {
        oil1LText.setVisibility(View.VISIBLE);
        selectedOil1L = (Filtter) oil1LList.get(0);
        if (selectedOil1L != null) {
            oil1LText.setText(selectedOil1L.getFittingBrand() + " " + selectedOil1L.getFittingVersion() + " *" + oil1LCount);
            oil1LLayout.setVisibility(View.VISIBLE);
        }
    }


}
