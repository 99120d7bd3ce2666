package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;

/**
 * Carries a change listener and the caller's optional callback to the tasks that report a change
 * (NotifyChangeTask tells the listener, then the callback; SuccessCallbackTask only the callback).
 */
class ChangeListenerHolder {
    final IContactListListener listener;
    final IWxCallback callback;

    ChangeListenerHolder(IContactListListener listener, IWxCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
