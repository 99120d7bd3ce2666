/*
 * Maps picture quality to the server's numeric codes: parse turns "1" and "2" into High and
 * Common, and toString writes them back, so the two round-trip.
 */
package com.aliyun.alink.page.ipc.bean;

/**
 * 画质类型定义
 */
public enum VideoQuality {
    High,
    Common;

    public static VideoQuality parse(String value) {
        // Null, non-numeric or any other code falls back to High, e.g. parse("3") and parse("abc")
        // both return High.
        try {
            int code = Integer.parseInt(value);
            switch (code) {
                case 1:
                    return High;
                case 2:
                    return Common;
            }
        } catch (Exception e) {
        }
        return VideoQuality.High;
    }

    @Override
    public String toString() {
        // Overwritten for both constants, so the constant name is only available through name().
        String ret = super.toString();
        switch (this) {
            case High:
                //与服务端约定 清晰 下值为1
                ret = "1";
                break;
            case Common:
                //与服务端约定 高速 下值为2
                ret = "2";
                break;
        }
        return ret;
    }
}
