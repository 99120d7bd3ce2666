package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

/**
 * MtopMloginServiceTryBindLoginResponseData 继承自 BaseMtopResponseData, 
 * 直接支持BindASORes对象解析。
 * 
 * */
public class MtopMloginServiceTryBindLoginResponseData extends BaseMtopResponseData<BindASORes> {

}
