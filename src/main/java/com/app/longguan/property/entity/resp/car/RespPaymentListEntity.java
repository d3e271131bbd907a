/*
 * Describes a vehicle's payment history: DataBean pairs one InfoBean, which names the plate,
 * community and parking lot once for the whole list, with an ArrayList of ListBean payment rows
 * and a total_count string. Each row records an amount, a month count, a validity period and a
 * payment time, all as strings.
 */
package com.app.longguan.property.entity.resp.car;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 车辆缴费记录
 */
public class RespPaymentListEntity extends BaseResponse<RespPaymentListEntity.DataBean> {

    public static class DataBean {
        private String total_count;
        /**
         * info is header data shared by all rows, which is why ListBean carries no vehicle fields
         * of its own.
         */
        private InfoBean info;
        private ArrayList<ListBean> list;

        public String getTotal_count() {
            return total_count;
        }

        public InfoBean getInfo() {
            return info;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class InfoBean {
            private String number_plate;
            private String community_name;
            private String parkinglot_name;

            public String getNumber_plate() {
                return number_plate;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public String getParkinglot_name() {
                return parkinglot_name;
            }
        }

        public static class ListBean {
            private String paid_amount;
            /**
             * month_number is a String; turning it into a number, for example to compare it with
             * the effective and expiration dates, is left to the caller.
             */
            private String month_number;
            private String effective_date;
            private String expiration_date;
            private String payment_time;

            public String getPaid_amount() {
                return paid_amount;
            }

            public String getMonth_number() {
                return month_number;
            }

            public String getEffective_date() {
                return effective_date;
            }

            public String getExpiration_date() {
                return expiration_date;
            }

            public String getPayment_time() {
                return payment_time;
            }
        }
    }
}
