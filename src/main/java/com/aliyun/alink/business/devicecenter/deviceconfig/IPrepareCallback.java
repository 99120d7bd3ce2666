package com.aliyun.alink.business.devicecenter.deviceconfig;

/** Hears that the stage readying a provisioning run is done (or failed, as an IDCFailCallback). */
public interface IPrepareCallback extends IDCFailCallback {
    void onSuccess();
}
