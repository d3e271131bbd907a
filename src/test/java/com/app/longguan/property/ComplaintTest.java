/*
 * Robolectric tests for filing a complaint, each starting from a fresh Host that logs in by phone,
 * opens MainActivity and taps the 投诉报修 entry. One test writes two one-pixel PNGs into a cache
 * folder and names it through a system property. It grants storage and camera permissions, waits
 * for the picked photos to load, then submits and follows the complaint into the list and its
 * detail. The other test shows that submitting without text raises a toast and keeps the input
 * screen open.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.property.activity.complaint.ComplaintInputActivity;
import com.app.longguan.property.activity.login.LoginNextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    /** Logs in, opens the home screen and its 投诉报修 entry. */
    private Host openInput(String phone) throws Exception {
        Host host = new Host();
        host.start(LoginNextActivity.class);
        // The verification code typed is the one the stub server recorded for this phone, so both
        // lookups must use the same number.
        host.type("edt_tel", phone).tap("tv_getCode").type("edt_code", host.server.outbox.get(phone))
                .tap("cb_agree").tap("tv_submit");
        host.start(MainActivity.class);
        host.tap("投诉报修");
        return host;
    }

    @Test
    public void complaintWithTwoPhotosShowsInListAndDetail() throws Exception {
        File gallery = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        gallery.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(gallery, name))) {
                // A 1x1 red ARGB bitmap compressed as PNG at quality 100 gives each file a real,
                // decodable image.
                Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The folder is handed over through a system property, set here before the input screen is
        // opened.
        System.setProperty("property.gallery.dir", gallery.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Host host = openInput("13766000011");
        // the camera's photo is shared through the FileProvider authority that the screen names
        assertTrue(androidx.core.content.FileProvider.getUriForFile(host.current(), "com.app.longguan.property.fileprovider", new File(gallery, "a.png")) != null);
        host.tap("+");
        RecyclerView picked = (RecyclerView) host.find("rcy_map");
        // the photos go up on the upload library's own threads; its answers come back through the main looper
        for (int i = 0; i < 600 && picked.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(100);
            host.settle();
        }
        assertEquals(3, picked.getAdapter().getItemCount());
        // A type is chosen before submitting, and success is judged by the app returning to
        // MainActivity.
        host.type("edt_content", "楼道灯坏了").tap("公共设施").tap("tv_submit");
        assertTrue(host.current() instanceof MainActivity);

        host.tap("投诉建议");
        List<String> list = host.texts();
        // The whole text list is the failure message, so a missing entry can be seen at once.
        assertTrue(list.toString(), list.contains("投诉类型：公共设施") && list.contains("待处理") && list.contains("投诉小区：龙苑花园"));
        host.tap("投诉类型：公共设施");
        assertTrue(host.texts().contains("楼道灯坏了"));
        RecyclerView photos = (RecyclerView) host.find("rcy_map_item");
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void emptyTextIsStoppedByTheScreen() throws Exception {
        Host host = openInput("13766000012");
        // A type is chosen but edt_content is left empty, so only the missing text can stop the
        // submit.
        host.tap("公共设施").tap("tv_submit");
        assertEquals("请填写反馈详细内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ComplaintInputActivity);
    }
}
