/*
 * Models the one-key door-open result as an int is_open and an untyped ad_info. AdInfoBean
 * describes the ad fields, but no DataBean member has that type, so a caller reading getAd_info()
 * gets a plain Object and converts it to AdInfoBean itself.
 */
package com.app.longguan.property.entity.resp.guard;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 一键开门结果
 */
public class RespOneKeyEntity extends BaseResponse<RespOneKeyEntity.DataBean> {

    public static class DataBean {
        /**
         * A primitive int, so it holds 0 until set.
         */
        private int is_open;
        private Object ad_info;

        public int getIs_open() {
            return is_open;
        }

        public Object getAd_info() {
            return ad_info;
        }

        /**
         * ad_info 经 Gson 转换后的广告信息
         */
        public static class AdInfoBean {
            private String id;
            private String file_type;
            private ArrayList<String> file_list;
            private String commercial_time;

            public String getId() {
                return id;
            }

            public String getFile_type() {
                return file_type;
            }

            public ArrayList<String> getFile_list() {
                return file_list;
            }

            public String getCommercial_time() {
                return commercial_time;
            }
        }
    }
}
