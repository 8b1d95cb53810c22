package com.mi.elu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.mi.elu.activity.FrogetPwdActivity;
import com.mi.elu.activity.LoginActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;

import java.time.Duration;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void loginFromTheMineTabStoresTheUserAndAWrongPasswordShowsWhy() {
        MainActivity main = home("110100", "北京");
        tap(main, "我的");
        LoginActivity login = start(LoginActivity.class, started(main, LoginActivity.class));
        tap(login, "注册 / 忘记密码");
        started(login, FrogetPwdActivity.class);

        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.et_pwd, "111111");
        tap(login, "登录");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwd, "123456");
        tap(login, "登录");
        waitFor(login::isFinishing);
        User user = UserStorage.readUser(context());
        assertEquals("1", user.getUserId());
        assertEquals("张三", user.getUsername());
    }

    @Test
    public void aPasswordIsResetWithTheSentCodeOnly() {
        FrogetPwdActivity reset = start(FrogetPwdActivity.class, FrogetPwdActivity.newIntent(context()));
        Button codeButton = reset.findViewById(R.id.btn_get_vali_code);
        type(reset, R.id.et_phone_num, "13800000002");
        type(reset, R.id.et_pwd, "abc123");
        type(reset, R.id.et_confirm_pwd, "abc123");
        type(reset, R.id.et_vali_code, "123456");
        tap(reset, "确定"); // no code asked for yet
        waitForToast("请确认手机号和验证码是否正确");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(reset, "获取验证码");
        waitFor(() -> !codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", codeButton.getText().toString());
        String code;
        synchronized (server.store()) {
            code = server.store().smsCode("13800000002");
        }

        type(reset, R.id.et_confirm_pwd, "abc124");
        type(reset, R.id.et_vali_code, code);
        tap(reset, "确定");
        waitForToast("两次输入的密码不一致，请确认密码");
        type(reset, R.id.et_confirm_pwd, "abc123");
        type(reset, R.id.et_vali_code, code + "0");
        tap(reset, "确定");
        waitForToast("请确认手机号和验证码是否正确");
        type(reset, R.id.et_vali_code, code);
        tap(reset, "确定");
        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());
        synchronized (server.store()) {
            assertEquals("2", server.store().login("13800000002", "abc123").get("id").getAsString());
        }
    }
}
