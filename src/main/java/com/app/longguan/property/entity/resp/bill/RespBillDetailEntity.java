/*
 * Holds the data of a bill-detail response as plain mutable beans nested under BaseResponse.
 * DataBean carries the order-level values plus one RulesBean and a list of BillDetailBean entries.
 * Each BillDetailBean may carry its own list of ExtraChargeBean items, while RulesBean lists
 * ExtraChargeRuleBean entries. Nothing is computed or checked here: every amount, area and price
 * is kept as a String, so any parsing or arithmetic happens in the code that reads these objects.
 * Any field or list left unset stays null.
 */
package com.app.longguan.property.entity.resp.bill;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * Binds BaseResponse's type parameter to the nested DataBean, so DataBean is the payload type of
 * this response.
 */
public class RespBillDetailEntity extends BaseResponse<RespBillDetailEntity.DataBean> {

    /**
     * Payload object. Its fields are null until set, including rules and bill_detail, so readers
     * should check them before use.
     */
    public static class DataBean {
        private String order_no;

        private String type;
        private String subtype;
        /**
         * Kept as text rather than a number, so storing it involves no rounding or parsing; a
         * value such as "12.50" comes back exactly as it was set, trailing zero included.
         */
        private String payable_amount;
        private RulesBean rules;
        /**
         * The ArrayList is stored and returned by reference, so changes made through the getter's
         * result show up in this bean.
         */
        private ArrayList<BillDetailBean> bill_detail;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public String getPayable_amount() {
            return payable_amount;
        }

        public void setPayable_amount(String payable_amount) {
            this.payable_amount = payable_amount;
        }

        public RulesBean getRules() {
            return rules;
        }

        public void setRules(RulesBean rules) {
            this.rules = rules;
        }

        public ArrayList<BillDetailBean> getBill_detail() {
            return bill_detail;
        }

        public void setBill_detail(ArrayList<BillDetailBean> bill_detail) {
            this.bill_detail = bill_detail;
        }

        /**
         * Groups area, price, discount and fee values as Strings alongside a list of
         * ExtraChargeRuleBean entries. Nothing in this class combines them into an amount.
         */
        public static class RulesBean {
            private String other_exemption_amount;

            /**
             * The house-wide area and price are separate from the indoor and share pairs below.
             * The bean fills none of them from the others, so each must be set on its own.
             */
            private String house_area;
            private String price;
            private String rental_fee_amount;
            private ArrayList<ExtraChargeRuleBean> extra_charge;

            private String indoor_area;
            private String share_area;
            private String indoor_area_price;
            private String indoor_vacancy_discount;
            private String share_area_price;
            private String share_vacancy_discount;

            public String getRental_fee_amount() {
                return rental_fee_amount;
            }

            /**
             * This setter and setExtra_charge, setPrice and setHouse_area return this, so calls
             * such as setPrice(p).setHouse_area(a) can be chained.
             */
            public RulesBean setRental_fee_amount(String rental_fee_amount) {
                this.rental_fee_amount = rental_fee_amount;
                return this;
            }

            public ArrayList<ExtraChargeRuleBean> getExtra_charge() {
                return extra_charge;
            }

            public RulesBean setExtra_charge(ArrayList<ExtraChargeRuleBean> extra_charge) {
                this.extra_charge = extra_charge;
                return this;
            }

            public String getPrice() {
                return price;
            }

            public RulesBean setPrice(String price) {
                this.price = price;
                return this;
            }

            public String getHouse_area() {
                return house_area;
            }

            public RulesBean setHouse_area(String house_area) {
                this.house_area = house_area;
                return this;
            }

            public String getOther_exemption_amount() {
                return other_exemption_amount;
            }

            /**
             * Returns void, as do all the indoor and share setters below, so these cannot join a
             * chain of the setters that return this.
             */
            public void setOther_exemption_amount(String other_exemption_amount) {
                this.other_exemption_amount = other_exemption_amount;
            }

