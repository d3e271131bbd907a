/*
 * Tests the login screens against the stub server. Codes are read from the stub's outbox as a user
 * would read a text message, and the results are checked through toasts, LoginInfoUtils and the
 * stub's outbox.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.login.LoginOkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Leaves the first login screen with a code requested and the agreement ticked, ready for a
     * code to be typed.
     */
    private Host askCode(String phone) throws Exception {
        Host host = new Host();
        host.start(LoginNextActivity.class);
        host.type("edt_tel", phone).tap("tv_getCode").tap("cb_agree");
        return host;
    }

    @Test
    public void theCodeFromTheOutboxLogsIn() throws Exception {
        Host host = askCode("13711110001");
        host.type("edt_code", host.server.outbox.get("13711110001")).tap("tv_submit");
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginInfoUtils.isLogin());
        assertEquals("13711110001", LoginInfoUtils.getLoginInfo().getPhone());
        // After a successful login the screen finishes; settle has either popped it, leaving
        // current() null, or it is still finishing.
        assertTrue(host.current() == null || host.current().isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersTips() throws Exception {
        Host host = askCode("13711110002");
        String code = host.server.outbox.get("13711110002");
        // Always differs from the real code: if the sent code is "000000", "111111" is typed
        // instead.
        host.type("edt_code", code.equals("000000") ? "111111" : "000000").tap("tv_submit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoUtils.isLogin());
    }

    @Test
    public void theCodeScreenTextsANewCodeOnceItsCountdownEnds() throws Exception {
        Host host = new Host();
        // The code screen receives the phone through its extra, so the first screen is skipped.
        host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOkActivity.class).putExtra(LoginOkActivity.PHONE, "13711110004"));
        // Sixty-one virtual seconds on both clocks end the countdown, so the resend text can be
        // tapped.
        host.pass(61).tap("发送验证码");
        assertTrue(host.server.outbox.get("13711110004") != null);
    }

    @Test
    public void anEmptyPhoneIsStoppedByTheScreen() throws Exception {
        // The empty phone is refused on the screen itself, so nothing reaches the outbox.
        Host host = askCode("");
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        assertNull(host.server.outbox.get(""));
    }

    @Test
    public void aScreenForVerifiedUsersOpensTheLoginWhenLoggedOut() throws Exception {
        Host host = new Host();
        // settle follows the screen's own redirect, so current() is already the login screen.
        host.start(com.app.longguan.property.activity.asset.AssetVTActivity.class);
        assertTrue(host.current() instanceof LoginNextActivity);
    }
}
