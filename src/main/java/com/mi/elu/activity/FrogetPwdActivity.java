/*
 * Handles both password reset and sign-up with one form of phone, password, confirmation and SMS
 * code, chosen by the "extra_sign_up" extra. onGetValiCodeClick asks UserApi to send a code.
 * handleValiCode keeps the phone number and code the server returns, disables the get-code button
 * and stores the send time in preferences, so the countdown started by scheduleCountdown can
 * resume when the screen is created again. onRegisterClick checks the two passwords and compares
 * the typed phone and code with the stored ones locally before calling regist or
 * modifyUserPassword. handleResetResult reports the outcome and closes with RESULT_OK on success.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.UserApi;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.PrefUtils;
import com.mi.elu.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FrogetPwdActivity extends BaseActivity implements TextWatcher {
    EditText phoneInput;
    private EditText pwdInput;
    private EditText confirmPwdInput;
    private EditText valiCodeInput;

    Button getValiCodeButton;
    private Button referButton;
    ProgressDialog loadingDialog;

    /**
     * Phone number and code from the last successful code request. Both stay null until then, so
     * onRegisterClick refuses the form before any code is fetched.
     */
    private String telephone;
    private String smsCode;

    /**
     * afterTextChanged enables the get-code button only while this is true; it is package-private,
     * so other classes in this package can change it.
     */
    boolean canGetValiCode = false;
    /** Set by the login screen's 注册: the same form signs a new user up. */
    private boolean signUp;

    public static Intent newIntent(Context context){
        return new Intent(context, FrogetPwdActivity.class);
    }

    private void scheduleCountdown(long initTime){
        // Runs a CountdownTask built with this activity and the send time after one second, on a
        // Handler bound to the calling thread's looper.
        new Handler().postDelayed(new CountdownTask(this, initTime), DateUtils.SECOND_IN_MILLIS);

    }

    // Let the countdown task and the request callback reach the private methods
    static void postCountdown(FrogetPwdActivity activity, long initTime){
        activity.scheduleCountdown(initTime);
    }

    static void deliverResetResult(FrogetPwdActivity activity, String result){
        activity.handleResetResult(result);
    }

    /**
     * Shows the sign-up or the password-change success message depending on signUp, then returns
     * RESULT_OK to the caller. Server errors show errMsg and unparsable replies show the
     * data-error toast.
     */
    private void handleResetResult(String result){
        if(result != null){
            try {
                JSONObject object = new JSONObject(result);
                if(object.getInt("errCode") == 0){
                    MessageUtil.showToast(FrogetPwdActivity.this, signUp ? R.string.sign_up_success : R.string.modify_pwd_success);
                    setResult(RESULT_OK);
                    finish();
                }else {
                    MessageUtil.showToast(this, object.getString("errMsg"));
                }
            } catch (JSONException e) {
                MessageUtil.showToast(FrogetPwdActivity.this, R.string.data_error);
            }
        }else {
            MessageUtil.showToast(FrogetPwdActivity.this, R.string.unknow_error);
        }
    }
    /**
     * A null response is ignored without a toast, unlike in the reset handler. On errCode 0 the
     * server's "data" object supplies the telephone and smsCode that onRegisterClick later checks
     * against.
     */
    final void handleValiCode(String response){
        if(response != null){
            try {
                JSONObject object = new JSONObject(response);
                if(object.getInt("errCode") == 0){
                    object = object.getJSONObject("data");
                    telephone = object.getString("telephone");
                    smsCode = object.getString("smsCode");
                    getValiCodeButton.setEnabled(false);
                    long initTime = System.currentTimeMillis();
                    // Saved under "valicode_time" so initView can resume the countdown from the
                    // same start when the screen is created again.
                    PrefUtils.putLong(this, "valicode_time", initTime);
                    scheduleCountdown(initTime);
                }else {
                    MessageUtil.showToast(this, object.getString("errMsg"));
                }
            } catch (JSONException e) {
                MessageUtil.showToast(FrogetPwdActivity.this, R.string.data_error);
            }
        }
    }
    private void initView(){
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        signUp = getIntent().getBooleanExtra("extra_sign_up", false);
        setTitleText(signUp ? "注册" : "忘记密码");
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        phoneInput.addTextChangedListener(this);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        pwdInput.addTextChangedListener(this);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirm_pwd);
        confirmPwdInput.addTextChangedListener(this);
        valiCodeInput = (EditText) findViewById(R.id.et_vali_code);
        valiCodeInput.addTextChangedListener(this);
        getValiCodeButton = (Button) findViewById(R.id.btn_get_vali_code);
        // Both buttons start disabled; afterTextChanged re-evaluates them on every edit of any of
        // the four fields.
        getValiCodeButton.setEnabled(false);
        referButton = (Button) findViewById(R.id.btn_refer);
        referButton.setEnabled(false);
        // Starts the countdown from the last stored send time on every creation of the screen.
        long initTime = PrefUtils.getLong(this, "valicode_time");
        scheduleCountdown(initTime);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The submit button needs all four fields non-empty; the confirmation field is tested here
        // without trimming, while onRegisterClick trims it.
        getValiCodeButton.setEnabled(!ResourceUtil.isEmpty(phoneInput.getText().toString().trim())
                && canGetValiCode );
        referButton.setEnabled(!ResourceUtil.isEmpty(phoneInput.getText().toString().trim())
                && !ResourceUtil.isEmpty(pwdInput.getText().toString().trim())
                && !ResourceUtil.isEmpty(confirmPwdInput.getText().toString())
                && !ResourceUtil.isEmpty(valiCodeInput.getText().toString().trim()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initView();
    }

    public void onGetValiCodeClick(View clickedView){
        loadingDialog.show();
        UserApi api = new UserApi();
        api.sendCode(phoneInput.getText().toString().trim(), new ValiCodeCallback(this));
    }
    public void onRegisterClick(View clickedView){
        String phoneNum = phoneInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();
        String conPwd = confirmPwdInput.getText().toString().trim();
        String valiCode = valiCodeInput.getText().toString().trim();
        // Passwords are compared after trimming and before the phone and code check, so a password
        // mismatch is reported first.
        if(!conPwd.equals(pwd)){
            MessageUtil.showToast(FrogetPwdActivity.this, R.string.please_confirm_pwd_is_correct);
            return;
        }
        // The code is verified only against what the server returned earlier. For example, if the
        // code was sent to one number and the user then edits the phone field, the submit is
        // refused.
        if(!phoneNum.equals(telephone) || !smsCode.equals(valiCode)){
            MessageUtil.showToast(FrogetPwdActivity.this, R.string.please_confirm_phonenum_and_valicode_is_correct);
        }else {
            UserApi api = new UserApi();
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            if (signUp) {
                api.regist(phoneNum, pwd, valiCode, new ResetCallback(this));
            } else {
                api.modifyUserPassword(phoneNum, pwd, valiCode, new ResetCallback(this));
            }
        }
    }
}
