/*
 * Wi-Fi mode-switch response whose toObject reads the mode from the payload's first byte.
 */
package com.branoro.ai.binddevice.sdk.datas.protocolV2;

/**
 * 切换Wi-Fi模式响应
 */
public class DataBodyNetSwitchWifiModeResponse extends DataBodyNetAppliances {


    private static final long serialVersionUID = -4906025494656110571L;

    /**
     * Wi-Fi模式
     */
    public byte mode;


    @Override
    public DataBodyNetSwitchWifiModeResponse toObject(byte[] datas) {
        // Null or empty input leaves mode unchanged, and bytes after the first are ignored.
        if (datas != null && datas.length > 0) {
            mode = datas[0];
        }
        return this;
    }


}
