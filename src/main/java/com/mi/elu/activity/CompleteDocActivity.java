/*
 * Collects a car's details for an insurance order and submits them. The user picks a province and
 * then a city in separate screens whose results arrive in onActivityResult, picks a purchase date
 * through a date picker that works on the shared calendar field, and fills in plate, price, owner
 * and phone. onReferClick validates each field in order, stopping at the first failure with a
 * toast, builds a CarInsurance and sends it as JSON through InsuranceOrderApi, or opens the login
 * screen when no user is stored. The reply comes back through deliverResult to handleResult.
 */
package com.mi.elu.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.InsuranceOrderApi;
import com.mi.elu.entity.CarInsurance;
import com.mi.elu.entity.City;
import com.mi.elu.entity.Province;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.DateUtil;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.ResourceUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteDocActivity extends BaseActivity {


    /**
     * Shown names of the chosen province and city; the city text, not the City object, is what
     * gets submitted as the car area.
     */
    private TextView provinceText,cityText;
    private EditText carNumInput;
    private EditText phoneInput;
    private EditText carPriceInput;
    private EditText carOwnerInput;
    /**
     * registerCheck lets the plate number be left empty and is sent as the used flag; the other
     * six boxes are the insurers that collectInsurance turns into codes 1 to 6.
     */
    private CheckBox registerCheck,picc,cpic,pingAn,chinaLife,sunshine,other;
    TextView buyDateText;

    /**
     * Set from the picker screens' results; a province must be chosen before the city screen can
     * open, because it is passed to that screen.
     */
    private City city;
    private Province province;
    /**
     * Semicolon-separated insurer codes, rebuilt by collectInsurance on every submit.
     */
    private String insuranceCompanies;

    ProgressDialog loadingDialog;

    /**
     * Holds the chosen purchase date; it starts at the current moment and gives the date picker
     * its initial day. onReferClick compares it to now and formats it for the request, while the
     * emptiness check reads buyDateText, so both must be updated when a date is picked.
     */
    Calendar calendar = Calendar.getInstance();

    public static Intent newIntent(Context context){
        return new Intent(context, CompleteDocActivity.class);
    }

    // Lets the request callback reach the private result handler
    static void deliverResult(CompleteDocActivity activity, String result){
        activity.handleResult(result);
    }

    /**
     * A null result gets the unknown-error toast. For JSON, errCode 0 shows a confirmation and
     * closes the screen, any other code shows errMsg, and parse failures show the data-error
     * toast.
     */
    private void handleResult(String result){
        if(result == null){
            MessageUtil.showToast(this, R.string.unknow_error);
        }else {
            try {
                JSONObject object = new JSONObject(result);
                if(object.getInt("errCode") == 0){
                    MessageUtil.showToast(this, "您的信息已提交,我们会尽快与您沟通,请保持电话畅通");
                    finish();
                }else {
                    MessageUtil.showToast(this, object.getString("errMsg"));
                }
            } catch (JSONException e) {
                MessageUtil.showToast(this, R.string.data_error);
            }
        }
    }
    private void initView(){
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        setTitle(R.string.activity_title_complete_doc);
        provinceText = (TextView) findViewById(R.id.tv_province);
        cityText = (TextView) findViewById(R.id.tv_city);
        buyDateText = (TextView) findViewById(R.id.tv_date_of_buy_car);
        carNumInput = (EditText) findViewById(R.id.et_car_num);
        carPriceInput  = (EditText) findViewById(R.id.et_car_price);
        carOwnerInput = (EditText) findViewById(R.id.et_car_owner);
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        registerCheck = (CheckBox) findViewById(R.id.ck_register);
        picc = (CheckBox) findViewById(R.id.ck_picc);
        cpic = (CheckBox) findViewById(R.id.ck_cpic);
        pingAn = (CheckBox) findViewById(R.id.ck_ping_an);
        chinaLife = (CheckBox) findViewById(R.id.ck_china_life);
        sunshine = (CheckBox) findViewById(R.id.ck_sunshine_insurance);
        other = (CheckBox) findViewById(R.id.ck_other);

    }
    private void collectInsurance(){
        // Reset first so repeated submits do not append to the previous list.
        insuranceCompanies = "";
        // Codes are appended in a fixed order, each after a separator except the first. For
        // example, ticking the second and fifth boxes builds ";2;5", which the trim below turns
        // into "2;5". With nothing ticked the result is empty, and onReferClick rejects it.
        if(picc.isChecked()){
            insuranceCompanies += "1";
        }
        if (cpic.isChecked()){
            insuranceCompanies += ";2";
        }
        if (pingAn.isChecked()){
            insuranceCompanies += ";3";
        }
        if (chinaLife.isChecked()){
            insuranceCompanies += ";4";
        }
        if (sunshine.isChecked()){
            insuranceCompanies += ";5";
        }
        if (other.isChecked()){
            insuranceCompanies += ";6";
        }
        // The list starts with ";" when the first insurer is not ticked.
        if (insuranceCompanies.startsWith(";")){
            insuranceCompanies = insuranceCompanies.substring(1);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the province screen and 0 the city screen, matching onSelectProClick
        // and onSelectCityClick; results that are not RESULT_OK are ignored and keep the previous
        // choice.
        if(resultCode == RESULT_OK && requestCode == 1){
            province = (Province) data.getSerializableExtra("extra_province");
            provinceText.setText(province.getName());
        }else if (resultCode == RESULT_OK && requestCode == 0){
            city = (City) data.getSerializableExtra("extra_city");
            cityText.setText(city.getName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_doc);
        initView();
    }

    public void onReferClick(View clickedView){
        String carArea = cityText.getText().toString().trim();
        if (ResourceUtil.isEmpty(carArea)){
            MessageUtil.showToast(this, R.string.please_select_the_area_of_car);
            return;
        }

        String carNum = carNumInput.getText().toString().trim();
        // An empty plate passes only when the register box is ticked.
        if(ResourceUtil.isEmpty(carNum) && !registerCheck.isChecked()){
            MessageUtil.showToast(this, R.string.please_input_car_num);
            return;
        }
        String buyCarDate = buyDateText.getText().toString().trim();
        if(ResourceUtil.isEmpty(buyCarDate)){
            MessageUtil.showToast(this, R.string.please_input_the_date_of_buying_car);
            return;
        }
        // Checks the calendar rather than the displayed text, so any date later than this moment
        // is rejected.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()){
            MessageUtil.showToast(this, "购车日期大于当前日期");
            return;
        }

        String carAmt =carPriceInput.getText().toString().trim();
        if(ResourceUtil.isEmpty(carAmt)){
            MessageUtil.showToast(CompleteDocActivity.this, R.string.please_input_the_price_of_car);
            return;
        }
        String carOwner =  carOwnerInput.getText().toString().trim();
        if(ResourceUtil.isEmpty(carOwner)){
            MessageUtil.showToast(CompleteDocActivity.this, R.string.please_input_car_owner);
           return;
        }
        String phone = phoneInput.getText().toString().trim();
        if(ResourceUtil.isEmpty(phone)){
            MessageUtil.showToast(CompleteDocActivity.this, R.string.please_input_phone_num);
            return;
        }
        // Only the length is checked: the number must be exactly 11 characters.
        if(phone.length() != 11){
            MessageUtil.showToast(CompleteDocActivity.this, "请输入11位手机号码");
            return;
        }
        collectInsurance();
        if(ResourceUtil.isEmpty(insuranceCompanies)){
            MessageUtil.showToast(CompleteDocActivity.this, R.string.please_select_insurance_com);
            return;
        }
        CarInsurance carInsurance = new CarInsurance();
        carInsurance.setCarArea(carArea);
        // The date goes out as a 14-digit string in yyyyMMddHHmmss form, including whatever hour,
        // minute and second the calendar holds.
        carInsurance.setBuyDate(DateUtil.formatTime(calendar.getTimeInMillis(),"yyyyMMddHHmmss"));
        carInsurance.setInsuranceCompany(insuranceCompanies);
        carInsurance.setCarAmt(carAmt);
        carInsurance.setCarNumber(carNum);
        carInsurance.setOwnerMobile(phone);
        // Sent as "1" when the register box is ticked and "0" otherwise.
        carInsurance.setIsUsed(registerCheck.isChecked() ?"1" : "0");
        carInsurance.setCarOwner(carOwner);
        InsuranceOrderApi api = new InsuranceOrderApi();
        User user = UserStorage.readUser(this);
        // Without a stored user nothing is sent; the login screen opens and the form keeps its
        // input.
        if(user == null){
            startActivity(LoginActivity.newIntent(this));
        }else {
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            api.addInsuranceOrder(user.getUserId(), JsonUtil.toJson(carInsurance), new InsuranceCallback(this));
        }
    }
    public void onSelectCityClick(View clickedView){
        if(province == null){
            MessageUtil.showToast(this, R.string.select_province);
        }else {
            // The chosen province is handed to the city screen, which is started with request code
            // 0.
            startActivityForResult(SelectCityByProActivity.newIntent(this, province), 0);
        }
    }
    public void onSelectProClick(View clickedView){
        startActivityForResult(SelectProActivity.newIntent(this), 1);
    }
    public void onSetDateClick(View clickedView){
        // The listener is given this activity, and the picker opens on the calendar's current
        // year, month and day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener(CompleteDocActivity.this),
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


}
