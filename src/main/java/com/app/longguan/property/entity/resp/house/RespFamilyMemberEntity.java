package com.app.longguan.property.entity.resp.house;

import com.app.longguan.property.base.net.BaseResponse;

import java.util.ArrayList;

/**
 * 家庭成员列表
 */
public class RespFamilyMemberEntity extends BaseResponse<RespFamilyMemberEntity.DataBean> {

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String bind_id;
            private String real_name;
            private String phone;
            private String bind_type;
            private String audit_status;

            public String getBind_id() {
                return bind_id;
            }

            public void setBind_id(String bind_id) {
                this.bind_id = bind_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBind_type() {
                return bind_type;
            }

            public void setBind_type(String bind_type) {
                this.bind_type = bind_type;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }
        }
    }
}
