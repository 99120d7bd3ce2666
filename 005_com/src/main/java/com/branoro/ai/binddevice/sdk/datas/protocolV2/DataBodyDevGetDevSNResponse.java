/*
 * Device serial-number response with command type 0x07; toObject keeps the raw bytes.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

/**
 * 获取设备SN响应
 */
public class DataBodyDevGetDevSNResponse extends DataBodyDevAppliances {

    private static final long serialVersionUID = 2132056617930678018L;

    public byte[] deviceSN;

    public DataBodyDevGetDevSNResponse() {
        mCommandType = 0x07;
    }

    @Override
    public DataBodyDevGetDevSNResponse toObject(byte[] datas) {
        // Stores the caller's array itself, not a copy; null passes through.
        deviceSN = datas;
        return this;
    }

}
