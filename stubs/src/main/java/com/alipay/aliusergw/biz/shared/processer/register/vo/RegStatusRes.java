// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.register.vo;

import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;

/** The RPC gateway's answer to the SMS check of a registration: the register service's answer. */
public class RegStatusRes extends MtopRegisterCheckSMSResponseData {
}
