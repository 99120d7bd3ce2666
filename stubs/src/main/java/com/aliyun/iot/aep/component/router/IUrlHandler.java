// Stand-in for the IoT app-platform router component: only the members this project calls.
package com.aliyun.iot.aep.component.router;

import android.content.Context;
import android.os.Bundle;

/** Opens the urls it was registered for. */
public interface IUrlHandler {
    void onUrlHandle(Context context, String url, Bundle data, boolean forResult, int requestCode);
}
