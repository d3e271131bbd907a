/*
 * Tests the consent prompt shown at launch under Robolectric. On first start, SplashActivity shows
 * 同意, and the 《隐私政策》 span in tv_content opens WebViewActivity with a WebViewBean titled by that
 * link text. Tapping 同意 leads to MainActivity and stores "have" under the PRIVACY preference. A
 * second start of SplashActivity then goes straight to MainActivity with no prompt. Both starts
 * use one Host, so the consent saved by the first start is what the second one reads.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.longguan.baselibrary.utils.SPUtils;
import com.app.longguan.property.activity.com.WebViewActivity;
import com.app.longguan.property.activity.first.SplashActivity;
import com.app.longguan.property.entity.comm.WebViewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyTest {
    @Test
    public void consentIsAskedOnceAndThePolicyLinkOpensTheWebPage() throws Exception {
        Host host = new Host();
        host.start(SplashActivity.class);
        assertTrue(host.texts().contains("同意"));

        TextView content = (TextView) host.find("tv_content");
        Spannable text = (Spannable) content.getText();
        String link = "《隐私政策》";
        int start = text.toString().indexOf(link);
        Selection.setSelection(text, start, start + link.length());
        // The span is looked up at the link's first character, so the click goes to the span over
        // 《隐私政策》 and not to any other clickable text.
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
        Intent web = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, ((WebViewBean) web.getSerializableExtra("WEBVIEW")).getTitle());

        host.tap("同意");
        assertEquals(MainActivity.class, host.current().getClass());
        assertEquals("have", SPUtils.getString(host.current(), "PRIVACY"));
        // Finishing MainActivity and settling before the second start means the next screen
        // checked is the one the new splash launch leads to.
        host.current().finish();
        host.settle();
        host.start(SplashActivity.class);
        assertFalse(host.texts().contains("同意"));
        assertEquals(MainActivity.class, host.current().getClass());
    }
}
