/*
 * Turns integer message codes posted for a DeviceActivity into UI work on the main thread:
 * refreshing the device list, requesting data again, stopping the loading view, reporting a bad
 * network and showing toasts. Each case reads or calls public fields and methods of the activity
 * (dataHolder, statusHolder, swipeRefreshLayout, recyclerView). The bad-network case does not
 * update the list itself; it asks the activity to send codes 4096 and 12289, so the list refresh
 * and the toast happen on later passes through the cases below.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.utils.ALog;

public class DevicePageUIHandler extends Handler {

    public DeviceActivity activity = null;

    public DevicePageUIHandler(DeviceActivity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread whatever thread
        // sends the message, so the view calls below are allowed.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is cleared or finishing are dropped, so no views
        // of a closing page are touched.
        if(null == activity || activity.isFinishing() || null == msg) {
            return;
        }

        ALog.d("DevicePageUIHandler", " ");
        ALog.d("DevicePageUIHandler", "handleMessage(): --- S ---: what: 0x" + Integer.toHexString(msg.what));

        switch (msg.what) {

            // data request done: refresh the list
            case 4096:
                // Removing other queued 4096 messages collapses a burst of refresh requests into
                // this single refresh.
                removeMessages(4096);
                // With no dataHolder, refreshListView is called with null rather than skipped.
                activity.refreshListView(null != activity.dataHolder ? activity.dataHolder.generateData() : null);
                // Pull-to-refresh is enabled only while the user is logged in.
                activity.swipeRefreshLayout.setEnabled(LoginBusiness.isLogin());
                break;

            // request data again
            case 24577:
                // A list refresh already queued is cancelled before refreshData starts, so it does
                // not run ahead of the new request.
                removeMessages(4096);
                activity.refreshData();
                break;

            case 32769:
                // This code only clears its own queued duplicates and does nothing else.
                removeMessages(32769);
                break;

            // MSG_STOP_LOADING_VIEW
            case 8193:

                if(null == activity.statusHolder) {

                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: (null == this.activity.statusHolder)");

                }else {

                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: status: " + activity.statusHolder.getStatus());

                    // The loading view stops only when isStatus(0) is true; otherwise the message
                    // is only logged, and this handler does not post it again.
                    if(activity.statusHolder.isStatus(0)) {
                        ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: refreshSwipeRefreshLayout()");
                        removeMessages(8193);
                        activity.refreshSwipeRefreshLayout(false);
                        activity.hideLoadView();
                        activity.swipeRefreshLayout.setEnabled(LoginBusiness.isLogin());
                    }
                }
                break;

            // MSG_ERROR_BAD_NETWORK
            case 16385:

                if(null == activity.statusHolder) {

                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_ERROR_BAD_NETWORK: (null == this.activity.statusHolder)");

                }else {

                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_ERROR_BAD_NETWORK: status: " + activity.statusHolder.getStatus());

                    if(activity.statusHolder.isStatus(0)) {
                        removeMessages(16385);
                        // These codes match the list-refresh case and the toast case of this
                        // switch, with the toast carrying the bad-network text.
                        activity.sendMessage(4096, 0, 0, null);
                        activity.sendMessage(12289, 0, 0, activity.getString(R.string.home3_device_error_badnetwork));
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }

                }
                break;

            // show toast
            case 12289:

                // instanceof is already false for null, so any non-String obj, or none, shows no
                // toast.
                if(null != msg.obj && msg.obj instanceof String) {
                    new ToastHelper().toast(activity, (String)msg.obj, Toast.LENGTH_SHORT);
                }
                break;
        }

        ALog.d("DevicePageUIHandler", "handleMessage(): --- E ---");
    }
}
