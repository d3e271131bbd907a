package com.app.longguan.property.dialog;

/**
 * 缴费房屋的滚轮选择框，布局和窗口同 ComListDialog
 */
public class ComWaterListDialog extends ComListDialog {
}
