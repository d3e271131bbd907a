/*
 * Exercises the house screens against the stub server. Each test logs in through the real login
 * screens and seeds bindings directly into the stub's estate data. It then opens the asset screen,
 * taps through it and checks both the shown texts and the audit_status the stub stores.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.longguan.property.activity.house.AddFamilyMemberActivity;
import com.app.longguan.property.activity.house.FastVerifyActivity;
import com.app.longguan.property.activity.house.FamilyMemberListActivity;
import com.app.longguan.property.activity.house.MyHouseActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Houses: my assets, adding one, quick verify and family members. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, clocks and
     * screen stack.
     */
    private final Host host;

    public HouseTest() throws Exception {
        host = new Host();
    }

    /** Logs in through the login screen, rents the houses given as "asset=audit" and opens 我的资产. */
    private JsonObject login(String phone, String... houses) {
        host.start(LoginNextActivity.class);
        // The order matters: tv_getCode puts the code into the outbox before edt_code reads it
        // back.
        host.type("edt_tel", phone).tap("tv_getCode").tap("cb_agree")
                .type("edt_code", host.server.outbox.get(phone)).tap("tv_submit");
        JsonObject u = host.server.estate.user(phone, "");
        for (String h : houses) {
            // "104=1" binds asset "104" with the last argument "1"; every house gets "3" as the
            // third argument.
            host.server.estate.bind(u, h.split("=")[0], "3", h.split("=")[1]);
        }
        // The asset screen opens only after the binding, so its first load already sees the
        // houses.
        host.start(MyHouseActivity.class);
        return u;
    }

    /**
     * Returns "none" when the stub has no binding of this user to the asset, as after a delete.
     */
    private String status(JsonObject u, String assetId) {
        for (JsonObject b : host.server.estate.mine(u, false)) {
            if (b.get("asset_id").getAsString().equals(assetId)) {
                return b.get("audit_status").getAsString();
            }
        }
        return "none";
    }

    /** Waits out the screens' double-tap guard. */
    private void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void myAssetsListsPassedAndPendingOnesAndDeletes() {
        // Asset 104 is bound with "1" and asset 105 with "0", and both are expected on the list.
        JsonObject u = login("13707000001", "104=1", "105=0");
        assertTrue(host.texts().toString(), host.texts().contains("龙苑花园商业街A区S01"));
        assertTrue(host.texts().contains("龙苑花园地下车库B1P018"));
        // tap("删除") hits the first delete shown, and the confirm button belongs to the dialog it
        // opens.
        host.tap("删除").tap("tv_dia_ok");
        assertFalse(host.texts().contains("龙苑花园商业街A区S01"));
        // The delete must reach the stub too, not only vanish from the screen.
        assertEquals("none", status(u, "104"));
    }

    @Test
    public void addingAHouseWaitsForReview() {
        JsonObject u = login("13707000002");
        // Each tap settles, so the next list is already loaded from the stub when the following
        // label is searched. "1-1-102" binds asset 102.
        host.tap("添加房屋").tap("龙苑花园").tap("住宅").tap("1栋").tap("1-1-102").tap("租客").tap("tv_submit");
        host.tap("等待审核");
        assertTrue(host.current() instanceof MyHouseActivity);
        assertTrue(host.texts().toString(), host.texts().contains("龙苑花园1栋1单元102"));
        assertTrue(host.texts().contains("快速验证"));
        // A newly added house is stored with status "0".
        assertEquals("0", status(u, "102"));
    }

    @Test
    public void quickVerifyPassesOnlyWithTheOwnersPhoneDigits() {
        JsonObject u = login("13707000003", "102=0");
        host.tap("快速验证");
        assertTrue(host.current() instanceof FastVerifyActivity);
        assertTrue(host.texts().toString(), host.texts().contains("李业主"));
        assertTrue(host.texts().contains("0002"));
        // Wrong digits give a toast and leave the stored status at "0".
        host.type("input_tel", "1234").tap("tv_submit");
        assertEquals("手机号码验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status(u, "102"));
        // Without this wait the second submit would fall inside the double-tap guard and be
        // ignored.
        pause();
        host.type("input_tel", "0000").tap("tv_submit");
        assertTrue(host.current() instanceof MyHouseActivity);
        assertEquals("1", status(u, "102"));
        assertTrue(host.texts().contains("家庭成员"));
    }

    @Test
    public void theOwnerApprovesAddsAndRemovesFamilyMembers() {
        // The member's binding is seeded before the owner logs in, so the family list loads it
        // already waiting for review.
        host.server.estate.bind(host.server.estate.user("13707000004", "周家属"), "106", "2", "0");
        login("13900000006");
        host.tap("家庭成员");
        assertTrue(host.current() instanceof FamilyMemberListActivity);
        assertTrue(host.texts().toString(), host.texts().contains("周业主"));
        assertTrue(host.texts().contains("待审核"));
        // find takes the first match, so this acts on the first row of the list.
        host.tap("img_ada_check");
        assertTrue(host.texts().toString(), host.texts().contains("周家属"));
        host.tap("tv_submit");
        assertTrue(host.texts().toString(), host.texts().contains("周家属"));
        assertFalse(host.texts().contains("待审核"));

        host.tap("tv_add");
        assertTrue(host.current() instanceof AddFamilyMemberActivity);
        host.type("edt_name", "郑亲属").type("edt_card", "440300199001011234").type("edt_tel", "13707000014");
        host.tap("tv_identity");
        // Clears the guard between opening the identity choice and tapping in it.
        pause();
        host.tap("亲属").tap("tv_dia_ok").tap("tv_submit");
        assertTrue(host.texts().toString(), host.texts().contains("郑亲属"));

        // "确定" is the confirm dialog's button. The row deleted is the first one, which the next
        // checks expect to be 周家属.
        host.tap("img_ada_delete").tap("确定");
        assertFalse(host.texts().toString(), host.texts().contains("周家属"));
        assertTrue(host.texts().contains("郑亲属"));
    }

    @Test
    public void aRejectedMemberIsNotListed() {
        JsonObject m = host.server.estate.user("13707000005", "吴租客");
        host.server.estate.bind(m, "202", "3", "0");
        login("13900000007");
        // tv_cancel on the review dialog leads to a second dialog that asks for a reason.
        host.tap("家庭成员").tap("img_ada_check").tap("tv_cancel");
        host.type("edt_dia_content", "非本房屋住户").tap("tv_dia_ok");
        assertTrue(host.current() instanceof FamilyMemberListActivity);
        assertFalse(host.texts().toString(), host.texts().contains("吴租客"));
        // The rejection is checked on the member's own binding, which now stores "2".
        assertEquals("2", status(m, "202"));
    }
}
