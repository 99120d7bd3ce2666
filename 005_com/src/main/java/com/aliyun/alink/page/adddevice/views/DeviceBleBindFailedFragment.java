/*
 * Shows a failure page after a Bluetooth device could not be bound, naming the device from the
 * BluetoothModel passed under "KEY_BLE_MODEL". loadModel must run before initView, which reads the
 * model. Retry, the top bar's back button and system back all call goBack. The feedback link opens
 * the configured feedback URL, tagged with the device's productKey when known.
 */
package com.aliyun.alink.page.adddevice.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.url.URL;

import unnamed.AppConfig;
import unnamed.ResourceIds;

public class DeviceBleBindFailedFragment extends BaseFragment implements View.OnClickListener , ATopBar.OnTopBarClickedListener{
    @InjectView("textview_bind_failed_device_name")
    TextView deviceNameView;
    @InjectView("button_bind_ble_retry")
    Button retryButton;
    @InjectView("textview_submit_feedback")
    TextView feedbackView;
    @InjectView("topbar_bind_failed_topbar")
    private ATopBar topBar;
    /**
     * Stays null when no arguments or no parcelable were supplied; each use checks for that.
     */
    private BluetoothModel bluetoothModel = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceblebindfailed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadModel();
        initView();
    }

    private void loadModel(){
        Bundle bundle = getArguments();
        if(null != bundle){
            bluetoothModel = (BluetoothModel)bundle.getParcelable("KEY_BLE_MODEL");
        }
    }

    private void initView(){
        if(null != bluetoothModel) {
            deviceNameView.setText(bluetoothModel.name);
        }
        topBar.setTitle(getString(ResourceIds.StringIds.adddevice_bluetooth_bind_fail_topbar_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        retryButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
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
     * Calls back up to twice, leaving two pages when both succeed. The activity is finished as
     * soon as either call returns false.
     */
    private void goBack() {
        if (!(((AddDevicesActivity)getActivity()).getPageManager()).back()) {
            getActivity().finish();
        } else {
            if (!(((AddDevicesActivity)getActivity()).getPageManager()).back()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public boolean onBackPressed(){
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Retry only navigates back; it starts no new bind itself.
        if(ResourceIds.ViewIds.button_bind_ble_retry == v.getId()){
           goBack();
        }else if(ResourceIds.ViewIds.textview_submit_feedback == v.getId()){
            URL url = URL.get(AppConfig.getFEEDBACKURL());
            // The model parameter is added only for a non-empty productKey; otherwise the plain
            // feedback URL opens.
            if(bluetoothModel != null && !TextUtils.isEmpty(bluetoothModel.productKey)) {
                url.addParameter("model", bluetoothModel.productKey);
            }
            ARouterUtil.navigate(getActivity(), url.toString(), null);
        }
    }
}
