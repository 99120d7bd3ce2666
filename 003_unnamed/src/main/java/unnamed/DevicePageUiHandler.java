/*
 * Runs UI updates for DeviceActivity on the main thread, chosen by message code: rebuilding the
 * card list from the activity's DeviceDataHolder, ending the refresh spinner, handling a network
 * error, refreshing the top bar, showing toasts and switching the guide. It reads and writes the
 * activity's public fields directly, so the holders each case uses must exist before its message
 * arrives. Messages reaching a missing or finishing activity are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.TopBarViewData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class DevicePageUiHandler extends Handler {
    public DeviceActivity activity = null;

    public DevicePageUiHandler(DeviceActivity activity) {
        // The main looper is used whatever thread creates the handler, so handleMessage may touch
        // views.
        super(Looper.getMainLooper());

        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if(null == this.activity || this.activity.isFinishing()) return;
        if(null == msg) return;

        ALog.d("DevicePageUIHandler", " ");
        // The code is logged in hex, e.g. 4097 appears as 0x1001.
        ALog.d("DevicePageUIHandler", "handleMessage(): --- S ---: what: 0x" + Integer.toHexString(msg.what));

        switch (msg.what) {
            // refresh the device list
            case DeviceActivity.MSG_UPDATE_VIEW_LIST:
                // Drops still-queued copies of this code, so three queued refreshes cause one
                // rebuild when the first is handled.
                this.removeMessages(DeviceActivity.MSG_UPDATE_VIEW_LIST);
                List<IViewData> list = null;
                if (null != this.activity.dataHolder) list = this.activity.dataHolder.generateData();
                this.activity.refreshListView(list);

                // The guide replaces the list only when the holder reports no data, and with no
                // holder the list stays visible; pull-to-refresh is enabled only while logged in.
                if (null != this.activity.dataHolder && this.activity.dataHolder.isEmpty()) {
                    this.activity.guideViewHolder.setGuideVisibility(View.VISIBLE);
                    this.activity.recyclerView.setVisibility(View.GONE);
                } else {
                    this.activity.guideViewHolder.setGuideVisibility(View.GONE);
                    this.activity.recyclerView.setVisibility(View.VISIBLE);
                }

                this.activity.swipeRefreshLayout.setEnabled(LoginBusiness.isLogin());

                break;

            // stop the loading view
            case DeviceActivity.MSG_STOP_LOADING_VIEW:
                if (null == this.activity.statusHolder) {
                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: (null == this.activity.statusHolder)");
                    break;
                }

                ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: status: " + this.activity.statusHolder.getStatus());
                // Only status 0 is acted on; for any other status the message does nothing and
                // queued copies stay.
                if (this.activity.statusHolder.isStatus(0)) {
                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_STOP_LOADING_VIEW: refreshSwipeRefreshLayout()");
                    this.removeMessages(DeviceActivity.MSG_STOP_LOADING_VIEW);
                    this.activity.refreshSwipeRefreshLayout(false);
                    if (null != this.activity.dataHolder && this.activity.dataHolder.isEmpty()) {
                        this.activity.guideViewHolder.setGuideVisibility(View.VISIBLE);
                        this.activity.recyclerView.setVisibility(View.GONE);
                    } else {
                        this.activity.guideViewHolder.setGuideVisibility(View.GONE);
                        this.activity.recyclerView.setVisibility(View.VISIBLE);
                    }

                    this.activity.swipeRefreshLayout.setEnabled(LoginBusiness.isLogin());
                }

                break;

            // bad network
            case DeviceActivity.MSG_ERROR_BAD_NETWORK:
                if (null == this.activity.statusHolder) {
                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_ERROR_BAD_NETWORK: (null == this.activity.statusHolder)");
                    break;
                }

                ALog.d("DevicePageUIHandler", "handleMessage(): MSG_ERROR_BAD_NETWORK: status: " + this.activity.statusHolder.getStatus());
                if (this.activity.statusHolder.isStatus(0)) {
                    this.removeMessages(DeviceActivity.MSG_ERROR_BAD_NETWORK);

                    // With enough data the list is refreshed and a no-network toast is queued
                    // through the activity; otherwise the load view shows its error page.
                    boolean hasEnoughViewData = this.activity.hasEnoughViewData();
                    ALog.d("DevicePageUIHandler", "handleMessage(): MSG_ERROR_BAD_NETWORK: hasEnoughViewData: " + hasEnoughViewData);
                    if (hasEnoughViewData) {
                        this.activity.sendMessage(DeviceActivity.MSG_UPDATE_VIEW_LIST, 0, 0, null);
                        this.activity.sendMessage(DeviceActivity.MSG_TOAST, 0, 0, this.activity.getString(R.string.pg_TxtNoNet));
                        this.activity.recyclerView.setVisibility(View.VISIBLE);
                        this.activity.loadViewHolder.hide();
                    } else {
                        this.activity.loadViewHolder.showError(R.drawable.ic_bad_network, R.string.pg_TxtNoNet, true);
                    }
                }

                break;

            // refresh the top bar
            case 4097:
                this.removeMessages(4097);
                // msg.obj must be a TopBarViewData or null; any other type fails the cast.
                this.activity.refreshTopBarView((TopBarViewData) msg.obj);
                break;

            // show a toast
            case DeviceActivity.MSG_TOAST:
                // Only String payloads are shown; other objects are ignored.
                if ((null != msg.obj) && (msg.obj instanceof String)) {
                    new ToastHelper().toast(this.activity, (String) msg.obj, Toast.LENGTH_SHORT);
                }

                break;

            // show the guide
            case DeviceActivity.MSG_GUIDE_SWITCH_STATUS:
                if (null != this.activity.guideViewHolder) this.activity.guideViewHolder.switchStatus();
                break;

            default:
                break;
        }

        ALog.d("DevicePageUIHandler", "handleMessage(): --- E ---");
    }
}
