/*
 * Robolectric tests for the door-access screens, all driven through one Host per test by tapping
 * views found by text or id. A test first logs in with a phone number, then binds that user to
 * houses on the stub server, and may open the door tab on MainActivity. Other helpers pause
 * between taps, drag wheels, turn number pickers and pick dates. Some tests swap a stub route for
 * their own answer and put the earlier route back in a finally block. The tests cover house
 * switching, one-tap opening with ads after the free opens, temporary and visitor passwords, video
 * records, and paying for and deleting a face.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.utils.DateUtils;
import com.app.longguan.property.activity.first.AdActivity;
import com.app.longguan.property.activity.first.AdPicActivity;
import com.app.longguan.property.activity.guard.GuardActivity;
import com.app.longguan.property.activity.guard.GuardEmptyActivity;
import com.app.longguan.property.activity.guard.GuardHistoryActivity;
import com.app.longguan.property.activity.guard.GuardVedioActivity;
import com.app.longguan.property.activity.guard.PWOpenDoorActivity;
import com.app.longguan.property.activity.guard.PasswordGuardActivity;
import com.app.longguan.property.activity.guard.ResultPwActivity;
import com.app.longguan.property.activity.guard.TempPWActivity;
import com.app.longguan.property.activity.guard.VisitHistoryActivity;
import com.app.longguan.property.activity.guard.VisitPWActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.set.realname.RealNameActivity;
import com.app.longguan.property.fragment.main.FourFragment;
import com.google.gson.JsonObject;


import androidx.fragment.app.Fragment;

import java.time.Duration;

import android.Manifest;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.activity.guard.FaceDeleteActivity;
import com.app.longguan.property.activity.guard.FaceDetailActivity;
import com.app.longguan.property.activity.guard.FaceManageActivity;
import com.app.longguan.property.activity.guard.FacePayActivity;
import com.app.longguan.stubserver.BillRoutes;
import com.app.longguan.stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Door access: status and house switch, one-tap open with ads, passwords, faces and records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own Host and stub
     * server state.
     */
    private final Host host;

    public GuardTest() throws Exception {
        host = new Host();
    }

    /** Logs in through the login screen and binds the user to the houses with a passed audit. */
    private void login(String phone, String... assetIds) {
        host.start(LoginNextActivity.class);
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                .tap("cb_agree").tap("tv_submit");
        // Login only yields the phone number, so the matching user is found by scanning every stub
        // user; if none matches, nothing gets bound and no error is raised.
        for (JsonObject u : host.server.users.values()) {
            if (u.get("phone").getAsString().equals(phone)) {
                for (String a : assetIds) {
                    host.server.estate.bind(u, a, "1", "1");
                }
            }
        }
    }

    private void doorTab(String phone, String... assetIds) {
        // The houses are bound after login but before MainActivity starts, so the door tab loads
        // with them already in place.
        login(phone, assetIds);
        host.start(MainActivity.class);
        host.tap("tv_tab_guard");
    }

    /** Taps after a pause, as the screens ignore a second tap within half a second. */
    private Host tap(String textOrId) {
        // The main looper's clock moves 600 ms first, which is past the half-second guard, so
        // back-to-back taps in a test are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return host.tap(textOrId);
    }

    /** A view of the door tab (the main screen holds every tab's views). */
    private TextView tab(int id) {
        // Searches the fragments that MainActivity's fragment manager knows about; if no
        // FourFragment is found, the test fails with an AssertionError rather than returning null.
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no door tab");
    }

    /** Drags a wheel or turns a number picker by the given number of items, as a finger would. */
    private void turn(View v, int items) {
        if (v instanceof NumberPicker) {
            NumberPicker p = (NumberPicker) v;
            // Calls the picker's change listener directly with the old value and the old value
            // plus items; the picker's own value is not set, so only the listener's reaction
            // counts.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, p.getValue(), p.getValue() + items);
        } else {
            long t = SystemClock.uptimeMillis();
            // A down at y=1000 and an up 100 ms later at 1000 - items*200, with no move events;
            // for items=1 the finger lifts at y=800, a 200-pixel upward drag, and a negative count
            // drags downward.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1000 - items * 200, 0));
        }
        host.settle();
    }

    /** Picks a date in the shown date dialog: the last of its number pickers moved by the given steps. */
    private void pickDate(String field, int steps) {
        tap(field);
        ViewGroup picker = (ViewGroup) host.find("dt_picker");
        // The date dialog's last child is the picker that gets turned, so the steps move whatever
        // unit it shows.
        turn(picker.getChildAt(picker.getChildCount() - 1), steps);
        tap("tv_dia_ok");
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void doorTabShowsTheHousesDoorsAndSwitchesHouse() {
        // The user is bound to two houses, 101 and 201; the tab opens on the first, and the wheel
        // step below moves to the second.
        doorTab("13711300001", "101", "201");
        assertTrue(host.texts().contains("龙苑花园1栋1单元101"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("南大门", "北门", "1栋1单元门", "（当前可用次数：2次）")));
        tab(R.id.tv_bar_title).performClick();
        host.settle();
        turn(host.find("pick_pro"), 1);
        tap("确定");
        assertEquals("冠城雅居", tab(R.id.tv_bar_title).getText().toString());
        assertEquals("冠城雅居A座2单元301", tab(R.id.tv_guard_title).getText().toString());
        // The second community has no door access, so its notice shows and the first community's
        // doors are gone.
        assertTrue(host.texts().contains("该小区暂未开通门禁"));
        assertFalse(host.texts().contains("南大门"));
    }

    @Test
    public void oneTapOpenNeedsAnAdOnceTheFreeOpensAreUsed() {
        login("13711300002", "101");
        host.start(GuardActivity.class);
        assertEquals("南大门", text("tv_bar_title"));
        tap("一键开门");
        // the doors show, and a swipe picks the next one
        RecyclerView doors = (RecyclerView) host.find("rcy_item");
        assertTrue(doors.getHeight() > 0);
        // A 60-pixel drag, then a fling of 8000 px/s, makes the list snap to the next door.
        doors.scrollBy(60, 0); // a finger drags, then lets go fast
        doors.fling(8000, 0);
        host.settle();
        assertEquals("北门", text("tv_bar_title"));
        tap("一键开门");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The third tap, after two opens, brings up an ad instead of opening a door.
        tap("一键开门");
        assertTrue(host.current() instanceof AdActivity);
        host.pass(1);
        // After one pass the countdown in tv_time reads 3, and tapping it leaves the ad open, so
        // the countdown has to run out.
        assertEquals("3", text("tv_time"));
        tap("tv_time");
        assertTrue(host.current() instanceof AdActivity);
        host.pass(2);
        tap("开门");
        assertTrue(host.current() instanceof GuardActivity);
        // the next ad is a picture ad
        tap("一键开门");
        assertTrue(host.current() instanceof AdPicActivity);
        host.pass(3);
        tap("开门");
        assertTrue(host.current() instanceof GuardActivity);
        tap("更多");
        assertTrue(host.current() instanceof GuardHistoryActivity);
        // The history counts four opens in all: 北门 once, and 南大门 three times, for the first tap
        // and the two taps after the ads.
        assertEquals(3, java.util.Collections.frequency(host.texts(), "一键开门 南大门"));
        assertEquals(1, java.util.Collections.frequency(host.texts(), "一键开门 北门"));
    }

    @Test
    public void aDoorDraggedSlowlyIsTheOneOpened() {
        login("13711300012", "101");
        host.start(GuardActivity.class);
        RecyclerView doors = (RecyclerView) host.find("rcy_item");
        // The touch starts at 80% of the list's width, halfway down.
        float x = doors.getWidth() * 0.8f, y = doors.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        doors.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // a finger drags more than half a page, holds still, then lets go: no fling
        for (int i = 1; i <= 15; i++) {
            // Each move is 100 ms apart and shifts left 6% of the width more, up to 10 steps (60%
            // in total); the last five moves stay at 60%, so the finger is still when it lifts.
            doors.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x - Math.min(i, 10) * doors.getWidth() * 0.06f, y, 0));
        }
        // The up comes at 1600 ms at the same 60% offset, so the velocity is near zero and only
        // the distance, more than half a page, decides which door the list lands on.
        doors.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x - doors.getWidth() * 0.6f, y, 0));
        host.settle();
        assertEquals("北门", text("tv_bar_title"));
        tap("一键开门");
        tap("更多");
        assertTrue(host.texts().contains("一键开门 北门"));
    }

    @Test
    public void aHousePickedOnTheDoorScreenIsKeptOnReturn() {
        login("13711300013", "101", "103");
        host.start(GuardActivity.class);
        tap("img_bar_right");
        turn(host.find("pick_asset"), 1);
        tap("确定");
        tap("tv_password");
        // The password screen gets the chosen binding id as an extra, and the stub server maps it
        // back to asset 103, the house picked on the wheel.
        String picked = host.current().getIntent().getStringExtra(GuardActivity.BIND_ID);
        assertEquals("103", host.server.estate.binding(picked).get("asset_id").getAsString());
        host.current().finish();
        host.settle();
        tap("tv_password");
        // After the password screen closes and opens again, it must get the same binding id, so
        // the pick is kept on the door screen.
        assertEquals(picked, host.current().getIntent().getStringExtra(GuardActivity.BIND_ID));
    }

    @Test
    public void theHousesWithoutOthersOfferTheDefaultOne() {
        login("13711300014", "101");
        StubServer.Route[] given = {null};
        // The one-slot array lets the lambda reach the route that route(...) hands back, which is
        // the one it replaced. The new handler calls that old route and removes "other" from its
        // list.
        given[0] = host.server.route("accesscontrolHouses", c -> {
            JsonObject houses = (JsonObject) given[0].handle(c);
            houses.getAsJsonObject("list").remove("other");
            return houses;
        });
        try {
            host.start(PasswordGuardActivity.class);
            assertEquals("龙苑花园1栋1单元101", text("tv_guard_address"));
            tap("tv_switch");
            // The address shows twice, once in tv_guard_address and once as the only entry in the
            // switch list.
            assertEquals(2, java.util.Collections.frequency(host.texts(), "龙苑花园1栋1单元101"));
        } finally {
            host.server.route("accesscontrolHouses", given[0]);
        }
    }

    @Test
    public void visitorInvitationGivesThePasswordForTheChosenTime() {
        doorTab("13711300003", "101");
        tap("密码开门");
        assertTrue(host.current() instanceof PWOpenDoorActivity);
        StringBuilder pw = new StringBuilder();
        for (String id : new String[]{"tv_input_one", "tv_input_two", "tv_input_th", "tv_input_fo", "tv_input_fi", "tv_input_six"}) {
            pw.append(text(id));
        }
        // The six input cells are joined together, and the result must be exactly six digits.
        assertTrue(pw.toString(), pw.toString().matches("\\d{6}"));
        pickDate("tv_start_date", 30);
        String start = text("tv_start_date");
        // Moving the date picker 30 steps must still leave the two time fields two hours
        // (7,200,000 ms) apart.
        assertEquals(2 * 3600_000L, DateUtils.dateSubtraction(start, text("tv_start_time")));
        host.type("edt_name", "张三").tap("tv_submit");
        assertTrue(host.current() instanceof ResultPwActivity);
        // The result screen must show the same password that was shown before submitting, and the
        // same start time.
        assertEquals(pw.toString(), text("tv_password"));
        assertEquals(start, text("tv_start_time"));
        tap("tv_copy");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pw.toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aVisitorTimeInThePastIsStoppedByThePicker() {
        doorTab("13711300004", "101");
        tap("密码开门");
        // Now is read one second early and before the picker is touched, so a start time clamped
        // to the present still passes the check.
        long now = System.currentTimeMillis() - 1000;
        tap("tv_start_date");
        ViewGroup picker = (ViewGroup) host.find("dt_picker");
        // Turning the first picker back one step tries to go into the past, and the chosen start
        // date must not come before that instant.
        turn(picker.getChildAt(0), -1);
        tap("tv_dia_ok");
        assertTrue(DateUtils.dateSubtraction(DateUtils.transferOnlyLongToDate(now + ""), text("tv_start_date")) >= 0);
    }

    @Test
    public void aVisitorStartTimeBeforeNowCanBeChosen() {
        login("13711300009", "101");
        host.start(PasswordGuardActivity.class);
        tap("tv_unit_visit_pw");
        tap("rl_start_time");
        ViewGroup picker = (ViewGroup) host.find("dt_picker");
        for (int i = 0; i < 2; i++) {
            NumberPicker p = (NumberPicker) picker.getChildAt(i);
            // Each of the first two pickers is told to move back by its own value, which makes the
            // new value 0; this screen accepts the resulting 00:00 even though it is earlier than
            // now.
            turn(p, -p.getValue());
        }
        tap("tv_dia_ok");
        assertEquals("00:00", text("tv_start_time"));
    }

    @Test
    public void aTemporaryPasswordAlreadyExpiredOffersANewOne() {
        login("13711300010", "101");
        // The stub returns a fixed password whose expiration time is long past, and the screen
        // must offer 重新生成 instead of a countdown.
        StubServer.Route given = host.server.route("accesscontrolTemporary", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("password", "123456");
            d.addProperty("expiration_time", "2020-01-01 00:00:00");
            return d;
        });
        try {
            host.start(PasswordGuardActivity.class);
            tap("tv_unit_temp_pw");
            assertTrue(host.current() instanceof TempPWActivity);
            assertEquals("重新生成", text("tv_generate"));
        } finally {
            host.server.route("accesscontrolTemporary", given);
        }
    }

    @Test
    public void videoRecordsShowTheHousesCalls() {
        doorTab("13711300005", "101");
        tap("开门视频");
        assertTrue(host.current() instanceof GuardVedioActivity);
        assertTrue(host.texts().contains("2021-03-15"));
        assertTrue(host.texts().contains("2021-03-15 18:20:05   1栋1单元门 访客呼叫"));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("已接", "已开门", "未接", "未开门")));
    }

    @Test
    public void passwordHubGivesTemporaryAndVisitorPasswords() {
        // The houses are bound in the order 201, then 101, and the password hub opens on 201's
        // address, so the test first switches to 101.
        login("13711300006", "201", "101");
        host.start(PasswordGuardActivity.class);
        assertEquals("冠城雅居A座2单元301", text("tv_guard_address"));
        tap("tv_switch").tap("龙苑花园1栋1单元101");
        assertEquals("龙苑花园1栋1单元101", text("tv_guard_address"));
        tap("tv_unit_temp_pw");
        assertTrue(host.current() instanceof TempPWActivity);
        assertTrue(text("tv_input_six").matches("\\d"));
        host.pass(1);
        // One pass after the password is made, the countdown reads 599 or 600, so either value is
        // accepted.
        assertTrue(text("tv_generate").matches("有效时间:(599|600)"));
        // Letting 600 more pass runs the countdown out before 重新生成 is tapped.
        host.pass(600);
        tap("重新生成");
        host.pass(1);
        assertTrue(text("tv_generate").startsWith("有效时间:"));
        host.current().finish();
        host.settle();
        tap("tv_unit_visit_pw");
        pickDate("rl_start_date", 1);
        pickDate("rl_start_time", 1);
        pickDate("rl_end_date", 2);
        pickDate("rl_end_time", 1);
        // The window is built the way the record list prints it: the first eleven characters of
        // each date field, then the time and ":00", with the start and end joined by "~".
        String window = text("tv_start_date").substring(0, 11) + text("tv_start_time") + ":00~"
                + text("tv_end_date").substring(0, 11) + text("tv_end_time") + ":00";
        host.type("edt_name", "李四").tap("tv_submit");
        assertTrue(host.current() instanceof VisitPWActivity);
        // The text itself is the failure message, so the actual content shows when the prefix does
        // not match.
        assertTrue(text("tv_content"), text("tv_content").startsWith("我的单元门禁密码为 ，"));
        host.current().finish();
        host.settle();
        tap("tv_unit_visit_pw").tap("预约记录");
        assertTrue(host.current() instanceof VisitHistoryActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("李四", window, "未使用")));
        tap("tv_ada_delete");
        assertFalse(host.texts().contains("李四"));
        // GuardEmptyActivity is opened directly, and its binding button must lead to
        // RealNameActivity.
        host.start(GuardEmptyActivity.class);
        tap("tv_binding");
        assertTrue(host.current() instanceof RealNameActivity);
    }

    /** Adds a face from the gallery on the door tab's face screen; the fee order screen opens. */
    private void addFace(String phone) throws Exception {
        Path gallery = Files.createTempDirectory("gallery");
        // A small file named face.png is written into a fresh temporary folder, and that folder
        // becomes the gallery.
        Files.write(gallery.resolve("face.png"), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        System.setProperty("property.gallery.dir", gallery.toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        doorTab(phone, "101");
        tap("人脸识别");
        assertTrue(host.current() instanceof FaceManageActivity);
        tap("tv_add");
        tap("tv_ph_select");
        // Waits at most 600 rounds of 50 ms, about 30 seconds, for the upload to finish and the
        // fee screen to open.
        for (int i = 0; i < 600 && !(host.current() instanceof FacePayActivity); i++) {
            Thread.sleep(50);
            host.settle();
        }
    }

    @Test
    public void aFaceFromTheGalleryIsPaidForAndRecognised() throws Exception {
        addFace("13711300007");
        assertTrue(host.current() instanceof FacePayActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("365天", "30.00", "南大门", "1栋1单元门")));
        tap("tv_pay");
        tap("rb_dia_wechat");
        tap("tv_dia_pay");
        // The order number that the app saved in SPUtils is marked paid on the stub server before
        // BillTest.weChatAnswers runs.
        BillRoutes.markPaid(host.server, SPUtils.getString(RuntimeEnvironment.getApplication(), "order_no"));
        BillTest.weChatAnswers(host, 0);
        assertTrue(host.current() instanceof PayOkActivity);
        // Two finishes close PayOkActivity and then the fee screen, and the next check requires
        // that this leads back to the face list.
        host.current().finish();
        host.settle();
        host.current().finish();
        host.settle();
        assertTrue(host.current() instanceof FaceManageActivity);
        assertFalse(host.texts().contains("待支付"));
        // The expected expiry is now plus 365 days, cut to its first ten characters, and it is
        // matched against the second-to-last text on the screen.
        String valid = "有效期:" + DateUtils.transferOnlyLongToDate(System.currentTimeMillis() + 365 * 86400_000L + "").substring(0, 10);
        assertTrue(host.texts().toString(), host.texts().get(host.texts().size() - 2).startsWith(valid));
        // The face's label ends with the last four digits of the phone used in addFace.
        tap("用户0007");
        assertTrue(host.current() instanceof FaceDetailActivity);
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("提示：人像已生效，你可使用门禁人脸识别。", "识别成功")));
        tap("img_head");
        assertEquals("当前人像不允许修改!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidFaceIsPaidFromItsLabelAndCanBeDeleted() throws Exception {
        addFace("13711300008");
        host.current().finish();
        host.settle();
        assertTrue(host.texts().contains("待支付"));
        String[] paying = {null};
        // The facePay route is swapped for one that records the id it is sent, and the old route
        // is put back even if the tap fails.
        StubServer.Route given = host.server.route("facePay", c -> paying[0] = c.arg("id"));
        try {
            tap("待支付");
        } finally {
            host.server.route("facePay", given);
        }
        assertTrue(host.current() instanceof FaceManageActivity);
        // Tapping 待支付 must call facePay with some id while the face list stays open.
        assertTrue(paying[0] != null);
        tap("管理人像");
        assertTrue(host.current() instanceof FaceDeleteActivity);
        assertTrue(host.texts().contains("用户0008"));
        tap("tv_ada_delete");
        // Deleting asks for confirmation first; the face disappears only after tv_dia_ok is
        // tapped.
        assertTrue(host.texts().contains("确认删除人像吗？！"));
        tap("tv_dia_ok");
        assertFalse(host.texts().contains("用户0008"));
    }

    @Test
    public void aVideoAdPreparedAgainIsWatchedOnce() {
        login("13711300010", "101");
        host.start(GuardActivity.class);
        tap("一键开门");
        tap("一键开门");
        // The third tap, after the free opens, brings up the video ad, as in the one-tap test.
        tap("一键开门");
        assertTrue(host.current() instanceof AdActivity);
        host.pass(1);
        // back from the background, onResume sets the path anew and the video is prepared again
        shadowOf((android.widget.VideoView) host.find("view_video")).getOnPreparedListener().onPrepared(null);
        host.pass(2);
        tap("开门");
        assertTrue(host.current() instanceof GuardActivity);
        tap("一键开门");
        // The next ad is the picture ad, so preparing the video twice still counts as only one
        // video ad watched.
        assertTrue(host.current() instanceof AdPicActivity);
    }
}
