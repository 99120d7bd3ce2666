/*
 * Runs the newer device-add screen: it shows a title and a countdown, and either enrolls a device
 * or provisions one over Wi-Fi through DeviceConfigProcessPresenter2. initData reads the
 * arguments, sets up the top bar and starts the work. The presenter then reports back through the
 * IDeviceConfigProcessV3Fragment methods: refreshTimer, toNextPage to the activation page,
 * toFailPage and enrolleeAddFail. If navigation is requested while the fragment is not resumed, it
 * is stored in state together with enrolleeData or pendingBundle, and onResume replays it once.
 * Both the top bar's back menu and the back key go through exitFlow, which stops provisioning
 * before leaving.
 */
package com.aliyun.alink.page.adddevice.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigProcessV3Fragment;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPDeviceListActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.DeviceEnrolleeManager;
import unnamed.TbsTracker;
import unnamed.DeviceConfigProcessPresenter2;

@InjectTBS(pageKey = "DeviceConfigProcessV3", pageName = "DeviceConfigProcessV3")
public class DeviceConfigProcessV3Fragment extends BaseFragment implements ATopBar.OnTopBarClickedListener, IDeviceConfigProcessV3Fragment {

    /**
     * Its back menu is added in initData, and its clicks come to onMenuClicked.
     */
    @InjectView("topbar_deviceconfigprocess_v3_topbar")
    ATopBar topBar;

    /**
     * Shows the countdown value that the presenter sends to refreshTimer.
     */
    @InjectView("textview_adddevice_deviceconfigprocess_v3_timer")
    TextView timerView;

    private final String logTag = "DeviceConfigProcessV3Fragment";

    /**
     * Created in initData rather than onCreate, so it is null until the view exists.
     */
    private DeviceConfigProcessPresenter2 presenter = null;

    private String model = null;
    private String connectMode = null;
    private String productModel = null;
    private String ssid = null;
    private String pwd = null;
    private String deviceName = null;
    private boolean supportEnabled = false;
    private String maintCall = null;

    private boolean isEnrollee = false;
    /**
     * Passed unchanged to startEnrollee.
     */
    private boolean shouldEnrolleeAdd = false;

    /**
     * 当前状态: 0 不处理不跳转，1 跳转设备激活，2 跳转添加失败页面
     */
    private int state = 0;
    /**
     * Failure-page arguments that toFailPage saves when the fragment is not resumed.
     */
    private Bundle pendingBundle = null;
    /**
     * Used only for a deferred move to the activation page. initData's local value is a different
     * variable.
     */
    private DeviceEnrolleeData enrolleeData = null;

    /**
     * Decides both how the flow starts and where exitFlow sends the user.
     */
    private boolean isPhoneAP = false;