            public String getIndoor_area_price() {
                return indoor_area_price;
            }

            public void setIndoor_area_price(String indoor_area_price) {
                this.indoor_area_price = indoor_area_price;
            }

            public String getIndoor_area() {
                return indoor_area;
            }

            public void setIndoor_area(String indoor_area) {
                this.indoor_area = indoor_area;
            }

            public String getIndoor_vacancy_discount() {
                return indoor_vacancy_discount;
            }

            public void setIndoor_vacancy_discount(String indoor_vacancy_discount) {
                this.indoor_vacancy_discount = indoor_vacancy_discount;
            }

            public String getShare_area_price() {
                return share_area_price;
            }

            public void setShare_area_price(String share_area_price) {
                this.share_area_price = share_area_price;
            }

            public String getShare_area() {
                return share_area;
            }

            public void setShare_area(String share_area) {
                this.share_area = share_area;
            }

            public String getShare_vacancy_discount() {
                return share_vacancy_discount;
            }

            public void setShare_vacancy_discount(String share_vacancy_discount) {
                this.share_vacancy_discount = share_vacancy_discount;
            }
        }


        /**
         * Pairs a title with a rules text. Only setRules returns this for chaining; setTitle
         * returns void.
         */
        public static class ExtraChargeRuleBean {
            private String title;
            private String rules;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRules() {
                return rules;
            }

            public ExtraChargeRuleBean setRules(String rules) {
                this.rules = rules;
                return this;
            }
        }


        /**
         * One entry of the bill_detail list: a title, a bill amount, indoor and share amounts with
         * their exemptions, a charge amount and its own extra charge items. No relation between
         * these amounts, such as a sum, is enforced here.
         */
        public static class BillDetailBean {
            private String title;
            private String bill_amount;

            private String indoor_exemption_amount;
            private String indoor_amount;
            private String share_exemption_amount;
            private String share_amount;

            private String charge_amount;
            /**
             * Holds BillDetailBean.ExtraChargeBean items. This is a different type from the
             * ExtraChargeRuleBean list in RulesBean, even though both fields are named
             * extra_charge.
             */
            private ArrayList<ExtraChargeBean> extra_charge;


            public ArrayList<ExtraChargeBean> getExtra_charge() {
                return extra_charge;
            }

            /**
             * setExtra_charge and setCharge_amount return this for chaining, while the title, bill
             * and indoor/share setters return void.
             */
            public BillDetailBean setExtra_charge(ArrayList<ExtraChargeBean> extra_charge) {
                this.extra_charge = extra_charge;
                return this;
            }

            public String getCharge_amount() {
                return charge_amount;
            }

            public BillDetailBean setCharge_amount(String charge_amount) {
                this.charge_amount = charge_amount;
                return this;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBill_amount() {
                return bill_amount;
            }

            public void setBill_amount(String bill_amount) {
                this.bill_amount = bill_amount;
            }

            public String getIndoor_amount() {
                return indoor_amount;
            }

            public void setIndoor_amount(String indoor_amount) {
                this.indoor_amount = indoor_amount;
            }

            public String getIndoor_exemption_amount() {
                return indoor_exemption_amount;
            }

            public void setIndoor_exemption_amount(String indoor_exemption_amount) {
                this.indoor_exemption_amount = indoor_exemption_amount;
            }

            public String getShare_amount() {
                return share_amount;
            }

            public void setShare_amount(String share_amount) {
                this.share_amount = share_amount;
            }

            public String getShare_exemption_amount() {
                return share_exemption_amount;
            }

            public void setShare_exemption_amount(String share_exemption_amount) {
                this.share_exemption_amount = share_exemption_amount;
            }


            /**
             * Nested inside BillDetailBean, so it is referred to as
             * DataBean.BillDetailBean.ExtraChargeBean. It is a separate type from
             * RespBillOrderDetailEntity's ExtraChargeBean despite the same simple name and fields.
             */
            public static class ExtraChargeBean {
                private String title;
                private String amount;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }

    }
}
