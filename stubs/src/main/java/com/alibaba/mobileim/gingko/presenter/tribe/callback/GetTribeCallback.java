// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe.callback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import java.util.List;
import unnamed.TribeInfo;

/** Hands the answer to a tribe list request to its listener. */
public class GetTribeCallback implements IWxCallback {
    /** Gets the tribe list, or the failure. */
    public interface GetTribeListner {
        void onFinish(boolean success, List<TribeInfo> tribeInfos, int code, String info);
    }

    private final Object owner;
    private final GetTribeListner listener;

    public GetTribeCallback(Object owner, GetTribeListner listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object... result) {
        List<TribeInfo> list = result != null && result.length > 0 && result[0] instanceof List
                ? (List<TribeInfo>) result[0] : null;
        if (listener != null) listener.onFinish(true, list, 0, null);
    }

    @Override
    public void onError(int code, String info) {
        if (listener != null) listener.onFinish(false, null, code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
