package com.app.longguan.property.view.car;

/**
 * 车牌输入监听
 */
public interface OnInputChangedListener {
    /**
     * 输入变化时回调，isCompleted：是否已输满
     */
    void onChanged(String number, boolean isCompleted);

    /**
     * 输入完成时回调，isAutoCompleted：输满自动完成为 true，点击确定为 false
     */
    void onCompleted(String number, boolean isAutoCompleted);
}
