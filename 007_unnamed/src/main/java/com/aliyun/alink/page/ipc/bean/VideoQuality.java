/*
 * Converts a video quality setting between its string code and the enum: parse reads "1" as High
 * and "2" as Common, and toString gives those codes back, so parse(q.toString()) returns q.
 */
package com.aliyun.alink.page.ipc.bean;

public enum VideoQuality {
    High, Common;

    public static VideoQuality parse(String src) {

        // Any other number, a non-numeric string or null ends up as High, since parse failures are
        // caught.
        try {
            int number = Integer.parseInt(src);
            switch (number) {
                case 1:
                    return High;
                case 2:
                    return Common;
                default:
                    return High;
            }
        } catch (Exception e) {

        }
        return High;
    }

    @Override
    public String toString() {
        String rv = "";
        switch (this) {
            case High:
                rv = "1";
                break;
            case Common:
                rv = "2";
                break;
            default:
                rv = super.toString();
                break;
        }
        return rv;
    }
}
