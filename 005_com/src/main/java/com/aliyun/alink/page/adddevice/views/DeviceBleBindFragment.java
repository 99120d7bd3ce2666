/*
 * Binds a Bluetooth device to the user as soon as the page's view exists, using the BluetoothModel
 * passed under "KEY_BLE_MODEL". The request first registers the device by productKey, deviceName
 * and deviceSecret. On code "1000" it binds the returned iotId. A successful bind reports
 * provisionSucc to the activity. A device-manager case hands off to the activity's
 * manager-authorisation flow. Every failure path calls jumpToFailed, which swaps this page for
 * DeviceBleBindFailedFragment carrying the same model.
 */
package com.aliyun.alink.page.adddevice.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

public class DeviceBleBindFragment extends BaseFragment  implements ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_bind_ble")
    ATopBar topBar;
    private BluetoothModel bluetoothModel = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceblebind, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bind is started before initTopBar, so the registration request goes out as soon as
        // the arguments are read.
        loadArgsAndBind();
        initTopBar();
    }

    private void loadArgsAndBind(){
        Bundle bundle = getArguments();
        if(null != bundle){
            bluetoothModel = (BluetoothModel)bundle.getParcelable("KEY_BLE_MODEL");
        }
        bindDev();
    }

    private void initTopBar(){
        // Reads the model without a null check, so this page requires "KEY_BLE_MODEL" in its
        // arguments.
        topBar.setTitle(bluetoothModel.name);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
    }
    public void bindDev(){
        if(bluetoothModel !=null ){
            registerDeviceByUser(bluetoothModel.productKey,bluetoothModel.deviceName,bluetoothModel.deviceSecret);
        }
    }

    private void registerDeviceByUser(final String productKey, final String devicename, String devcieSecret) {
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(productKey, devicename, devcieSecret, new AddDeviceCommonRequest.IRegisterDeviceByUser() {
            @Override
            public void onResult(String code, String iotId) {
                ALog.d("DeviceBleBindFragment", "registerDeviceByUser,code = " + code);
                // Only the code "1000" leads to binding; any other code opens the failure page.
                if (code.equals("1000")) {
                    bindDeviceByUser(iotId);
                } else {
                    jumpToFailed();
                }
            }
        });
    }

    private void bindDeviceByUser(final String iotId) {
        AddDeviceCommonRequest.mtopBindDeviceByUser(iotId, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
            @Override
            public void onSuccess() {
                // A callback can arrive after the fragment has left its activity; the result is
                // then dropped.
                if (getActivity() == null) {
                    return;
                }
                ((AddDevicesActivity)getActivity()).provisionSucc(iotId,null);
            }

            @Override
            public void onDevExistMgr(String productKey, String deviceName) {
                // Hands the productKey and deviceName to the activity's manager-authorisation flow
                // instead of failing.
                deviceManagerAuth(productKey, deviceName);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                jumpToFailed();
            }
        });
    }

    public void deviceManagerAuth(String productKey, String deviceName) {
        if (getActivity() == null) {
            return;
        }
        ((AddDevicesActivity)getActivity()).handleDeviceManagerAuth(productKey, deviceName, new AddDevicesActivity.IDevMrgQRCallback() {



            // Both cancellation paths leave by going back one page, not through the failure page.
            @Override
            public void onCancel() {
                goBack();
            }

            @Override
            public void onScanCancel(){
                goBack();
            }

            @Override
            public void onSuccess(String iotId) {
                ((AddDevicesActivity)getActivity()).provisionSucc(iotId,null);
            }

            @Override
            public void onFail(String errorMsg) {
                jumpToFailed();
            }
        });
    }



    private void jumpToFailed(){
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Without a model, the failure page gets an empty bundle and leaves the device name unset.
        if(null != bluetoothModel){
            bundle.putParcelable("KEY_BLE_MODEL",bluetoothModel);
        }
        // popBackStack runs before forward, so the current back-stack entry is removed before the
        // failure page is added.
        getFragmentManager().popBackStack();
        ((AddDevicesActivity)getActivity()).getPageManager().forward(DeviceBleBindFailedFragment.class, bundle, true);
    }
    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        switch (type) {
            case Back:
                goBack();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Unlike the failure page, this steps back only once, finishing the activity when back returns
     * false.
     */
    private void goBack() {
        if (!(((AddDevicesActivity)getActivity()).getPageManager()).back()) {
            getActivity().finish();
        }
    }



}
