package com.app.longguan.property.base.basemvp;

/**
 * Contract 中 Presenter 接口的父接口
 */
public interface BasePresenter {
}
