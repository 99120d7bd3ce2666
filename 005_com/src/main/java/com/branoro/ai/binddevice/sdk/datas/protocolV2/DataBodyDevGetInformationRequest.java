/*
 * Device-information request that only sets its command type to 0xA0.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

/**
 * 获取设备信息请求
 */
public class DataBodyDevGetInformationRequest extends DataBodyDevAppliances {


    public DataBodyDevGetInformationRequest() {

        mCommandType = (byte)0xA0;
    }

}
