/*
 * Drives the water-meter screens end to end under Robolectric with native graphics. Each test logs
 * in with a different phone number and its own list of bound house ids. Ordinary meters are picked
 * from a horizontal gallery and paid for by the cube. Smart meters appear as "ID: …" rows; they
 * are added by typed or scanned number, topped up and removed. WeChat answers every payment as
 * unpaid, so an order stays open unless the test marks it paid through BillRoutes.markPaid.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.water.AddWaterActivity;
import com.app.longguan.property.activity.water.CommWaterPayActivity;
import com.app.longguan.property.activity.water.IntelWaterActivity;
import com.app.longguan.property.activity.water.IntelWaterPayActivity;
import com.app.longguan.stubserver.BillRoutes;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Water meters: ordinary top-up per house, adding a smart meter, its detail, top-up and removal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterTest {

    /** Logs in with the houses bound and opens 水费充值 from 生活缴费. */
    private static Host water(String phone, String... assetIds) throws Exception {
        // tap returns the Host, so callers chain further taps onto the water screen.
        return BillTest.payManage(phone, assetIds).tap("img_water_pay");
    }

    /** Pays the order in the shown dialog by WeChat, which answers that it was not paid. */
    private static void payUnpaid(Host host) {
        // The first toast appears when WeChat cannot be launched. weChatAnswers then delivers
        // result code -2, which the app reports as 支付未完成.
        host.tap("确认支付");
        assertEquals("无法调起微信支付", ShadowToast.getTextOfLatestToast());
        BillTest.weChatAnswers(host, -2);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordinaryMeterTopUpCostsCubesTimesPricePlusFee() throws Exception {
        Host host = water("13709000001", "101").tap("普通水表");
        assertTrue(host.texts().toString(), host.texts().contains("龙苑花园1栋1单元101"));
        assertTrue(host.texts().contains("3.50/立方"));
        assertTrue(host.texts().contains("￥5.50"));
        // Each + adds one cube at 3.50. Two taps raise the total by 7.00, from ￥5.50 to ￥12.50,
        // and the order dialog then shows the same sum.
        host.tap("+").tap("+");
        assertTrue(host.texts().contains("￥12.50"));
        host.tap("立即缴费");
        assertTrue(host.texts().contains("12.50"));
        payUnpaid(host);
        assertTrue(host.current() instanceof CommWaterPayActivity);
    }

    @Test
    public void anOrdinaryMeterDraggedToTheCentreIsTheOneOrdered() throws Exception {
        Host host = water("13709000006", "101", "201").tap("普通水表");
        RecyclerView rcy = (RecyclerView) host.find("rcy_item");
        // Scrolling by exactly one child's width brings the second house's meter, priced 3.20, to
        // the centre. The order must then be for that meter, not the first.
        rcy.smoothScrollBy(rcy.getChildAt(0).getWidth(), 0); // a slow drag, no fling
        host.pass(2);
        assertTrue(host.texts().toString(), host.texts().contains("3.20/立方"));
        host.tap("立即缴费");
        assertEquals("4.70", ((TextView) host.find("tv_dia_money")).getText().toString());
    }

    @Test
    public void minusOnTheOwnCountAtOneOrdersOneCube() throws Exception {
        Host host = water("13709000007", "101").tap("智能水表").tap("ID: ZN1010001");
        // At 4.20 a cube (3立方 costs 12.60 in smartMeterDetailTopUpAndRemoval), the expected 4.20
        // is one cube. After minus on the own count, the order is for one cube, not for the 3-cube
        // choice made before it.
        host.tap("充值").tap("3立方").tap("img_ada_reduce").tap("立即缴费");
        assertEquals("4.20", ((TextView) host.find("tv_dia_money")).getText().toString());
    }

    @Test
    public void withoutAHouseWithAMeterTheScreenLeadsToMyHouses() throws Exception {
        // House 102 has no ordinary meter for this user, so the screen toasts and shows an empty
        // gallery with a link to bind a house.
        Host host = water("13709000005", "102").tap("普通水表");
        assertEquals("暂无符合条件的房屋！", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) host.find("rcy_item")).fling(4000, 0); // a swipe over the empty gallery
        host.settle();
        host.tap("去绑定房屋");
        assertTrue(host.current() instanceof MyHouseActivity);
    }

    @Test
    public void smartMeterAddedByScanningItsQrCode() throws Exception {
        // Builds a 200×200 QR image of ZN2010001 and names it in property.scan.image. The
        // QRCodeView stub decodes that file in place of a camera frame.
        BitMatrix m = new QRCodeWriter().encode("ZN2010001", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module becomes black (0) and the rest white, giving dark modules on a
                // light ground for the reader.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("meter", ".png");
        ImageIO.write(img, "png", png);
        System.setProperty("property.scan.image", png.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Host host = water("13709000002", "102").tap("智能水表");
        assertTrue(host.texts().contains("ID: ZN1020001"));
        // img_bar_right on the add screen opens the scanner, and the decoded number must land in
        // edt_number.
        host.tap("添加").tap("img_bar_right");
        assertEquals("ZN2010001", ((EditText) host.find("edt_number")).getText().toString());
        // 下一步 looks the meter up and shows its house and owner; 添加 binds it and returns to the
        // meter list, which now holds the new ID.
        host.tap("下一步");
        assertTrue(host.texts().toString(), host.texts().contains("冠城雅居A座2单元301"));
        assertTrue(host.texts().contains("孙业主"));
        host.tap("添加");
        assertTrue(host.current() instanceof IntelWaterActivity);
        assertTrue(host.texts().toString(), host.texts().contains("ID: ZN2010001"));
    }

    @Test
    public void anUnknownMeterNumberIsRefused() throws Exception {
        // No house ids are bound here. An unknown number must give the 水表不存在 toast and leave the
        // user on AddWaterActivity.
        Host host = water("13709000003").tap("智能水表").tap("添加");
        host.type("edt_number", "ZN0000000").tap("下一步");
        assertEquals("水表不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AddWaterActivity);
    }

    @Test
    public void smartMeterDetailTopUpAndRemoval() throws Exception {
        // The meter detail shows record W202103150001 and a balance of 12.50. A 3-cube top-up
        // costs 12.60, that is 4.20 a cube.
        Host host = water("13709000004", "101").tap("智能水表").tap("ID: ZN1010001");
        assertTrue(host.texts().toString(), host.texts().contains("W202103150001"));
        assertTrue(host.texts().contains("12.50"));
        host.tap("充值").tap("3立方").tap("立即缴费");
        assertTrue(host.texts().toString(), host.texts().contains("12.60"));
        payUnpaid(host);
        assertTrue(host.current() instanceof IntelWaterPayActivity);
        // once the order is paid, the meter holds 3 cubes more and lists the top-up first
        String no = BillTest.orderNo(host);
        BillRoutes.markPaid(host.server, no);
        // Reopening the meter loads its detail again after markPaid, so the balance must read
        // 12.50 + 3 = 15.50.
        host.tap("img_bar_back").tap("img_bar_back").tap("ID: ZN1010001");
        assertTrue(host.texts().contains("15.50"));
        // indexOf finds the first text equal to 充值, and the text right after it must be the new
        // order number.
        assertEquals(no, host.texts().get(host.texts().indexOf("充值") + 1));

        // A second meter, ZN2010001, is added by typing its number, then deleted from its detail
        // with 确定. The list must keep ZN1010001 and drop ZN2010001.
        host.tap("img_bar_back").tap("添加");
        host.type("edt_number", "ZN2010001").tap("下一步").tap("添加").tap("ID: ZN2010001");
        host.tap("tv_delete").tap("确定");
        assertTrue(host.current() instanceof IntelWaterActivity);
        assertFalse(host.texts().toString(), host.texts().contains("ID: ZN2010001"));
        assertTrue(host.texts().contains("ID: ZN1010001"));
    }
}
