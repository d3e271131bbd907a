/*
 * Declares no members, so an instance carries only what it inherits from BaseReqHeads.
 */
package com.app.longguan.property.entity.req;

import com.app.longguan.property.base.net.BaseReqHeads;

public class ReqFileTokenEntity extends BaseReqHeads {
}
