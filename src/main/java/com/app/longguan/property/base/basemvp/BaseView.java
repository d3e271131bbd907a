/*
 * Single callback through which an error message reaches a view.
 */
package com.app.longguan.property.base.basemvp;

/**
 * 错误回调的View接口
 */

public interface BaseView {
    void onErrorView(String error);
}
