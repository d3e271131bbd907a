package com.app.longguan.property.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class AmountUtils {

    /**
     * 保留两位小数（四舍五入），如 "37.0" → "37.00"；不是数字时原样返回
     */
    public static String getMoney(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
