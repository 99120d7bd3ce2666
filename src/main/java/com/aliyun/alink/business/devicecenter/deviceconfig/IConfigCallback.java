package com.aliyun.alink.business.devicecenter.deviceconfig;

import java.util.Map;

/** Hears each step's data of a provisioning run (and its failure, as an IDCFailCallback). */
public interface IConfigCallback extends IDCFailCallback {
    void onSuccess(Map data);
}
