/*
 * Two video quality levels, mapped to and from the device's numeric strings.
 */
package com.aliyun.alink.page.livePlayer.bean;

public enum VideoQuality {
    High, Common;

    /**
     * 将设备传过来的数字转成VideoQuality
     */
    public static VideoQuality parse(String level) {
        // Only 1 and 2 are recognised. Any other number, null or non-numeric text falls back to
        // High, because parseInt throws and the catch returns High.
        try {
            final int raw = Integer.parseInt(level);
            switch (raw) {
                case 1:
                    return High;
                case 2:
                    return Common;
            }
        } catch (Exception e) {
            return High;
        }
        return High;
    }

    /**
     * Gives the same digits that parse accepts, so parse(q.toString()) returns q.
     */
    @Override
    public String toString() {
        String ret;
        switch (this) {
            case High:
                ret = "1";
                break;
            case Common:
                ret = "2";
                break;
            default:
                ret = super.toString();
                break;
        }
        return ret;

    }
}
