// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe.callback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import java.util.List;

/** Hands the answer to a tribe member request to its listener, with the tribe id set on each member. */
public class GetTribeMemberCallback implements IWxCallback {
    /** Gets the members, or the failure (null list). */
    public interface GetTribeMemberListener {
        void onFinish(List<WXTribeMember> members, int errCode, String info);
    }

    private final Object cache;
    private final long tribeId;
    private final GetTribeMemberListener listener;

    public GetTribeMemberCallback(Object cache, long tribeId, GetTribeMemberListener listener) {
        this.cache = cache;
        this.tribeId = tribeId;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object... result) {
        List<WXTribeMember> members = result != null && result.length > 0 && result[0] instanceof List
                ? (List<WXTribeMember>) result[0] : null;
        if (members != null) {
            for (WXTribeMember m : members) m.setTribeId(tribeId);
        }
        if (listener != null) listener.onFinish(members, 0, null);
    }

    @Override
    public void onError(int code, String info) {
        if (listener != null) listener.onFinish(null, code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
