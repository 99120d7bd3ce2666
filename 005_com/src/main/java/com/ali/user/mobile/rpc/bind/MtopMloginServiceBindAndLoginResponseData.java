package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

/**
 * MtopMloginServiceBindAndLoginResponseData 继承自 MtopMloginServiceLoginResponseData,
 * 沿用登录接口的返回数据解析。
 *
 */
public class MtopMloginServiceBindAndLoginResponseData extends MtopMloginServiceLoginResponseData {
}
