package com.aliyun.alink.business.devicecenter.deviceconfig.model;

/** The provisioning protocol family of a device (by maker or solution). */
public enum DCType {
    Alibaba, ACP, BeldeRix, XK, DL, HF, Midea, Opple, Ixbenix
}
