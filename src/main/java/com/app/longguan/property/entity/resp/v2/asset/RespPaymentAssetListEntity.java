package com.app.longguan.property.entity.resp.v2.asset;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 可缴物业费的资产
 */
public class RespPaymentAssetListEntity extends BaseResponse<RespPaymentAssetListEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String community_id;
            private String community_name;
            private String asset_id;
            private String asset_title;
            private String asset_type;
            private String subtype;
            private String fee_end;
            private String can_payment;
            private String reason;
            private String maximun_limit;
            private String minimum_limit;

            public String getCommunity_id() {
                return community_id;
            }

            public String getCommunity_name() {
                return community_name;
            }

            public String getAsset_id() {
                return asset_id;
            }

            public String getAsset_title() {
                return asset_title;
            }

            public String getAsset_type() {
                return asset_type;
            }

            public String getSubtype() {
                return subtype;
            }

            public String getFee_end() {
                return fee_end;
            }

            public String getCan_payment() {
                return can_payment;
            }

            public String getReason() {
                return reason;
            }

            public String getMaximun_limit() {
                return maximun_limit;
            }

            public String getMinimum_limit() {
                return minimum_limit;
            }
        }
    }
}
