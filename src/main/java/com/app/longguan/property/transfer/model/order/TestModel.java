/*
 * Declares testCreate, which takes an int page number, a string code and a ResultCallBack.
 */
package com.app.longguan.property.transfer.model.order;

import com.app.longguan.property.base.net.ResultCallBack;

public class TestModel {

    public void testCreate(int pageNum, String logCode, ResultCallBack callBack) {
    }
}
