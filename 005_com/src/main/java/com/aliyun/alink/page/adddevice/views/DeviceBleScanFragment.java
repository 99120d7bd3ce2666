/*
 * Runs a Bluetooth LE scan step of an add-device flow: it checks that BLE exists and is switched
 * on, drives a scan presenter, lists each newly found device once and lets the user start binding
 * one. The scan follows the fragment's visibility, starting behind a loading view in onStart and
 * stopping in onStop. The presenter reports back through the view-interface callbacks, which swap
 * between the loading or error view and the scan views with their ripple animation, or hand
 * results to the host activity. The devices list is shared by reference with the inner adapter, so
 * an add followed by notifyDataSetChanged shows up in the ListView. Leaving by the back key, the
 * top bar Back menu or a refused enable request asks the host's page manager to go back and
 * finishes the activity when back() returns false.
 */
package com.aliyun.alink.page.adddevice.views;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceBleScanFragment;
import com.aliyun.alink.page.adddevice.utils.SemiCircleView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.DeviceInfo3;
import unnamed.BleScanPresenter;
import unnamed.ThreadUtils;

@InjectTBS(pageKey = "DeviceBleScan", pageName = "DeviceBleScan")
public class DeviceBleScanFragment extends BaseFragment implements ATopBar.OnTopBarClickedListener, IDeviceBleScanFragment {

    @InjectView("topbar_deviceblescan_topbar")
    ATopBar topBar;

    @InjectView("textview_deviceblescan_tips")
    TextView tipsView;

    @InjectView("listview_deviceblescan_devices")
    ListView deviceListView;

    @InjectView("aloadview_deviceblescan_loading")
    ALoadView loadingView;

    /**
     * The three half-circle images, the tips text and the device list are shown and hidden
     * together by setViewsVisible.
     */
    @InjectView("imageview_deviceblescan_semicycle1")
    ImageView semiCircle1;
    @InjectView("imageview_deviceblescan_semicycle2")
    ImageView semiCircle2;
    @InjectView("imageview_deviceblescan_semicycle3")
    ImageView semiCircle3;

    @InjectView("relativelayout_deviceblescan_base")
    RelativeLayout baseLayout;

    private BleDevicesAdapter devicesAdapter;
    /**
     * Filled only by scanFoundDevice and read by the adapter, which holds this same instance, so
     * duplicates are filtered here before the adapter sees them.
     */
    private ArrayList<DeviceInfo3> devices;

    /**
     * Created in onCreate, before any view callback can reach it, and passed this fragment so its
     * results come back through the view interface.
     */
    private BleScanPresenter bleScanner;

