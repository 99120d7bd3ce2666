// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common;

public class HciErrorCode {
    public static final int HCI_ERR_NONE = 0;
    public static final int HCI_ERR_PARAM_INVALID = 1;
    public static final int HCI_ERR_SYS_NOT_INIT = 100;
    public static final int HCI_ERR_SYS_ALREADY_INIT = 101;
    public static final int HCI_ERR_TTS_NOT_INIT = 400;
    public static final int HCI_ERR_SESSION_INVALID = 401;
}
