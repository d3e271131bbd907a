/*
 * Tests the profile, settings and login-code screens end to end. Helpers log in through the real
 * screens and open the profile tab, and user() reads the stub's record for the logged-in phone.
 * later() advances the system clock so a second tap passes the screens' guard.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.longguan.property.activity.EmptyActivity;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.activity.login.LoginActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.login.LoginOkActivity;
import com.app.longguan.property.activity.login.RegisterActivity;
import com.app.longguan.property.activity.set.SettingActivity;
import com.app.longguan.property.activity.set.info.UserInfoActivity;
import com.app.longguan.property.activity.set.tel.TelOneStepActivity;
import com.app.longguan.property.activity.set.tel.TelTwoStepActivity;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /** Logs in through the login screen, then opens the profile tab of the main screen. */
    static Host mine(String phone) throws Exception {
        Host host = new Host();
        login(host, phone);
        host.start(MainActivity.class);
        // tap returns the Host, so the helper hands it back already on the profile tab.
        return host.tap("tv_tab_mine");
    }

    private static void login(Host host, String phone) {
        // Unlike HouseTest, the code is typed before the agreement is ticked.
        host.start(LoginNextActivity.class);
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                .tap("cb_agree").tap("tv_submit");
    }

    private static JsonObject user(Host host) {
        // get() throws NoSuchElementException when no stub user has the logged-in phone.
        return host.server.users.values().stream().filter(u -> u.get("phone").getAsString()
                .equals(LoginInfoUtils.getLoginInfo().getPhone())).findFirst().get();
    }

    private static void typeCode(Host host, String id, String code) {
        ((EditText) ((ViewGroup) host.find(id)).getChildAt(1)).setText(code);
        host.settle();
    }

    /** Lets the time pass after which a button takes a second tap. */
    private static Host later(Host host) {
        // Moves only the system clock, without running looper tasks, unlike HouseTest's pause,
        // which idles the looper as well.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return host;
    }

    @Test
    public void logOutReturnsToTheMainScreenLoggedOut() throws Exception {
        Host host = mine("13755000001");
        // Kept so the test can check that the stub drops this token on logout.
        String token = LoginInfoUtils.loginToken();
        // no avatar yet: the default head shows
        assertTrue(((android.widget.ImageView) host.find("img_head")).getDrawable() != null);
        host.tap("tv_tab_message");
        assertTrue(host.texts().contains("欢迎使用物业服务"));
        host.tap("tv_tab_mine").tap("tv_list_set").tap("tv_exit").tap("确定");
        assertFalse(LoginInfoUtils.isLogin());
        assertFalse(host.server.tokens.containsKey(token));
        // the one main screen remains, showing the logged-out state
        assertEquals(1, host.screens().size());
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.texts().contains("请登录"));
        assertFalse(host.texts().contains("欢迎使用物业服务"));
    }

    @Test
    public void deregistrationOnlyTellsToCallTheOffice() throws Exception {
        Host host = mine("13755000002");
        host.tap("img_head").tap("tv_zx");
        assertTrue(host.texts().contains("账号注销关系到住户或业主私有财产安全，请联系物业000-0000000！"));
        host.tap("确定");
        assertTrue(LoginInfoUtils.isLogin());
        assertTrue(host.current() instanceof UserInfoActivity);
    }

    @Test
    public void realNameVerificationMakesTheUserVerified() throws Exception {
        Host host = mine("13755000003");
        // Opens EmptyActivity with TYPE "1" over the main screen.
        host.start(new Intent(host.current(), EmptyActivity.class).putExtra(EmptyActivity.TYPE, "1"));
        host.tap("前往实名认证>>").type("tv_name", "张三").tap("tv_submit");
        assertEquals("请输入身份证号!", ShadowToast.getTextOfLatestToast());
        // The card ending in "Y" is refused and the one ending in "X" is accepted. later() lets
        // each submit pass the guard.
        later(host).type("tv_card", "11010519491231002Y").tap("tv_submit");
        assertEquals("姓名或身份证号不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfoUtils.isRealName());
        later(host).type("tv_card", "11010519491231002X").tap("tv_submit");
        assertTrue(LoginInfoUtils.isRealName());
        assertEquals("张三", user(host).get("real_name").getAsString());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void nicknameAndSexAreSavedAndShown() throws Exception {
        Host host = mine("13755000004");
        // A name of only spaces is refused; the next one is stored trimmed, so " 小龙 " becomes
        // "小龙".
        host.tap("tv_list_set").tap("rl_nick_name").type("edt_input_line", "  ").tap("确定");
        assertEquals("用户昵称不能为空!", ShadowToast.getTextOfLatestToast());
        later(host).type("edt_input_line", " 小龙 ").tap("确定");
        assertEquals("小龙", LoginInfoUtils.getLoginInfo().getUsername());
        assertEquals("小龙", user(host).get("username").getAsString());
        assertTrue(host.texts().contains("小龙"));
        // The choice of "女" is stored as sex "2".
        host.tap("tv_set").tap("rl_name").tap("女");
        assertEquals("2", LoginInfoUtils.getLoginInfo().getSex());
        assertTrue(host.texts().contains("女"));
    }

    @Test
    public void anAvatarFromTheGalleryIsUploadedAndServedBack() throws Exception {
        // A small file of known bytes goes into a fresh temporary directory, and the property
        // naming it is set before any screen starts.
        Path gallery = Files.createTempDirectory("gallery");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(gallery.resolve("me.png"), png);
        System.setProperty("property.gallery.dir", gallery.toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host host = mine("13755000005");
        host.tap("img_head").tap("img_if_head").tap("从相册选择");
        // Waits in real time, up to 600 × 50 ms = 30 s, idling the main looper each round so
        // posted replies can run.
        for (int i = 0; i < 600 && LoginInfoUtils.getLoginInfo().getAvatar() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String avatar = LoginInfoUtils.getLoginInfo().getAvatar();
        // The message shows the value that failed; the URL must lie under the stub's files path
        // and end in .png.
        assertTrue(avatar, avatar.startsWith(host.server.baseUrl + "files/") && avatar.endsWith(".png"));
        assertEquals(avatar, user(host).get("avatar").getAsString());
        // Downloads the stored file and compares it byte for byte with the one placed in the
        // gallery.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void theNewPhoneNumberLogsInAfterTheChange() throws Exception {
        Host host = mine("13755000006");
        String id = user(host).get("id").getAsString();
        host.start(SettingActivity.class);
        // Starting the change sends a code to the old number, which the outbox then holds.
        host.tap("tv_set_iphone");
        String code = host.server.outbox.get("13755000006");
        // Same wrong-code choice as in LoginTest: never equal to the real code.
        typeCode(host, "vc_view", code.equals("000000") ? "111111" : "000000");
        host.tap("tv_submit");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof TelOneStepActivity);
        typeCode(host, "vc_view", code);
        // Submits the first step, then types the new number, submits, asks for its code, types
        // that code from the outbox and submits.
        later(host).tap("tv_submit").type("edt_tel", "13755000016").tap("tv_submit").tap("tv_code")
                .type("edt_code", host.server.outbox.get("13755000016")).tap("tv_submit");
        assertEquals("13755000016", LoginInfoUtils.getLoginInfo().getPhone());
        assertFalse(host.current() instanceof TelTwoStepActivity);
        // Logging in again with the new number must find the same record id, so the change moved
        // the phone rather than creating a user.
        login(host, "13755000016");
        assertEquals(id, user(host).get("id").getAsString());
    }

    @Test
    public void aboutShowsTheLegalPagesAndOffersTheNewerVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No login here: the about screen is reached logged out.
        Host host = new Host();
        host.start(MainActivity.class);
        host.tap("tv_tab_mine").tap("tv_about");
        assertTrue(host.texts().contains("版本：v2.3.0"));
        host.tap("隐私政策");
        assertTrue(host.current() instanceof WebViewActivity);
        assertTrue(host.texts().contains("《隐私政策》"));
        // img_bar_back closes the web page and returns to the about screen.
        host.tap("img_bar_back").tap("检查更新");
        assertTrue(host.texts().contains("发现新版本"));
        // Both lines sit in one TextView, separated by a newline.
        assertTrue(host.texts().contains("1. 新增智能水表充值\n2. 修复已知问题"));
    }

    @Test
    public void theCodeScreenLogsInByItselfAndTheOldScreensOpen() throws Exception {
        Host host = new Host();
        host.start(LoginNextActivity.class);
        host.type("edt_tel", "13755000008").tap("tv_getCode");
        // Opens the code screen directly over the first screen, passing the phone as an extra.
        host.start(new Intent(host.current(), LoginOkActivity.class).putExtra(LoginOkActivity.PHONE, "13755000008"));
        assertTrue(host.texts().contains("验证码已发送至137****0008"));
        // Typing the full code logs in without a tap on submit.
        typeCode(host, "v_cv", host.server.outbox.get("13755000008"));
        assertEquals("13755000008", LoginInfoUtils.getLoginInfo().getPhone());
        // The older login and register screens still start after this login.
        host.start(LoginActivity.class);
        host.start(RegisterActivity.class);
        assertTrue(host.current() instanceof RegisterActivity);
    }
}
