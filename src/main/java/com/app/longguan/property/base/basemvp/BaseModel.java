package com.app.longguan.property.base.basemvp;

/**
 * Model 基类，由 BaseAbstactPresenter 按泛型参数创建
 */
public class BaseModel {
}
