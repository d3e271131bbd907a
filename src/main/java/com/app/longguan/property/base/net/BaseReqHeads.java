package com.app.longguan.property.base.net;

import java.io.Serializable;

/**
 * 请求实体的基类，以 JSON 请求体发送
 */
public class BaseReqHeads implements Serializable {
}
