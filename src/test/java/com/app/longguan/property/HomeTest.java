/*
 * Robolectric tests for the home screen, messages, notices, shortcuts and push handling, each with
 * its own Host. The main helper logs in through LoginNextActivity with the code the stub server
 * recorded, then starts MainActivity. The me helper finds the logged-in user's stub record from
 * the saved login token. Some tests run logged out, and some temporarily replace a stub route,
 * putting it back in a finally block. The unread helper counts the rows whose red dot is showing.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.AllEmptyActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.main.ConTelephoneActivity;
import com.app.longguan.property.activity.message.MessageActivity;
import com.app.longguan.property.activity.message.MessageDetailActivity;
import com.app.longguan.property.activity.message.MessageInviteDetailActivity;
import com.app.longguan.property.activity.message.NoticeDetailActivity;
import com.app.longguan.property.apply.ryvedio.RNotificationReceiver;
import com.app.longguan.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Logs in through the login screen as AppLauncher does, then opens the main screen. */
    static Host main(String phone) throws Exception {
        Host host = new Host();
        host.start(LoginNextActivity.class);
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                .tap("cb_agree").tap("tv_submit");
        host.start(MainActivity.class);
        return host;
    }

    static JsonObject me(Host host) {
        // The saved login token is looked up in the server's tokens map, and the result is used as
        // the key into its users map.
        return host.server.users.get(host.server.tokens.get(LoginInfoUtils.loginToken()));
    }

    @Test
    public void loggedOutTheHomeLoadsAndAGatedButtonOpensLogin() throws Exception {
        Host host = new Host();
        host.start(MainActivity.class);
        // With no login, the home still loads the first community's notices.
        assertTrue(host.texts().containsAll(Arrays.asList("龙苑花园", "龙苑花园停水通知", "平台系统维护通知")));
        // the banner's picture arrives from the server
        android.widget.ImageView banner = (android.widget.ImageView) host.find("img_banner");
        // Lets time pass at most 40 times, stopping as soon as the banner has a drawable.
        for (int i = 0; i < 40 && banner.getDrawable() == null; i++) {
            host.pass(0);
        }
        assertTrue(banner.getDrawable() != null);
        host.tap("我的房产");
        // A gated shortcut opens the login screen when no user is logged in.
        assertEquals(LoginNextActivity.class, host.current().getClass());
    }

    @Test
    public void switchingTheCommunityReloadsTheHome() throws Exception {
        Host host = main("13704000001");
        host.server.estate.bind(me(host), "201", "3", "1"); // a tenant in 冠城雅居 from now on
        host.tap("ln_address");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the wheel centres its first row
        host.tap("冠城雅居").tap("确定");
        assertTrue(host.texts().contains("冠城雅居电梯维保"));
        assertFalse(host.texts().contains("龙苑花园停水通知"));
        // The chosen community's id is saved under ESTATE_ID, and the refresh below must not
        // change it.
        assertEquals("2", SPUtils.getString("ESTATE_ID"));
        // pulling to refresh keeps the chosen community
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.find("refresh")).autoRefresh();
        host.settle();
        assertTrue(host.texts().contains("冠城雅居电梯维保"));
        assertEquals("2", SPUtils.getString("ESTATE_ID"));
    }

    @Test
    public void aSystemNoticeOpensFromTheHome() throws Exception {
        // No login is needed to read system notices.
        Host host = new Host();
        host.start(MainActivity.class);
        host.tap("rl_notice");
        assertTrue(host.texts().containsAll(Arrays.asList("系统公告", "线上缴费功能已开通")));
        host.tap("平台系统维护通知");
        assertEquals(NoticeDetailActivity.class, host.current().getClass());
        assertTrue(host.texts().toString().contains("5月10日凌晨0点至2点系统维护，期间暂停缴费服务。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the default mode decodes any bytes into a picture
    public void aNoticeWhoseImageIsNoPictureStillOpens() throws Exception {
        Host host = new Host();
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "图片公告");
        notice.addProperty("publish_time", "2024-05-06 09:00:00");
        // The image points at a video file on the stub server, so the picture can never be
        // decoded; the notice's text must still show.
        notice.addProperty("content", "<p>见下图</p><img src=\"" + host.server.fileUrl("ad/door_video.mp4") + "\">");
        StubServer.Route given = host.server.route("announcementdetail", c -> notice);
        try {
            // The ID extra picks the notice, although the replaced route answers the same way for
            // any id.
            host.start(new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra(NoticeDetailActivity.ID, "99"));
            host.pass(1); // the picture's download runs on its own thread
            assertTrue(host.texts().toString(), host.texts().toString().contains("见下图"));
        } finally {
            host.server.route("announcementdetail", given);
        }
    }

    @Test
    public void messagesOpenAndAllCanBeMarkedRead() throws Exception {
        Host host = main("13704000002");
        host.tap("img_right_scan");
        assertEquals(MessageActivity.class, host.current().getClass());
        // The two unread messages are counted by their red dots.
        assertEquals(2, unread(host));
        host.tap("5月物业费账单已生成");
        assertEquals(MessageDetailActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("您有一笔物业费账单待缴纳，请在月底前完成缴费。"));
        host.current().finish();
        host.settle();
        // Opening one message and coming back clears its dot, which leaves one unread.
        assertEquals(1, unread(host));
        host.tap("全部标记已读");
        assertEquals(0, unread(host));
    }

    private static int unread(Host host) {
        RecyclerView rcy = (RecyclerView) host.find("rcy_msg");
        int n = 0;
        for (int i = 0; i < rcy.getChildCount(); i++) {
            // Only the rows attached to the RecyclerView are counted, so a message scrolled out of
            // view would not add to the count.
            n += rcy.getChildAt(i).findViewById(R.id.red_ada_one).isShown() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPlaceholderShortcutSaysComingSoon() throws Exception {
        Host host = main("13704000003");
        host.tap("我的邀约");
        assertEquals(AllEmptyActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("敬请期待..."));
    }

    @Test
    public void acceptingAnInvitationMakesTheUserAMember() throws Exception {
        Host host = main("13704000004");
        host.tap("tv_tab_message").tap("房屋邀请");
        assertEquals(MessageInviteDetailActivity.class, host.current().getClass());
        host.tap("接受邀请");
        // Accepting the invite binds the user to house 102, which is the first binding that mine
        // returns.
        assertEquals("102", host.server.estate.mine(me(host), true).get(0).get("asset_id").getAsString());
        host.current().finish();
        host.settle();
        host.tap("房屋邀请");
        assertTrue(host.texts().contains("您已接受邀请"));
    }

    @Test
    public void aConvenienceNumberOpensTheDialer() throws Exception {
        Host host = main("13704000005");
        // The call permission is granted before the dialer is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        host.tap("常用电话");
        assertEquals(ConTelephoneActivity.class, host.current().getClass());
        host.tap("img_ada_tel");
        assertTrue(host.texts().contains("075583000001"));
        // The confirm button is clicked directly, and the main looper is idled so that the start
        // request is recorded before it is read.
        host.find("tv_dia_ok").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075583000001", dial.getDataString());
    }

    @Test
    public void aPushOpensTheMainScreenExceptFromCustomerService() throws Exception {
        Host host = new Host();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), RNotificationReceiver.class);
        // The same Intent is reused for both broadcasts, and putExtra replaces targetId each time.
        RuntimeEnvironment.getApplication().sendBroadcast(push.putExtra("targetId", "10000"));
        shadowOf(Looper.getMainLooper()).idle();
        // A push whose targetId is 10000 starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RuntimeEnvironment.getApplication().sendBroadcast(push.putExtra("targetId", "20001"));
        shadowOf(Looper.getMainLooper()).idle();
        // A push whose targetId is 20001 starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
