/*
 * Fans out activity results to every registered listener in registration order. Listeners are
 * added and removed through the provider methods, and onActivityResult only forwards to
 * dispatchOnActivityResult. Each listener's boolean return decides whether it stays registered:
 * true keeps it for later results, and false drops it after this call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.alink.bluetooth.IOnActivityResultListener;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityResultDispatcher implements IOnActivityResultProvider {
    private List<IOnActivityResultListener> listeners = new LinkedList<>();
    private Activity context;

    public ActivityResultDispatcher(Activity context) {
        this.context = context;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void registerOnActivityResultListener(IOnActivityResultListener listener) {
        // contains compares with equals, so registering the same listener twice keeps one entry,
        // and that listener is called once per result.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterOnActivityResultListener(IOnActivityResultListener listener) {
        listeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchOnActivityResult(requestCode, resultCode, data);
    }

    public void dispatchOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Removing through the iterator rather than through the list keeps the loop valid while a
        // listener that returned false is dropped.
        for (Iterator<IOnActivityResultListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().onActivityResult(this, requestCode, resultCode, data)) {
                iterator.remove();
            }
        }
    }
}
