/*
 * DataBean exposes a list of ListBean entries, and getList() returns that list itself; ListBean
 * declares no members of its own.
 */
package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 物业缴费资产列表
 */
public class RespEstatePaymentBillTypeEntity extends BaseResponse<RespEstatePaymentBillTypeEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
