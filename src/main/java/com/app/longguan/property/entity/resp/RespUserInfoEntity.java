package com.app.longguan.property.entity.resp;

import com.app.longguan.property.base.net.BaseResponse;

/**
 * 用户资料
 */
public class RespUserInfoEntity extends BaseResponse<RespUserInfoEntity.DataBean> {

    /**
     * 作为 login_info 保存，字段与 RespLoginInfoEntity.DataBean.UserInfoBean 相同
     */
    public static class DataBean extends RespLoginInfoEntity.DataBean.UserInfoBean {
    }
}
