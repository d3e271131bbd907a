package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 用户资料
 */
public class RespUserInfoEntity extends BaseResponse<RespUserInfoEntity.DataBean> {

    /**
     * 作为 login_info 保存，字段与 RespLoginInfoEntity.DataBean.UserInfoBean 相同
     */
    public static class DataBean {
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

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdentity_no() {
            return identity_no;
        }

        public void setIdentity_no(String identity_no) {
            this.identity_no = identity_no;
        }

        public String getIs_verified() {
            return is_verified;
        }

        public void setIs_verified(String is_verified) {
            this.is_verified = is_verified;
        }

        public String getIm_token() {
            return im_token;
        }

        public void setIm_token(String im_token) {
            this.im_token = im_token;
        }
    }
}
