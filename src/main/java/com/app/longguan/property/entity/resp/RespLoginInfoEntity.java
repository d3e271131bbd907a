/*
 * Models the login result as nested holders: the outer class binds BaseResponse to DataBean,
 * DataBean carries a token string and a UserInfoBean, and UserInfoBean holds the profile strings.
 * Every field is private and has only a getter, so within this code the values cannot be changed
 * once the object exists.
 */
package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 登录结果
 */
public class RespLoginInfoEntity extends BaseResponse<RespLoginInfoEntity.DataBean> {

    public static class DataBean {
        private String token;
        private UserInfoBean user_info;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * 本地缓存的用户资料（login_info），与 RespUserInfoEntity.DataBean 字段相同
         */
        public static class UserInfoBean {
            /**
             * UserInfoBean is also the superclass of RespUserInfoEntity.DataBean, so adding,
             * removing or renaming a field here changes both response types at once.
             */
            private String username;
            private String avatar;
            private String phone;
            private String sex;
            private String real_name;
            private String identity_no;
            private String is_verified;
            private String im_token;

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPhone() {
                return phone;
            }

            public String getSex() {
                return sex;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getIdentity_no() {
                return identity_no;
            }

            public String getIs_verified() {
                return is_verified;
            }

            public String getIm_token() {
                return im_token;
            }
        }
    }
}
