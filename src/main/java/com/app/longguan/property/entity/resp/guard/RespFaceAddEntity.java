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

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public String getPortrait_url() {
            return portrait_url;
        }

        public void setPortrait_url(String portrait_url) {
            this.portrait_url = portrait_url;
        }

        public ArrayList<AcListBean> getAc_list() {
            return ac_list;
        }

        public void setAc_list(ArrayList<AcListBean> ac_list) {
            this.ac_list = ac_list;
        }

        public static class AcListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
