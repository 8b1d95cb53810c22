/*
 * Drives login, sign-up and password reset against the stub server's user store. LoginActivity is
 * reached from the Mine tab of Beijing's home. FrogetPwdActivity serves both sign-up and reset,
 * told apart by its title, and both need an SMS code that the test reads back from the store after
 * asking for it. The shared valicode_time preference limits how often a code may be asked for, so
 * the sign-up test moves it back before asking a second time.
 */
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
import com.mi.elu.util.PrefUtils;

import java.time.Duration;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void loginFromTheMineTabStoresTheUserAndAWrongPasswordShowsWhy() {
        LoginActivity login = loginScreen(home("110100", "北京"));
        type(login, R.id.et_phone_num, "13800000001");
        type(login, R.id.et_pwd, "111111");
        tap(login, "登录");
        // A wrong password keeps the screen open with its toast; the right one for 13800000001
        // finishes it and stores user 1.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwd, "123456");
        tap(login, "登录");
        waitFor(login::isFinishing);
        User user = UserStorage.readUser(context());
        assertEquals("1", user.getUserId());
        assertEquals("张三", user.getUsername());
    }

    /**
     * Taps the Mine tab while logged out and starts the login screen it opens.
     */
    private static LoginActivity loginScreen(MainActivity main) {
        tap(main, "我的");
        return start(LoginActivity.class, started(main, LoginActivity.class));
    }

    /** 获取验证码 for the number, then the password twice and the code the server sent. */
    private static void fillWithCode(FrogetPwdActivity screen, String tel, String pwd) {
        Button codeButton = screen.findViewById(R.id.btn_get_vali_code);
        type(screen, R.id.et_phone_num, tel);
        type(screen, R.id.et_pwd, pwd);
        type(screen, R.id.et_confirm_pwd, pwd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, "获取验证码");
        // The disabled code button marks that the code was asked for, and only then is the store's
        // code read.
        waitFor(() -> !codeButton.isEnabled());
        synchronized (server.store()) {
            type(screen, R.id.et_vali_code, server.store().smsCode(tel));
        }
    }

    @Test
    public void aNewNumberSignsUpAndLogsInButATakenOneIsRefused() {
        MainActivity main = home("110100", "北京");
        LoginActivity login = loginScreen(main);
        tap(login, "注册");
        FrogetPwdActivity signUp = start(FrogetPwdActivity.class, started(login, FrogetPwdActivity.class));
        assertEquals("注册", text(signUp.getWindow().getDecorView(), R.id.tv_title));
        fillWithCode(signUp, "13900000009", "pass99");
        tap(signUp, "确定");
        waitForToast("注册成功");
        assertTrue(signUp.isFinishing());

        // a minute later, when a new code may be asked for
        PrefUtils.putLong(context(), "valicode_time", PrefUtils.getLong(context(), "valicode_time") - 60000);
        tap(login, "注册");
        FrogetPwdActivity again = start(FrogetPwdActivity.class, started(login, FrogetPwdActivity.class));
        fillWithCode(again, "13800000002", "pass99");
        tap(again, "确定");
        // 13800000002 already belongs to a stored user, so sign-up is refused and the screen stays
        // open.
        waitForToast("该手机号已注册");
        assertFalse(again.isFinishing());

        type(login, R.id.et_phone_num, "13900000009");
        type(login, R.id.et_pwd, "pass99");
        tap(login, "登录");
        waitFor(login::isFinishing);
        tap(main, "我的");
        waitFor(() -> main.findViewById(R.id.tv_username) != null);
        // The Mine tab now shows the new user's phone number as the user name.
        assertEquals("13900000009", text(main.getWindow().getDecorView(), R.id.tv_username));
    }

    @Test
    public void aPasswordIsResetWithTheSentCodeOnly() {
        LoginActivity login = loginScreen(home("110100", "北京"));
        tap(login, "忘记密码");
        FrogetPwdActivity reset = start(FrogetPwdActivity.class, started(login, FrogetPwdActivity.class));
        assertEquals("忘记密码", text(reset.getWindow().getDecorView(), R.id.tv_title));
        Button codeButton = reset.findViewById(R.id.btn_get_vali_code);
        type(reset, R.id.et_phone_num, "13800000002");
        type(reset, R.id.et_pwd, "abc123");
        type(reset, R.id.et_confirm_pwd, "abc123");
        type(reset, R.id.et_vali_code, "123456");
        // A code typed before any was sent matches nothing in the store and is refused.
        tap(reset, "确定"); // no code asked for yet
        waitForToast("请确认手机号和验证码是否正确");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(reset, "获取验证码");
        waitFor(() -> !codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of the countdown the button reads 59秒, so the countdown starts at 60
        // seconds.
        assertEquals("59秒", codeButton.getText().toString());
        String code;
        synchronized (server.store()) {
            code = server.store().smsCode("13800000002");
        }

        // Each failure changes one thing: a differing confirmation is caught first, then a code
        // with an extra digit, and finally the right code passes.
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
            // Logging in on the store with the new password returns user 2, which shows the reset
            // reached the server.
            assertEquals("2", server.store().login("13800000002", "abc123").get("id").getAsString());
        }
    }
}
