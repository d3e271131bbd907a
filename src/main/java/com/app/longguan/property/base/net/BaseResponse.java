/*
 * Gson fills these private fields by reflection from the JSON keys code, tips and data; with no
 * setters, app code can only read them.
 */
package com.app.longguan.property.base.net;

/**
 * 接口返回的公共结构：{"code":200,"tips":"...","data":...}
 */
public class BaseResponse<T> {
    private int code;
    private String tips;
    private T data;

    public int getCode() {
        return code;
    }

    public String getTips() {
        return tips;
    }

    public T getData() {
        return data;
    }
}
