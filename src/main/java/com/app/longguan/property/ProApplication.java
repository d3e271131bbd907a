package com.app.longguan.property;

import com.app.longguan.baselibrary.BaseAppliction;

/**
 * 应用入口(清单中的 application)。全局 Context 由 BaseAppliction 保存，
 * 通过 ProApplication.getAppConext() 取用。
 */
public class ProApplication extends BaseAppliction {
}
