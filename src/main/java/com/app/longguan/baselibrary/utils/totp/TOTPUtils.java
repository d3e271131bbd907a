/*
 * Produces and checks time-based one-time codes. The current time becomes a step counter, which is
 * signed with HMAC under the chosen algorithm using the secret's UTF-8 bytes as the key, and a
 * slice of the signature becomes a fixed-width decimal code. Instances are built only by the
 * factory methods, and each keeps its settings for life.
 */
package com.app.longguan.baselibrary.utils.totp;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description : TOTP算法的工具类
 */

public class TOTPUtils {


    /**
     * 默认六位验证码
     */
    public static final int DEFAULT_DIGITS = 6;

    /**
     * 默认生效时间间隔，单位秒
     */
    public static final int DEFAULT_TIME_STEP = 180;

    /**
     * 默认 T0
     */
    public static final int DEFAULT_T0 = 0;

    /**
     * 默认哈希算法
     */

    public static final HashAlgorithm DEFAULT_HASH_ALGORITHM = HashAlgorithm.HmacSHA1;

    /**
     * 十的幂，用于截取指定位数的验证码
     */

    private static final int[] DIGITS_POWER =
            {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    /**
     * 时间间隔，单位秒
     */
    private int timeStep;

    /**
     * T0
     */
    private int t0;

    /**
     * 验证码位数
     */
    private int digits;

    /**
     * 哈希算法
     */
    private HashAlgorithm hashAlgorithm;

    private TOTPUtils(int timeStep, int t0, int digits, HashAlgorithm hashAlgorithm) {
        this.timeStep = timeStep;
        this.t0 = t0;
        this.digits = digits;
        this.hashAlgorithm = hashAlgorithm;
    }

    public static TOTPUtils newInstance() {
        return new TOTPUtils(DEFAULT_TIME_STEP, DEFAULT_T0, DEFAULT_DIGITS, DEFAULT_HASH_ALGORITHM);
    }

    public static TOTPUtils newInstance(int timeStep, int t0, int digits, HashAlgorithm hashAlgorithm) {
        return new TOTPUtils(timeStep, t0, digits, hashAlgorithm);
    }

    public String generateTotp(String key) {
        return generateTotp(key, getCurrentTimeStepNumber());
    }

    private String generateTotp(String key, long timeStepNumber) {
        // The counter is written as 8 big-endian bytes, since ByteBuffer uses big-endian order by
        // default.
        byte[] msg = ByteBuffer.allocate(8).putLong(timeStepNumber).array();
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] hash = getHmacSHA(k, msg);

        // The low four bits of the last byte give an offset from 0 to 15. For example, 0x5A gives
        // 10, so bytes 10 to 13 are read, which stays inside a 20-byte SHA-1 result.
        int offset = hash[hash.length - 1] & 0xf;

        // Masking with 0x7f clears the sign bit so the value is non-negative before the modulo;
        // digits must be 0 to 8 to index DIGITS_POWER.
        int truncatedHash = (
                ((hash[offset] & 0x7f) << 24) |
                        ((hash[offset + 1] & 0xff) << 16) |
                        ((hash[offset + 2] & 0xff) << 8) |
                        (hash[offset + 3] & 0xff)
        ) % DIGITS_POWER[digits];

        String result = Integer.toString(truncatedHash);

        // Left-pads with zeros, so 4217 with six digits becomes "004217".
        while (result.length() < digits) {
            result = "0" + result;
        }

        return result;
    }

    /**
     * 校验验证码
     * @param secret 秘钥
     * @param codeDigits 验证码
     * @return true/false
     */
    public boolean validateTotp(String secret, String codeDigits) {
        if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(codeDigits)) return false;
        long currentStep = getCurrentTimeStepNumber();
        // Accepts five counters, from two steps back to two steps ahead; with the default
        // 180-second step this allows about six minutes of drift either way.
        for (int i = -2; i <= 2; i++){
            if (codeDigits.equals(generateTotp(secret, currentStep + i)))
                return true;
        }

        return false;
    }

    private long getCurrentTimeStepNumber() {
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        // For example, at 1,000,000 seconds with T0 0 and a step of 180, the counter is 5555.
        return (currentTimeSeconds - t0) / timeStep;
    }

    private byte[] getHmacSHA(byte[] key, byte[] message){
        byte[] macResult;

        try {
            Mac mac = Mac.getInstance(hashAlgorithm.getName());
            Key k = new SecretKeySpec(key, "RAW");
            mac.init(k);
            macResult = mac.doFinal(message);
        } catch (GeneralSecurityException e) {
            // An unknown algorithm or a rejected key becomes an unchecked exception.
            throw new IllegalStateException(e);
        }

        return macResult;
    }

    public  enum HashAlgorithm {
        HmacSHA1("HmacSHA1"),
        HmacSHA256("HmacSHA256"),
        HmacSHA512("HmacSHA512");

        private String name;

        HashAlgorithm(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return getName();
        }
    }

}
