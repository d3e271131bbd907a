/*
 * Tests TOTPUtils against the RFC 6238 HMAC-SHA1 vector and its window of accepted steps. KEY is
 * that vector's ASCII seed. An instance built with an earlier t0 sees a later step at the same
 * moment, so it yields a code from the future.
 */
package com.app.longguan.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.longguan.baselibrary.utils.totp.TOTPUtils;
import com.app.longguan.baselibrary.utils.totp.TOTPUtils.HashAlgorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TotpTest {
    private static final String KEY = "12345678901234567890";

    @Test
    public void rfc6238VectorAndTwoStepWindow() {
        // t0 puts now 45 s after t0: step 1 of 30 s, the step of RFC 6238's vector at T = 59 s
        int t0 = (int) (System.currentTimeMillis() / 1000) - 45;
        TOTPUtils totp = TOTPUtils.newInstance(30, t0, 8, HashAlgorithm.HmacSHA1);
        assertEquals("94287082", totp.generateTotp(KEY));
        // With now at t0 + 45, a t0 moved back 60 s gives (45 + 60) / 30 = step 3, two ahead of
        // step 1. Moving it back 90 s gives step 4, three ahead. validateTotp must accept the
        // first code and refuse the second.
        String twoAhead = TOTPUtils.newInstance(30, t0 - 60, 8, HashAlgorithm.HmacSHA1).generateTotp(KEY);
        String threeAhead = TOTPUtils.newInstance(30, t0 - 90, 8, HashAlgorithm.HmacSHA1).generateTotp(KEY);
        assertTrue(totp.validateTotp(KEY, twoAhead));
        assertFalse(totp.validateTotp(KEY, threeAhead));
    }
}
