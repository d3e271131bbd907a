/*
 * Robolectric tests of the bill screens, each run against the Host's stub server. payManage logs
 * in with the texted code, binds assets to that phone's user and opens the bill list. The tests
 * then tap through the screens by text or view id. Payments cannot open WeChat here, so a test
 * first marks an order paid on the server when it wants a completed payment, then replays WeChat's
 * reply through the SDK channel with weChatAnswers. That reply makes WXPayEntryActivity query the
 * server. orderNo reads the same saved key that WXPayEntryActivity reads.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.bill.BillHistoryActivity;
import com.app.longguan.property.activity.bill.BillHistoryDetailRefundActivity;
import com.app.longguan.property.activity.bill.EstateBillActivity;
import com.app.longguan.property.activity.bill.EstateBillCreateActivity;
import com.app.longguan.property.activity.bill.GasBillActivity;
import com.app.longguan.property.activity.com.PayOkActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.app.longguan.property.activity.water.PayManageActivity;
import com.app.longguan.property.wxapi.WXPayEntryActivity;
import com.app.longguan.stubserver.BillRoutes;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BillTest {
    /** Logs in through the login screen, binds the assets to the user (audit passed) and opens 生活缴费. */
    static Host payManage(String phone, String... assetIds) throws Exception {
        Host host = new Host();
        host.start(LoginNextActivity.class);
        // The login must come first: the server user for this phone is found below only after
        // tv_submit has completed it.
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone)).tap("cb_agree").tap("tv_submit");
        for (JsonObject u : host.server.users.values()) {
            for (String a : assetIds) {
                // Only users whose phone matches get the assets, so users created by other logins
                // in the same server are left alone.
                if (phone.equals(u.get("phone").getAsString())) {
                    host.server.estate.bind(u, a, "1", "1");
                }
            }
        }
        // The screen is started after binding, so its first load already lists the bound assets'
        // bills.
        host.start(PayManageActivity.class);
        return host;
    }

    /** What the WeChat app sends back after a payment, through the SDK's own channel. */
    static void weChatAnswers(Host host, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The response is packed as the SDK packs it, and the token and content are added so the
        // SDK accepts it as a WeChat response.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.app.longguan.property";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = b;
        // send returns false if the SDK could not deliver the message, which fails the test at
        // this point.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Runs the main looper so WXPayEntryActivity handles the response and its server callback
        // before the caller asserts.
        host.settle();
    }

    /** Picks an option of a wheel dialog once the wheel has settled on its first one. */
    static Host pick(Host host, String option) {
        // Waits 200 ms so the wheel has settled before the option is tapped; the dialog is then
        // confirmed with tv_dia_ok.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return host.tap(option).tap("tv_dia_ok");
    }

    /** The order number the bill screen pays, as it keeps it for the WeChat result screen. */
    static String orderNo(Host host) {
        return SPUtils.getString(RuntimeEnvironment.getApplication(), "order_no");
    }

    @Test
    public void outstandingBillsAreListedFilteredByTypeAndOpenTheirScreen() throws Exception {
        // Assets 101 and 105 are bound, which gives the property, heating and car-space bills
        // checked below.
        Host host = payManage("13780000001", "101", "105");
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("住宅物业费(2024-04至2024-06)"));
        // 89.5㎡ × 2.50 + 10.00 a month, three months; the heating season 89.5㎡ × 24.00; the car space two months × 150
        assertTrue(texts.contains("701.25"));
        assertTrue(texts.contains("2148.00"));
        assertTrue(texts.toString(), texts.contains("车位费(2024-05至2024-06)"));
        // Choosing 采暖费 should drop the property-fee row from the list.
        pick(host.tap("tv_all_pay"), "采暖费");
        assertFalse(host.texts().contains("住宅物业费(2024-04至2024-06)"));
        // pulling to refresh keeps the chosen type
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) host.find("refresh")).autoRefresh();
        host.settle();
        assertFalse(host.texts().contains("住宅物业费(2024-04至2024-06)"));
        // Tapping the heating bill opens its own screen, which shows the same 2148.00 amount.
        host.tap("住宅采暖费(2023-11)");
        assertTrue(host.current() instanceof GasBillActivity);
        assertTrue(host.texts().contains("2148.00"));
    }

    @Test
    public void weChatPaymentEndsUnpaid() throws Exception {
        Host host = payManage("13780000002", "102");
        host.tap("住宅物业费(2024-04至2024-06)");
        assertTrue(host.current() instanceof EstateBillActivity);
        host.tap("立即缴费").tap("确认支付");
        // No WeChat app is present under Robolectric, so the pay call only shows this toast and
        // the order stays unpaid.
        assertEquals("无法调起微信支付", ShadowToast.getTextOfLatestToast());
        // The code -2 is not read by WXPayEntryActivity; the toast comes from the server still
        // reporting the order unpaid.
        weChatAnswers(host, -2);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // WXPayEntryActivity has finished, so the bill screen is back on top.
        assertTrue(host.current() instanceof EstateBillActivity);
        host.tap("img_bar_back");
        // The unpaid bill is still listed after going back.
        assertTrue(host.texts().contains("住宅物业费(2024-04至2024-06)"));
    }

    @Test
    public void alipayPaymentEndsUnpaid() throws Exception {
        Host host = payManage("13780000003", "104");
        host.tap("商铺物业费(2024-06)");
        host.tap("立即缴费").tap("支付宝支付").tap("确认支付");
        // the stand-in cashier answers on its own thread
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            host.settle();
        }
        // The pay dialog has closed while the test stays on the bill screen, as nothing was paid.
        assertFalse(host.texts().contains("确认支付"));
        assertTrue(host.current() instanceof EstateBillActivity);
        host.tap("img_bar_back");
        assertTrue(host.texts().contains("商铺物业费(2024-06)"));
    }

    @Test
    public void aPaidBillShowsPayOkAndMovesToTheHistory() throws Exception {
        Host host = payManage("13780000004", "103");
        host.tap("住宅物业费(2024-04至2024-06)").tap("立即缴费").tap("确认支付");
        // The order is marked paid before WeChat's reply, so the lookup that the reply triggers
        // finds it completed; the reply code 0 alone would not be enough.
        BillRoutes.markPaid(host.server, orderNo(host));
        weChatAnswers(host, 0);
        assertTrue(host.current() instanceof PayOkActivity);
        host.tap("查看记录");
        assertTrue(host.current() instanceof BillHistoryActivity);
        assertTrue(host.texts().contains("住宅物业费(2024-04至2024-06)"));
        host.start(PayManageActivity.class);
        // A fresh bill list no longer shows the paid bill.
        assertFalse(host.texts().contains("住宅物业费(2024-04至2024-06)"));
    }

    @Test
    public void aPropertyFeeBillIsCreatedForTheChosenMonths() throws Exception {
        Host host = payManage("13780000005", "201");
        host.tap("img_elect_pay");
        assertTrue(host.current() instanceof EstateBillCreateActivity);
        pick(host.tap("tv_time"), "4个月");
        // 76㎡ × 2.50 + 10.00, four months from 2024-04
        assertTrue(host.texts().toString(), host.texts().contains("800.00"));
        host.tap("tv_pay");
        assertTrue(host.current() instanceof EstateBillActivity);
        assertTrue(host.texts().contains("住宅物业费(2024-04至2024-07)"));
    }

    @Test
    public void theHistoryShowsARefund() throws Exception {
        Host host = payManage("13780000006", "102");
        host.tap("住宅采暖费(2023-11)").tap("立即缴费").tap("确认支付");
        String no = orderNo(host);
        BillRoutes.markPaid(host.server, no);
        // The refund number returned by the stub server must appear on the refund detail screen
        // next to the order number.
        String refund = BillRoutes.refund(host.server, no);
        host.start(BillHistoryActivity.class);
        assertTrue(host.texts().contains("已全额退款"));
        assertTrue(host.texts().contains("退款完成"));
        host.tap("+2448.00");
        assertTrue(host.current() instanceof BillHistoryDetailRefundActivity);
        assertTrue(host.texts().contains(no));
        assertTrue(host.texts().contains(refund));
    }

    @Test
    public void aMonthScrolledButNotConfirmedDoesNotFilterTheHistory() throws Exception {
        Host host = payManage("13780000008", "103");
        host.tap("住宅采暖费(2023-11)").tap("立即缴费").tap("确认支付");
        BillRoutes.markPaid(host.server, orderNo(host));
        host.start(BillHistoryActivity.class);
        host.tap("tv_time");
        android.widget.NumberPicker month = (android.widget.NumberPicker) ((android.view.ViewGroup) host.find("dt_picker")).getChildAt(1);
        // The change listener is called directly with the month moved six places, for example 5 →
        // 11 or 8 → 2, and the dialog is cancelled without confirming.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, month.getValue(), (month.getValue() + 6) % 12);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        pick(host.tap("tv_type"), "全部");
        // The paid record is still listed, so the cancelled month did not filter the history.
        assertTrue(host.texts().contains("-2880.00"));
    }

    @Test
    public void monthsPickedForOneAssetAreNotOrderedForTheNext() throws Exception {
        Host host = payManage("13780000007", "201", "101");
        host.tap("img_elect_pay");
        pick(host.tap("tv_time"), "4个月");
        ((androidx.recyclerview.widget.RecyclerView) host.find("rcy_item")).fling(5000, 0);
        host.settle();
        host.tap("tv_pay");
        // The months picked for 201 do not carry over to 101, so paying is refused and the create
        // screen stays open.
        assertEquals("请选择物业缴费信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof EstateBillCreateActivity);
    }
}
