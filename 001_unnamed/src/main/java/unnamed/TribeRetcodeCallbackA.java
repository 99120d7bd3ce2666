/*
 * Turns a tribe operation response into a boolean result for the callback returned by
 * TribeOperationMgr.a.a(this), doing nothing if that is null. An ImRspTribe with retcode 0 gives
 * onSuccess(true), and any other result gives onError.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.presenter.tribe.TribeOperationMgr;

public final class TribeRetcodeCallbackA extends TribeOperationMgr.a {

    public TribeRetcodeCallbackA(IWxCallback iWxCallback) {
        super(iWxCallback);
    }

    @Override
    public void onSuccess(Object... result) {
        if(TribeOperationMgr.a.a(this) != null) {
            if (result != null && result.length > 0 && result[0] instanceof ImRspTribe) {
                ImRspTribe imRspTribe = (ImRspTribe) result[0];
                if (imRspTribe.getRetcode() == 0) {
                    TribeOperationMgr.a.a(this).onSuccess(Boolean.valueOf(true));
                } else {
                    // For example, retcode 5 is reported as onError(5, "rsp error"), while a
                    // result that is not an ImRspTribe is reported with code 0.
                    TribeOperationMgr.a.a(this).onError(imRspTribe.getRetcode(), "rsp error");
                }
            } else {
                TribeOperationMgr.a.a(this).onError(0, " rsp error");
            }
        }
    }
}
