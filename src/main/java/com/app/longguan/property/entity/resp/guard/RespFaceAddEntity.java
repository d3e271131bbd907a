/*
 * Carries what a face add or renewal needs for payment and display: an order number, total amount,
 * validity date, portrait URL and a list of access-point names.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 人脸录入 / 续期的支付信息
 */
public class RespFaceAddEntity extends BaseResponse<RespFaceAddEntity.DataBean> {

    public static class DataBean implements Serializable {
        private String order_no;
        private String total_amount;
        private String valid_date;
        private String portrait_url;
        private ArrayList<AcListBean> ac_list;

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getValid_date() {
            return valid_date;
        }

        public String getPortrait_url() {
            return portrait_url;
        }

        public ArrayList<AcListBean> getAc_list() {
            return ac_list;
        }

        /**
         * AcListBean has to implement Serializable as well, because DataBean is Serializable and
         * holds a list of these; without it, serializing a DataBean with a non-empty ac_list
         * throws NotSerializableException.
         */
        public static class AcListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
