// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

/** Result callback of the IM library. */
public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