    private final String tag = "DeviceBleScanFragment";
    /**
     * Request code for the enable-Bluetooth intent; onActivityResult matches the same value as a
     * literal.
     */
    private final int requestCode = 123;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so the same presenter survives view re-creation
        // while the fragment lives.
        bleScanner = new BleScanPresenter(this);
    }

    @Override
    public void onViewCreated(View viewContent, Bundle savedInstanceState) {
        super.onViewCreated(viewContent, savedInstanceState);
        init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_adddevice_deviceblescan, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: the scan runs only while the fragment is started, so leaving the
        // screen or backgrounding the app ends it.
        bleScanner.stopBleScan(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // When BLE is missing, isBleSupported has already shown a dialog; when it is only switched
        // off, the scan resumes from onActivityResult once the user agrees.
        if (isBleSupported()) {
            loadingView.showLoading(0, 0);
            bleScanner.startBleScan(getActivity());
        }
    }

    public void init() {
        topBar.setTitle(getString(ResourceIds.string.adddevice_tobar_title_deviceblescan));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        devices = new ArrayList<>();
        devicesAdapter = new BleDevicesAdapter(getActivity(), devices);
        deviceListView.setAdapter(devicesAdapter);

        // The retry button on the error view repeats the onStart steps; isBleSupported is not
        // checked again on this path.
        loadingView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(0, 0);
                bleScanner.startBleScan(getActivity());
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        bleScanner.stopBleScan(getActivity());

        // back() returning false is taken to mean there is no earlier page to return to, so the
        // whole activity is closed instead.
        if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
            getActivity().finish();
        }
        return true;
    }

    private void setViewsVisible(boolean visible) {
        // Returns without change while any injected view is still null, so a callback arriving
        // before injection does nothing.
        if (semiCircle1 == null || semiCircle2 == null || semiCircle3 == null || tipsView == null || deviceListView == null) {
            return;
        }
        if (visible) {
            semiCircle1.setVisibility(View.VISIBLE);
            semiCircle2.setVisibility(View.VISIBLE);
            semiCircle3.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
            deviceListView.setVisibility(View.VISIBLE);
        } else {
            semiCircle1.setVisibility(View.INVISIBLE);
            semiCircle2.setVisibility(View.INVISIBLE);
            semiCircle3.setVisibility(View.INVISIBLE);
            tipsView.setVisibility(View.INVISIBLE);
            deviceListView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void loadFail() {
        if (isAdded()) {
            setViewsVisible(false);
            // The error view hides the scan views and offers a retry button whose click runs the
            // listener set in init.
            loadingView.showError(ResourceIds.drawable.ic_adddevice_loading_1, ResourceIds.string.cookbook_loadfail, true, ResourceIds.string.cookbook_reload, ResourceIds.drawable.adddevice_normalbutton_background, getResources().getColor(ResourceIds.color.color_00c7b2));
        }
    }

    @Override
    public void badNet() {
        // Like loadFail, this checks isAdded before calling getResources.
        if (isAdded()) {
            setViewsVisible(false);
            loadingView.showError(ResourceIds.drawable.ic_adddevice_loading_1, ResourceIds.string.cookbook_badnet, true, ResourceIds.string.cookbook_reload, ResourceIds.drawable.adddevice_normalbutton_background, getResources().getColor(ResourceIds.color.color_00c7b2));
        }
    }

    @Override
    public void loadSucc() {
        // Unlike loadFail and badNet, this path has no isAdded check and calls getActivity through
        // startRippleAnimation.
        loadingView.hide();
        setViewsVisible(true);
        startRippleAnimation();
    }

    @Override
    public void scanFoundDevice(final DeviceInfo3 deviceInfo) {
        // The list and adapter are only touched inside this Runnable, so additions are serialized
        // with the adapter's reads on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tips text is hidden on every callback, including one for a device that is
                // then ignored.
                tipsView.setVisibility(View.INVISIBLE);
                String mac = deviceInfo.getMac();
                String sn = deviceInfo.getSn();
                // A result with neither MAC nor serial number cannot be matched against the list,
                // so it is dropped.
                if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn)) {
                    return;
                }
                boolean isDeviceExisted = false;
                for (DeviceInfo3 device : devices) {
                    // A device counts as already listed when its non-null MAC equals an entry's
                    // MAC or its non-null serial equals an entry's serial; for example, a new MAC
                    // with a known serial is still a duplicate.
                    if ((mac != null && mac.equals(device.getMac())) || (sn != null && sn.equals(device.getSn()))) {
                        isDeviceExisted = true;
                        break;
                    }
                }
                if (!isDeviceExisted) {
                    devices.add(deviceInfo);
                    devicesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void toRemarkPage(final String message) {
        ((AddDevicesActivity) getActivity()).provisionSucc(message, new AddDevicesActivity.IProvisionSucc() {
            @Override
            public void beforeHandle() {
                // The loading view shown when the bind button was pressed is hidden just before
                // the host activity takes over.
                loadingView.hide();
            }
        });
    }


    @Override
    public void deviceManagerAuth(final String payload, String iotToken) {
        // Both outcomes of the authorization are routed back: a device ID goes to toRemarkPage, a
        // failure message to showResult; cancel callbacks do nothing.
        loadingView.hide();
        ((AddDevicesActivity) getActivity()).handleDeviceManagerAuth(payload, iotToken, new AddDevicesActivity.IDevMrgQRCallback() {
            @Override
            public void onScanCancel() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(String deviceId) {
                toRemarkPage(deviceId);
            }

            @Override
            public void onFail(String message) {
                showResult(message);
            }
        });

    }

    @Override
    public void showResult(String message) {
        loadingView.hide();
        ((AddDevicesActivity) getActivity()).showTipsDialog(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled; any other request code falls through.
        switch (requestCode) {
            case 123:
                // RESULT_OK means the user switched Bluetooth on, so the scan starts as onStart
                // would have done.
                if (resultCode == Activity.RESULT_OK) {
                    loadingView.showLoading(0, 0);
                    bleScanner.startBleScan(getActivity());
                } else {
                    // A refusal leaves the page, because scanning cannot work with Bluetooth off.
                    if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    private boolean isBleSupported() {
        try {
            // Three outcomes: no BLE feature or no adapter shows the unsupported dialog and
            // returns false; Bluetooth off fires the enable request and returns false; otherwise
            // true.
            if (!AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                showBleUnsupportedDialog();
                return false;
            } else {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    showBleUnsupportedDialog();
                    return false;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    ALog.d(tag, "isSupport: open ble ");
                    Intent enableBleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Returning false keeps onStart from scanning now; the scan is started later
                    // from onActivityResult.
                    startActivityForResult(enableBleIntent, requestCode);
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, and the method then falls through to return true.
            e.printStackTrace();
            ALog.d(tag, "isSupport: error" + e);
        }
        return true;
    }

    private void showBleUnsupportedDialog() {
        ButtonDialog blenotsupportDialog = new ButtonDialog(getActivity());
        blenotsupportDialog.setMessage(getResources().getString(ResourceIds.string.adddevice_dialog_blenotsupport));
        blenotsupportDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.string.adddevice_button_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's OK button uses the same back-then-finish rule as the back key.
                if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                    getActivity().finish();
                }
            }
        });
        // With outside touches ignored, the OK button is the way to leave this dialog.
        blenotsupportDialog.setCanceledOnTouchOutside(false);
        blenotsupportDialog.show();
    }

    private void startRippleAnimation() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each ripple starts one sixth of the screen width high and twice that wide; on a 1080 px
        // wide screen that is 180 by 360 px.
        int length = dm.widthPixels / 6;
        for (int i = 0; i < 6; i++) {
            SemiCircleView rippleView = new SemiCircleView(getActivity());
            rippleView.setARGB(20, 0, 199, 178);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(length * 2, length);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.addView(rippleView, frameParams);
            // Inserting at index i puts the ripples ahead of the layout's own children, so they
            // are drawn beneath them.
            baseLayout.addView(frameLayout, i, params);

            // Scales from 1x to 10x about the bottom centre, so the half circle grows upward from
            // the bottom edge; the 180 px example reaches 1800 px high.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 10.0f, 1.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            animation.setDuration(5 * 1000);
            frameLayout.setAnimation(animation);
            // Start times are staggered by i seconds, so with a five-second cycle six rings are
            // spread one second apart and a new ring appears each second.
            animation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + (i * 1000));

        }
    }

    /**
     * Topbar menu 回调
     *
     * @return 始终返回true, 消费事件
     */
    @Override
    public boolean onMenuClicked(ATopBar.Type dir, String text) {
        // Back stops the scan before navigating, the same as onBackPressed; other menu types are
        // ignored but still consumed.
        switch (dir) {
            case Back:
                bleScanner.stopBleScan(getActivity());
                if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Shows one row per device, with either an add button or an already-added label.
     */
    class BleDevicesAdapter extends BaseAdapter {
        private ArrayList<DeviceInfo3> list;
        LayoutInflater inflater;

        public BleDevicesAdapter(Context context, ArrayList<DeviceInfo3> list) {
            // The context must be an Activity, because the inflater is taken from it.
            this.inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused, so both branches below set the visibility of the label and the
            // button; a recycled row would otherwise keep its old state.
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.layout.listitem_adddevice_bledevlist, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(ResourceIds.id.textview_adddevice_devblescan_devlist_name);
            Button button = (Button) convertView.findViewById(ResourceIds.id.button_adddevice_devblescan_devlist_addbtn);
            TextView added = (TextView) convertView.findViewById(ResourceIds.id.textview_adddevice_devblescan_devlist_label);
            nameView.setText(list.get(position).getName());
            if (list.get(position).isAdded()) {
                added.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
            } else {
                added.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device is read from the list at click time by the captured position,
                        // then bindDev starts binding behind the loading view.
                        DeviceInfo3 info3 = list.get(position);
                        loadingView.showLoading(0, 0);
                        bleScanner.bindDev(info3);
                    }
                });
            }
            return convertView;
        }
    }


}
