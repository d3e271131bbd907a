/*
 * Carries a door password beside a list of access-point entries. The AcListBean here holds only a
 * name, unlike the id-and-name AcListBean in the access-detail response, so the two nested classes
 * are not interchangeable.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 密码开门信息
 */
public class RespAccessControlPWInfoEntity extends BaseResponse<RespAccessControlPWInfoEntity.DataBean> {

    public static class DataBean {
        private String password;
        private ArrayList<AcListBean> ac_list;

        public String getPassword() {
            return password;
        }

        public ArrayList<AcListBean> getAc_list() {
            return ac_list;
        }

        public static class AcListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
