/*
 * Enumerates launch stages, each carrying a fixed progress percentage from 0 to 100.
 */
package com.aliyun.alink.alirn.launch;

public enum LoadingStatus {
    Init(0),
    WaitingInstance(5),
    InstanceReady(55),
    RenderWaiting(60),
    LoadingBundle(65),
    Render(80),
    Done(100),
    /**
     * Error stages report 0 progress, the same as Init.
     */
    GetPluginIdError(0),
    GetPluginDetailError(0),
    GetInstanceError(0),
    DownloadBundleError(0);

    public int progress;
    private LoadingStatus(int progress) {
        this.progress = progress;
    }
}
