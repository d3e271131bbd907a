/*
 * Tests the place picker: tapping a suggested place finishes the screen with that place as an
 * AddressCommenBean result. Each typed text also replaces the popup of tips, and finishing the
 * screen closes the last one.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.PopupWindow;

import com.app.longguan.property.activity.com.LocationActivity;
import com.app.longguan.property.entity.comm.AddressCommenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void chosenPlaceGoesBackAsAddress() throws Exception {
        // Granted before the Host starts the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Host host = new Host();
        Activity picker = host.start(LocationActivity.class);
        host.tap("市民中心");
        // The finished screen's shadow still holds its result even after popFinished has removed
        // it from the stack.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressCommenBean bean = (AddressCommenBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra(LocationActivity.ADDRESS_INFO);
        assertEquals("福中三路市民中心", bean.getDetailAddress());
        // All four parts are checked at once as one concatenated string.
        assertEquals("广东省深圳市福田区莲花街道", bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getStreet());
    }

    @Test
    public void eachTypedLetterShowsItsTipsInPlaceOfTheLast() throws Exception {
        Host host = new Host();
        host.start(LocationActivity.class);
        // setText runs the screen's text watcher, and the settle in type lets the tip reply open a
        // popup.
        host.type("et_address", "市");
        // Kept so the test can check that this popup closes once the next text is typed.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        host.type("et_address", "市民");
        assertFalse(first.isShowing());
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(second.isShowing());
        // The screen is finished directly, and settle then pops and destroys it, which must also
        // dismiss its popup.
        host.current().finish();
        host.settle();
        assertFalse(second.isShowing());
    }
}
