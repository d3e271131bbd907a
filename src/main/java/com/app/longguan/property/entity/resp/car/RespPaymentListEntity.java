package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 车辆缴费记录
 */
public class RespPaymentListEntity extends BaseResponse<RespPaymentListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        private InfoBean info;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            private String number_plate;
            private String community_name;
            private String parkinglot_name;

            public String getNumber_plate() {
                return number_plate;
            }

            public void setNumber_plate(String number_plate) {
                this.number_plate = number_plate;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }

            public String getParkinglot_name() {
                return parkinglot_name;
            }

            public void setParkinglot_name(String parkinglot_name) {
                this.parkinglot_name = parkinglot_name;
            }
        }

        public static class ListBean {
            private String paid_amount;
            private String month_number;
            private String effective_date;
            private String expiration_date;
            private String payment_time;

            public String getPaid_amount() {
                return paid_amount;
            }

            public void setPaid_amount(String paid_amount) {
                this.paid_amount = paid_amount;
            }

            public String getMonth_number() {
                return month_number;
            }

            public void setMonth_number(String month_number) {
                this.month_number = month_number;
            }

            public String getEffective_date() {
                return effective_date;
            }

            public void setEffective_date(String effective_date) {
                this.effective_date = effective_date;
            }

            public String getExpiration_date() {
                return expiration_date;
            }

            public void setExpiration_date(String expiration_date) {
                this.expiration_date = expiration_date;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public void setPayment_time(String payment_time) {
                this.payment_time = payment_time;
            }
        }
    }
}
