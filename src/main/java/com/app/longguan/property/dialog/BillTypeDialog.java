package com.app.longguan.property.dialog;

/**
 * 缴费记录的类型滚轮选择框，布局和窗口同 ComListDialog
 */
public class BillTypeDialog extends ComListDialog {
}
