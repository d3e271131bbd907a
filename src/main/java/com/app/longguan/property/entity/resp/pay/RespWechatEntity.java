package com.app.longguan.property.entity.resp.pay;

import com.app.longguan.property.base.net.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 下单结果：orderInfo 非空走支付宝，否则为微信支付参数
 */
public class RespWechatEntity extends BaseResponse<RespWechatEntity.DataBean> {

    public static class DataBean {
        private String order_no;
        private String orderInfo;
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