    public DeviceConfigProcessV3Fragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceconfigprocess_v3, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // state is cleared before navigating, so a deferred page is opened at most once, even if
        // the fragment resumes again.
        if (this.state == 1) {
            this.state = 0;
            toNextPage(this.enrolleeData);
        } else if (this.state == 2) {
            this.state = 0;
            this.showFailPage(this.pendingBundle);
        }
    }

    private void initData() {
        this.model = this.getArguments().getString("model");
        this.productModel = this.getArguments().getString("modelX");
        this.connectMode = this.getArguments().getString("connectMode");
        this.ssid = this.getArguments().getString("ssid");
        this.pwd = this.getArguments().getString("pwd");
        this.deviceName = this.getArguments().getString("name");
        this.supportEnabled = this.getArguments().getBoolean("isSupportEnabled", false);
        this.maintCall = this.getArguments().getString("maintCall");
        this.isEnrollee = this.getArguments().getBoolean("isEnrollee", false);
        this.shouldEnrolleeAdd = this.getArguments().getBoolean("shouldEnrolleeAdd", false);
        // Kept in a local variable for the title and startEnrollee. The field of the same name is
        // set only by a deferred toNextPage.
        DeviceEnrolleeData enrolleeData = (DeviceEnrolleeData) this.getArguments().getParcelable("enrolleeData");
        this.isPhoneAP = this.getArguments().getBoolean("isPhoneAP", false);

        this.presenter = new DeviceConfigProcessPresenter2(this);

        // The default title is replaced by the device name when one is given, and for enrollees by
        // a non-empty product name. For example, name "Lamp" with product name "Smart Lamp" gives
        // "Smart Lamp".
        String title = TextUtils.isEmpty(this.deviceName) ? this.getString(ResourceIds.StringIds.adddevice_tobar_title_deviceconfigprocess_v3) : this.deviceName;
        if (this.isEnrollee && enrolleeData != null && !TextUtils.isEmpty(enrolleeData.productName)) {
            title = enrolleeData.productName;
        }
        this.topBar.setTitle(title);
        this.topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        this.topBar.setOnTopBarClickedListener(this);

        // Phone AP or enrollee starts enrollment with the parcelable data. Only the remaining case
        // sends the Wi-Fi SSID and password to provisioning.
        if (this.isPhoneAP || this.isEnrollee) {
            this.presenter.startEnrollee(this.isPhoneAP, this.shouldEnrolleeAdd, enrolleeData);
        } else {
            this.presenter.startProvision(this.getActivity(), this.connectMode, ssid, this.pwd, this.model, this.productModel);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuId) {
        switch (type) {
            case Back:
                this.exitFlow();
                break;
            default:
                break;
        }

        // Returns true for every menu type, even ones it ignores.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        this.exitFlow();
        return true;
    }

    /**
     * Records the cancel and stops provisioning first, then leaves. In phone AP mode it reopens
     * the device list with CLEAR_TOP and finishes this activity. Otherwise it pops a page and
     * finishes the activity only when back() reports nothing to pop.
     */
    private void exitFlow() {
        TbsTracker.TBSEnd("cancel", null);
        TbsTracker.TBSEvent("wificonfig_sdk", "cancel");

        this.presenter.stopProvision(this.getActivity());

        if (isPhoneAP) {
            Intent intent = new Intent(getActivity(), PhoneAPDeviceListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
            getActivity().finish();
        }
    }

    @Override
    public void toNextPage(DeviceEnrolleeData enrolleeData) {
        // Calls toString on its argument, so enrolleeData must not be null here.
        ALog.d(this.logTag, "toNextPage: call," + enrolleeData.toString());

        if (!this.isResumed()) {
            this.state = 1;
            this.enrolleeData = enrolleeData;
        } else {
            ALog.d(this.logTag, "toNextPage: action");

            Bundle bundle = new Bundle();
            bundle.putParcelable("enrolleeData", enrolleeData);
            // One more than the manager's retry count. For example, 2 retries give a maxActiveTime
            // of 3.
            bundle.putInt("maxActiveTime", DeviceEnrolleeManager.getInstance().getActiveRetryTimes() + 1);
            bundle.putBoolean("isPhoneAP", isPhoneAP);

            ((AddDevicesActivity) this.getActivity()).getPageManager().forward(DeviceConfigActiveFragment.class, bundle, false);
        }
    }

    @Override
    public void enrolleeAddFail(String errCode, String errMsg) {
        // Unlike navigation, this dialog is dropped, not deferred, when the fragment is not
        // visible.
        if (!isVisible()) {
            return;
        }

        ALog.d(this.logTag, "enrolleeAddFail: show");

        ButtonDialog alc1 = new ButtonDialog(this.getActivity());
        alc1.setTitle(this.getResources().getString(ResourceIds.StringIds.adddevice_enrollee_add_fail_title));
        // Adds the presenter's code and message in brackets, for example "(E1, timeout)".
        alc1.setMessage(this.getResources().getString(ResourceIds.StringIds.adddevice_enrollee_add_fail_msg) + "(" + errCode + ", " + errMsg + ")");
        alc1.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(ResourceIds.StringIds.adddevice_button_title_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ALog.d(logTag, "onClick: cancel");
                        // Cancelling goes to the failure page with no delete flag and no device
                        // details.
                        DeviceConfigProcessV3Fragment.this.toFailPage(false, null, null, null);
                    }
                });
        alc1.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(ResourceIds.StringIds.adddevice_button_title_retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ALog.d(logTag, "onClick: retry");
                        // Retry asks the presenter to add the enrollee again and leaves the dialog
                        // to close.
                        DeviceConfigProcessV3Fragment.this.presenter.enrolleeAddDevice();
                    }
                });
        alc1.setCanceledOnTouchOutside(false);
        alc1.show();
    }

    @Override
    public void toFailPage(boolean shouldV3Delete, String model, String mac, String sn) {
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        bundle.putString("mac", mac);
        bundle.putString("sn", sn);
        bundle.putString("name", this.deviceName);
        bundle.putString("connectMode", this.connectMode);
        bundle.putBoolean("isV3Add", true);
        bundle.putBoolean("shouleV3Delete", shouldV3Delete);
        bundle.putBoolean("isPhoneAP", isPhoneAP);

        if (!this.isResumed()) {
            this.state = 2;
            this.pendingBundle = bundle;
        } else {
            this.showFailPage(bundle);
        }
    }

    /**
     * Shared by the direct and the deferred failure path. A null bundle is only logged and nothing
     * is opened.
     */
    private void showFailPage(Bundle bundle) {
        ALog.d(this.logTag, "toFailPage: call");
        if (bundle == null) {
            ALog.d(this.logTag, "toFailPage: bundle is null");
        } else {
            ((AddDevicesActivity) this.getActivity()).getPageManager().forward(DeviceConfigFailedFragment.class, bundle, false);
        }
    }

    @Override
    public void refreshTimer(int timeout) {
        // Updates are dropped while the fragment is not visible. The next visible call shows the
        // current value.
        if (!this.isVisible()) {
            return;
        }

        this.timerView.setText(timeout + "");
    }
}
