package com.app.longguan.property.dialog;

/**
 * 缴费记录的月份选择框，布局和窗口同 DateDialog
 */
public class BillDateDialog extends DateDialog {
}
