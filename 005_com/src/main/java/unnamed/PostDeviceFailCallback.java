/*
 * Reports a bind failure to the manager's bind callback after a follow-up post step, then clears
 * the manager's tasks. If the post step succeeds, the error code and extras captured at
 * construction are reported. If the post step itself fails, its own error is reported in their
 * place.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class PostDeviceFailCallback implements BindCallBack<Bundle> {

    /**
     * These fields hold the failure from before the post step and are reported only from
     * onSuccess.
     */
    final int mErrorCode;
    final Bundle mExtraMessage;
    final PostDeviceCallback owner;

    PostDeviceFailCallback(PostDeviceCallback owner, int errorCode, Bundle extraMessage) {
        this.owner = owner;
        mErrorCode = errorCode;
        mExtraMessage = extraMessage;
    }

    @Override
    public void onSuccess(Bundle resultBundle) {
        if (BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager) != null) {
            BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager).onFailure(mErrorCode, mExtraMessage);
        }
        BindDeviceManager.cleanTasksOf(owner.parent.owner.owner.owner.manager);
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        if (BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager) != null) {
            BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager).onFailure(errorCode, extraMessage);
        }
        BindDeviceManager.cleanTasksOf(owner.parent.owner.owner.owner.manager);
    }
}
