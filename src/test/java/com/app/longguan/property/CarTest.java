/*
 * Robolectric tests of vehicle, plate, monthly-rental and parking-space screens. JUnit builds a
 * new instance for each test, so the constructor gives every test its own Host and stub server.
 * The helpers build on one another: login enters the code texted to the phone, pick drives wheel
 * dialogs, plate types on the plate keyboard, and payByWeChat returns the unpaid order's number.
 * That number is then passed to BillRoutes.markPaid to stand for a completed payment.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.car.AddCarActivity;
import com.app.longguan.property.activity.car.AddCarGPVerifyVTActivity;
import com.app.longguan.property.activity.car.AddCarVehicleVTActivity;
import com.app.longguan.property.activity.car.AddCarVehicleVerifyVTActivity;
import com.app.longguan.property.activity.car.CarManageActivity;
import com.app.longguan.property.activity.car.CarManageVTActivity;
import com.app.longguan.property.activity.car.CheckVehicleListActivity;
import com.app.longguan.property.activity.car.ParkingBillActivity;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.stubserver.BillRoutes;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Vehicles and parking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarTest {
    private final Host host;

    public CarTest() throws Exception {
        // The host is created here, so every test starts with no login and an empty server state.
        host = new Host();
    }

    private void login(String phone) {
        host.start(LoginNextActivity.class);
        // The code is read from the server's outbox for this phone, so getCode must be tapped
        // before typing it.
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                .tap("cb_agree").tap("tv_submit");
    }

    /** Opens a wheel dialog, picks the item and confirms. */
    private void pick(String id, String item) {
        host.tap(id);
        // Lets one second pass so the wheel is ready before the item and 确定 are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap(item).tap("确定");
    }

    /** Taps the plate box, then each character on the plate keyboard (a second after any earlier tap). */
    private void plate(String keys) {
        // One second passes before the plate box is tapped, as the doc comment above says.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("in_putview");
        // Each character is a key on the plate keyboard, so an empty string only opens the
        // keyboard.
        for (char k : keys.toCharArray()) {
            host.tap(String.valueOf(k));
        }
    }

    /** Pays in the pay dialog by WeChat, which can't be had, and returns the unpaid order's number. */
    private String payByWeChat() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("tv_submit").tap("确认支付");
        // This toast shows that no WeChat app could be opened, so the order exists on the server
        // but is unpaid.
        assertEquals("无法调起微信支付", ShadowToast.getTextOfLatestToast());
        // This is the key the bill screens save and WXPayEntryActivity reads.
        return SPUtils.getString(host.current(), "order_no");
    }

    @Test
    public void myVehiclesAreListedAndOneIsDeleted() {
        login("13710000023");
        host.start(CarManageVTActivity.class);
        assertTrue(host.texts().contains("粤B23230"));
        host.tap("删除");
        assertFalse(host.texts().contains("粤B23230"));
    }

    @Test
    public void aVehicleIsAddedOnlyWithACompletePlate() {
        login("13710000024");
        host.start(CarManageVTActivity.class);
        host.tap("添加车辆");
        pick("tv_estate", "龙苑花园");
        pick("tv_project", "龙苑地下停车场");
        // 粤B1234 has six characters, one short of a seven-character plate, so the first submit
        // below is refused.
        plate("粤B1234");
        host.tap("确定");
        host.tap("tv_submit");
        assertEquals("请完善详细信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AddCarVehicleVTActivity);
        // The new key is added to the six already entered, which makes 粤B12345 complete.
        plate("5");
        host.tap("tv_submit");
        assertTrue(host.current() instanceof CarManageVTActivity);
        assertTrue(host.texts().contains("粤B12345"));
        // the rows start at the top: the empty-state view lies over the list, not above it
        assertEquals(0, host.find("refresh").getTop());
    }

    @Test
    public void aMonthlyRentalIsOpenedAndRunsFromThePaymentDay() {
        login("13710000025");
        host.start(CarManageVTActivity.class);
        host.tap("开通月租车");
        host.tap("tv_xieyi");
        assertTrue(host.current() instanceof WebViewActivity);
        host.current().finish();
        host.settle();
        pick("tv_address", "龙苑花园");
        pick("tv_parking_lot", "龙苑访客停车场");
        // The visitor lot refuses monthly rental with a toast, so the underground lot is picked
        // next.
        assertEquals("该车场不允许开通月租车!", ShadowToast.getTextOfLatestToast());
        pick("tv_parking_lot", "龙苑地下停车场");
        plate("粤B25678");
        pick("tv_parking_time", "2个月");
        // Two months show 600.00, which matches the 300.0元/月 rate seen in the renewal test.
        assertTrue(host.texts().contains("600.00"));
        String order = payByWeChat();
        BillRoutes.markPaid(host.server, order);
        host.start(CarManageVTActivity.class);
        // The rental runs from the payment day; paid on 2024-03-10, two months end on 2024-05-09.
        assertTrue(host.texts().contains("有效期：" + LocalDate.now().plusMonths(2).minusDays(1)));
    }

    @Test
    public void aRenewalContinuesFromTheLastPaidDay() {
        login("13710000026");
        host.start(CarManageVTActivity.class);
        host.tap("续费");
        assertTrue(host.texts().contains("300.0元/月"));
        pick("tv_parking_time", "1个月");
        // Two one-month payments are made in a row, and the second must start the day after the
        // first ends.
        BillRoutes.markPaid(host.server, payByWeChat());
        BillRoutes.markPaid(host.server, payByWeChat());
        host.start(new Intent(host.current(), ParkingBillActivity.class).putExtra(ParkingBillActivity.VEHICLE_ID, "701"));
        LocalDate today = LocalDate.now();
        // For example, paid on 2024-03-10, the records are 2024-03-10至2024-04-09 and
        // 2024-04-10至2024-05-09.
        assertTrue(host.texts().containsAll(Arrays.asList(today + "至" + today.plusMonths(1).minusDays(1),
                today.plusMonths(1) + "至" + today.plusMonths(2).minusDays(1), "￥300.00")));
    }

    @Test
    public void paymentRecordsOfAVehicleAreListed() {
        login("13710000026");
        host.start(CarManageVTActivity.class);
        host.tap("缴费记录");
        assertTrue(host.current() instanceof ParkingBillActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("粤B12345", "龙苑花园", "￥900.00", "2024-01-01至2024-03-31")));
    }

    @Test
    public void platesAreBoundInANearbyCommunityAndUnbound() {
        login("13710000028");
        // Location is granted before the screen starts, so it can list 当前小区 as well as 其他小区.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        host.start(CarManageActivity.class);
        host.tap("添加车辆");
        assertTrue(host.texts().containsAll(Arrays.asList("当前小区", "龙苑花园", "其他小区", "冠城雅居")));
        host.tap("龙苑花园");
        assertTrue(host.current() instanceof AddCarActivity);
        // 粤B280 is five characters, so submitting it brings up the format dialog, which
        // tv_dia_submit closes.
        plate("粤B280");
        host.tap("tv_submit");
        assertTrue(host.texts().contains("车牌号格式不正确"));
        host.tap("tv_dia_submit");
        // The two new keys extend the plate to 粤B28039.
        plate("39");
        host.tap("tv_submit");
        assertTrue(host.current() instanceof CarManageActivity);
        // The bound plate is shown one character per cell, so each character is a separate text.
        assertTrue(host.texts().containsAll(Arrays.asList("粤", "B", "2", "8", "0", "3", "9")));
        host.tap("删除").tap("tv_dia_submit");
        assertTrue(host.texts().contains("暂无数据"));
    }

    @Test
    public void aRefusedCertificationIsResubmitted() {
        login("13710000027");
        host.start(CheckVehicleListActivity.class);
        assertTrue(host.texts().containsAll(Arrays.asList("粤B54321", "未通过")));
        host.tap("重新提交");
        assertTrue(host.current() instanceof AddCarVehicleVerifyVTActivity);
        assertTrue(host.texts().contains("提交失败：行驶证信息与车牌不符"));
        // Tapping 认证记录 after submitting leaves the form, and the list is then reopened to read the
        // new status.
        host.type("edt_name", "李四").type("edt_card", "440301199202021234").tap("tv_submit").tap("认证记录");
        host.start(CheckVehicleListActivity.class);
        assertTrue(host.texts().contains("待审核"));
    }

    @Test
    public void aRefusedParkingSpaceIsResubmitted() {
        login("13710000029");
        // The binding is created directly on the stub server, and the reason added to it must
        // appear on the form.
        JsonObject b = host.server.estate.bind(host.server.estate.user("13710000029", ""), "105", "1", "2");
        b.addProperty("reason", "产权证明不清晰");
        host.start(new Intent(RuntimeEnvironment.getApplication(), AddCarGPVerifyVTActivity.class)
                .putExtra(AddCarGPVerifyVTActivity.TOTAL_TYPE, "4").putExtra("BIND_STATE", "2").putExtra(AddCarGPVerifyVTActivity.BIND_ID, b.get("bind_id").getAsString()));
        assertTrue(host.texts().containsAll(Arrays.asList("车位认证", "龙苑花园", "P-B1-018", "产权证明不清晰")));
        host.type("edt_name", "王五").type("edt_card", "440301199303031234");
        pick("tv_identity", "业主");
        host.tap("提交审核").tap("等待审核");
        assertFalse(host.current() instanceof AddCarGPVerifyVTActivity);
        // The resubmitted binding on the server changes its audit_status to "0".
        assertEquals("0", b.get("audit_status").getAsString());
    }

    @Test
    public void anotherCommunityNeedsItsOwnParkingSpace() {
        login("13710000030");
        JsonObject b = host.server.estate.bind(host.server.estate.user("13710000030", ""), "105", "1", "2");
        host.start(new Intent(RuntimeEnvironment.getApplication(), AddCarGPVerifyVTActivity.class)
                .putExtra(AddCarGPVerifyVTActivity.TOTAL_TYPE, "4").putExtra("BIND_STATE", "2").putExtra(AddCarGPVerifyVTActivity.BIND_ID, b.get("bind_id").getAsString()));
        // 冠城雅居 has no parking space for this user, so the form is refused with a toast.
        pick("tv_estate", "冠城雅居");
        host.type("edt_name", "王五").type("edt_card", "440301199303031234");
        pick("tv_identity", "业主");
        host.tap("提交审核");
        assertEquals("请填写完成用户信息!", ShadowToast.getTextOfLatestToast());
        // The refused form leaves the binding's audit_status at "2".
        assertEquals("2", b.get("audit_status").getAsString());
    }

    @Test
    public void aPlateShortenedAfterCompletionIsNotAdded() {
        login("13710000031");
        host.start(CarManageVTActivity.class);
        host.tap("添加车辆");
        pick("tv_estate", "龙苑花园");
        pick("tv_project", "龙苑地下停车场");
        plate("粤B56789");
        // Deleting one character leaves six of seven, so the plate no longer counts as complete
        // and the add is refused.
        host.tap("in_putview").tap("删除").tap("tv_submit");
        assertEquals("请完善详细信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AddCarVehicleVTActivity);
    }

    @Test
    public void aPlateCorrectedOnTheKeyboardIsResubmitted() {
        login("13710000027");
        host.start(new Intent(RuntimeEnvironment.getApplication(), AddCarVehicleVerifyVTActivity.class).putExtra(AddCarVehicleVerifyVTActivity.ID, "702"));
        // Lets the screen load the existing plate of vehicle 702 before the keyboard edits its
        // last character.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("in_putview").tap("删除").tap("9");
        host.type("edt_name", "李四").type("edt_card", "440301199202021234").tap("tv_submit").tap("认证记录");
        host.start(CheckVehicleListActivity.class);
        // 粤B54321 with its last character replaced by 9 shows up as 粤B54329 in the list.
        assertTrue(host.texts().contains("粤B54329"));
    }

    @Test
    public void aMonthlyRentalNeedsTheShownPlateAndALotOfTheShownCommunity() {
        login("13710000025");
        host.start(CarManageVTActivity.class);
        host.tap("开通月租车");
        pick("tv_address", "龙苑花园");
        pick("tv_parking_lot", "龙苑地下停车场");
        plate("粤B25678");
        // An empty key string only reopens the keyboard, so the next tap deletes the last
        // character and leaves six.
        plate("");
        host.tap("删除");
        pick("tv_parking_time", "2个月");
        host.tap("tv_submit");
        // The shortened plate is refused with this toast before anything else is checked.
        assertEquals("请输入车牌号码!", ShadowToast.getTextOfLatestToast());
        plate("9");
        // With the plate complete again, the community is changed so the lot picked earlier no
        // longer belongs to the shown one.
        pick("tv_address", "冠城雅居");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("tv_submit");
        // The lot from the earlier community does not count, so submitting asks for a lot.
        assertEquals("请选择停车场!", ShadowToast.getTextOfLatestToast());
    }
}
