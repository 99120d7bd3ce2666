/*
 * Lists the user's devices and lets the user open a device page or unbind a device. onResume shows
 * the loading view and asks DeviceRequestManager for the device list. The listener made in
 * onCreate holds this activity, and the public refreshDeviceList and removeDevice fill or shrink
 * listData. The activity and ListAdapter share that one list object, so changing it and then
 * calling notifyDataSetChanged redraws the rows. A long press opens a confirm dialog. Confirming
 * requests the unbind, and a successful removal also drops the device from the list kept by
 * DeviceBusiness.
 */
package com.aliyun.alink.page.home3.devicemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds3;
import unnamed.DeviceData2;
import unnamed.AddDeviceClickListener;
import unnamed.MarketClickListener;
import unnamed.DeviceRequestManager;
import unnamed.DeviceManagerListener;
import unnamed.ImageUrlUtils;
import unnamed.ImageLoader3;

@InjectTBS(pageKey = "DeviceManagerActivity", pageName = "DeviceManagerActivity")
public class DeviceManagerActivity extends AActivity implements
        AdapterView.OnItemLongClickListener, ATopBar.OnTopBarClickedListener {
    private static final String TAG = "DeviceManagerActivity";

    @InjectView("home3_devicemanager_topbar")
    private ATopBar aTopBar;

    @InjectView("home3_devicemanger_relativelayout_emptylayout")
    private RelativeLayout emptyLayout;

    @InjectView("home3_devicemanager_listview")
    private ListView listView;

    @InjectView("home3_devicemanager_button_adddevice")
    private Button addDevBtn;

    @InjectView("home3_devicemanager_button_seemore")
    private Button viewMoreBtn;

    @InjectView("home3_devicemanager_aloadview")
    private ALoadView loadingView;


    private ListAdapter listAdapter;
    /**
     * The same list object that ListAdapter holds. It is replaced only in initView and set to null
     * in onDestroy.
     */
    List<DeviceData2> listData;
    private DeviceRequestManager business = null;
    private DeviceManagerListener businessListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        setContentView(ResourceIds3.AttrIds2.home3_activity_devicemanager);
        super.onCreate(savedInstanceState);
        businessListener = new DeviceManagerListener(this);
        // One listener object is passed for both callback slots of the request manager.
        business = new DeviceRequestManager(businessListener, businessListener);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener's reference to this activity and detaches the listeners from the
        // request manager, so later results no longer reach this activity.
        businessListener.activity = null;
        business.setListener(null, null);

        // Both references to the shared list are cleared; with a null list the adapter reports a
        // count of zero.
        listData = null;
        listAdapter.listData = null;
        listView.setAdapter(null);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list, so coming back from any other screen shows fresh data
        // behind a loading indicator.
        if (loadingView != null) {
            loadingView.showLoading(ResourceIds3.Drawable2.loading_image, 0);
        }
        business.requestHomeDeviceListMtop();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        ASlideDialog dialog = ASlideDialog.newInstance(this, ASlideDialog.Gravity.Center, ResourceIds3.AttrIds2.a_slidedialog_w300_g7);
        // The long-pressed item is stored on the dialog and read back by UnbindClickListener when
        // confirm is pressed.
        dialog.setCustomContext(listAdapter != null ? listAdapter.getItem(position) : null);

        // One listener serves both buttons. Each button is tagged with its dialog so onClick can
        // close it and reach the stored device.
        UnbindClickListener unbindListener = new UnbindClickListener();
        View v = dialog.findViewById(ResourceIds3.ViewIds.home3_devicemanager_unbindingdevicedialog_confirm);
        v.setOnClickListener(unbindListener);
        v.setTag(dialog);
        v = dialog.findViewById(ResourceIds3.ViewIds.home3_devicemanager_unbindingdevicedialog_cancel);
        v.setOnClickListener(unbindListener);
        v.setTag(dialog);

        dialog.show();
        // Returning true consumes the long press.
        return true;
    }

    private void initView() {
        aTopBar.setOnTopBarClickedListener(this);
        aTopBar.setTitle(getResources().getString(ResourceIds3.StyleIds.dm_activity_title));
        aTopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        listData = new ArrayList<DeviceData2>();
        listAdapter = new ListAdapter(listData);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                DeviceData2 deviceData = null;
                // Bounds-checks the position against the shared list, which may have been cleared
                // or set to null.
                if (listData != null && position >= 0 && position < listData.size()) {
                    deviceData = listData.get(position);
                }
                if (deviceData != null) {
                    URL url = URL.get("https://portal.example/guide/device_normal.php");
                    // Each device field is added as a query parameter before the URL string is
                    // built and handed to ARouter.
                    url.addParameter("uuid", deviceData.uuid);
                    url.addParameter("model", deviceData.model);
                    url.addParameter("env", AConfigure.getH5Env());
                    url.addParameter("version", deviceData.version);
                    url.addParameter("displayName", deviceData.displayName);
                    url.addParameter("opendevicepanel", "newView");
                    url.addParameter("mac", deviceData.mac);
                    String u = url.toString();
                    ALog.d(TAG, "item click,url=" + u);
                    ARouter.navigate(DeviceManagerActivity.this, u);
                }
            }
        });
        listView.setOnItemLongClickListener(this);

        addDevBtn.setOnClickListener(new AddDeviceClickListener(this));
        viewMoreBtn.setOnClickListener(new MarketClickListener(this));
    }

    public void refreshDeviceList(List<DeviceData2> data) {
        // A result that arrives while the activity is finishing is ignored, leaving the views
        // untouched.
        if (isFinishing()) {
            return;
        }
        loadingView.hide();
        // The list is cleared before refilling, so a null or empty result gives an empty list and
        // the empty layout. For example, three devices fill three rows and hide the empty layout.
        listData.clear();

        if (data == null || data.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listData.addAll(data);
        }
        listAdapter.notifyDataSetChanged();
    }

    public void removeDevice(boolean removeSuccess, DeviceData2 device) {
        if (isFinishing()) {
            return;
        }
        // On failure only the loading view is hidden and a toast shown; the list is unchanged.
        if (!removeSuccess) {
            loadingView.hide();
            Toast.makeText(this, getString(ResourceIds3.StyleIds.dm_tip_unbinding_fail), Toast.LENGTH_SHORT).show();
        } else {
            // The device is first removed from the list kept by DeviceBusiness by uuid, then from
            // listData by remove(Object), so the list match depends on DeviceData2.equals.
            removeDeviceFromDeviceBusiness(device.uuid);
            loadingView.hide();
            if (listData == null) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                if (listData != null) {
                    listData.remove(device);
                    // Removing the last device shows the empty layout and refreshes the list
                    // before returning early.
                    if (listData.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                emptyLayout.setVisibility(View.GONE);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void removeDeviceFromDeviceBusiness(String uuid) {
        // An empty or null uuid skips the search, leaving DeviceBusiness's list unchanged.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        DeviceBusiness business = new DeviceBusiness();
        List<DeviceData> list = business.getDeviceList();
        if (list != null && list.size() > 0) {
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                // Matches uuids case-insensitively and stops at the first hit, so only one entry
                // is removed.
                if (uuid.equalsIgnoreCase(list.get(i).uuid)) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                list.remove(pos);
                // The shortened list is written back through a new DeviceBusiness instance.
                DeviceBusiness business2 = new DeviceBusiness();
                business2.updateDeviceList(list, false);
            }
        }
    }

    /**
     * Only Back is handled, by finishing the activity; every menu type returns true.
     */
    public boolean onMenuClicked(ATopBar.Type type, String flag) {
        switch (type) {
            case Back:
                this.finish();
                break;
            default:
                break;
        }
        return true;
    }

    class ListAdapter extends BaseAdapter {

        private List<DeviceData2> listData;

        public ListAdapter(List<DeviceData2> data) {
            listData = data;
        }

        public int getCount() {
            // Reports zero rows when the list is null, as it is after onDestroy.
            return listData != null ? listData.size() : 0;
        }

        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return listData != null ? listData.get(position) : null;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Guards against an out-of-range position or a list changed since the last
            // notifyDataSetChanged.
            if (isFinishing() || listData == null || position < 0 || position >= listData.size()) {
                return null;
            }

            View v = convertView;
            // Reuses a recycled row and inflates a new one only when none is given.
            if (convertView == null) {
                v = getLayoutInflater().inflate(ResourceIds3.AttrIds2.home3_listitem_devicemanager, parent, false);
            }
            ImageView image = (ImageView) v.findViewById(ResourceIds3.ViewIds.home3_devicemanager_listitem_image);
            TextView nameLabel = (TextView) v.findViewById(ResourceIds3.ViewIds.home3_devicemanager_listitem_model);
            TextView nickName = (TextView) v.findViewById(ResourceIds3.ViewIds.home3_devicemanager_listitem_modelname);
            TextView statusLabel = (TextView) v.findViewById(ResourceIds3.ViewIds.home3_devicemanager_listitem_status);

            DeviceData2 deviceData = listData.get(position);
            String imageUrl = deviceData.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    // The image URL is rewritten with a width from getValidImageSize(140, true)
                    // and "100" before loading.
                    int width = ImageUrlUtils.getValidImageSize(140, true);
                    String processedUrl = ImageUrlUtils.picUrlProcessWithQX(imageUrl, width, "100");
                    ImageLoader3.instance().with(AlinkApplication.getInstance()).load(processedUrl).into(image);
                } catch (Exception e) {
                    ALog.e(TAG, "getView()", e);
                }
            } else {
                // Rows without an image URL show a fixed placeholder drawable.
                image.setImageResource(ResourceIds3.Drawable2.home3_devicemanager_unknow_image);
            }

            nameLabel.setText(deviceData.displayName);
            nickName.setText(deviceData.nickName);
            // The status is cleared and then set to the online or offline string from the device's
            // online flag.
            statusLabel.setText("");
            if (deviceData.online) {
                statusLabel.setText(getString(ResourceIds3.StyleIds.dm_listitem_status_online));
            } else {
                statusLabel.setText(getString(ResourceIds3.StyleIds.dm_listitem_status_offline));
            }
            return v;
        }
    }

    class UnbindClickListener implements android.view.View.OnClickListener {

        public void onClick(View v) {
            // Gets the dialog from the button's tag and then clears the tag, so the button no
            // longer refers to the dialog.
            ASlideDialog dialog = (ASlideDialog) v.getTag();
            v.setTag(null);
            try {
                // The dialog is closed whichever button was pressed; an exception while closing is
                // only logged.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            } catch (Exception e) {
                ALog.e(TAG, "onClick()", e);
            }
            // Only the confirm button starts the unbind; cancel just closes the dialog.
            if (v.getId() == ResourceIds3.ViewIds.home3_devicemanager_unbindingdevicedialog_confirm) {
                DeviceData2 deviceData = (DeviceData2) dialog.getCustomContext();
                // The loading view is shown only when the unbind request is accepted; removeDevice
                // later hides it.
                if (business.requestUnbindDevice(deviceData)) {
                    if (loadingView != null) {
                        loadingView.showLoading(ResourceIds3.Drawable2.loading_image, 0);
                    }
                }
            }
        }
    }
}
