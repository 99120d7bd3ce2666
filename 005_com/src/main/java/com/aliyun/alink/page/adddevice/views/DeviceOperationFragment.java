/*
 * Walks the user through a device's setup steps one screen at a time, then starts the pairing path
 * that fits the device. initData reads the model and deviceId arguments and asks the presenter for
 * the steps. refreshUI stores the DeviceModel, keeps its normal steps and shows the first one.
 * Each Next click advances stepIndex. On the last step the connect mode and net type choose among
 * a screen QR scan, a BLE scan page, a router check, the Wi-Fi config page and a sub-device
 * connection. The fields deviceModel, stepIndex, softApMode and subDeviceImp are shared across
 * these paths.
 */
package com.aliyun.alink.page.adddevice.views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceOperationFragment;
import com.aliyun.alink.page.adddevice.listeners.IAddSuccListener;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.adddevice.subdevice.IAddSubDevice;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DCErrorCode;
import unnamed.DeviceOperationPresenter;
import unnamed.HelpItem;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.NetworkUtils2;
import unnamed.ResourceIds;
import unnamed.ScanDispatcher;
import unnamed.SecSubDeviceSuccListener;
import unnamed.ThreadUtils;

@InjectTBS(pageKey = "DeviceOperation", pageName = "DeviceOperation")
public class DeviceOperationFragment extends BaseFragment implements View.OnClickListener,
IDeviceOperationFragment {
    @InjectView("imageview_deviceopration_stepimg")
    ImageView stepImage;

    @InjectView("videoview_deviceopration_stepvideo")
    VideoView stepVideo;

    @InjectView("textview_deviceopration_steptext")
    TextView stepText;

    @InjectView("button_deviceopration_back")
    Button backButton;

    @InjectView("button_deviceopration_next")
    Button nextButton;

    @InjectView("textview_deviceopration_title")
    TextView titleView;

    @InjectView("aloadview_deviceopration_loading")
    ALoadView loadView;

    /**
     * Both come from the arguments in initData and are passed to the presenter to load the steps.
     */
    private String model;
    private String deviceId;

    private DeviceOperationPresenter presenter;

    /**
     * Null until refreshUI receives a model; the Next handler checks for this, while
     * onAPageChangedEvent, setSoftAPMode, updateSteps, startSubDevice and toWifiConfigPage assume
     * it has been set.
     */
    private DeviceModel deviceModel;
    private final String TAG = "DeviceOperationFragment";
    private final String PAGE_KEY = "DeviceOperation";
    private final int REQUEST_CODE = 103;

    /**
     * Index into deviceModel.getSteps(); reset to 0 by refreshUI, setSoftAPMode and back
     * navigation.
     */
    private int stepIndex = 0;

    /**
     * Chooses the SoftAP step list in updateSteps and adds "mode"="SoftAP" to the bundle built by
     * toWifiConfigPage.
     */
    private boolean softApMode = false;

    /**
     * Non-null only while a sub-device connection runs; back, success and failure all stop it and
     * clear it.
     */
    private IAddSubDevice subDeviceImp = null;

    private String shortModel = null;

    /**
     * The model's normal step list, saved in refreshUI so updateSteps can restore it after SoftAP
     * steps were swapped in.
     */
    private ArrayList<HelpItem> normalSteps = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeviceOperationPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceopration, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.ViewIds.button_deviceopration_back) {
            // Stops any running sub-device connection before leaving. Clearing the field makes the
            // later callbacks skip their own stopConnect.
            if (subDeviceImp != null) {
                subDeviceImp.stopConnect();
            }
            subDeviceImp = null;

            // If the page manager has no page to go back to, the whole activity is closed.
            if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                getActivity().finish();
            }

        } else if (id == ResourceIds.ViewIds.button_deviceopration_next) {

            if (deviceModel == null) {
                ALog.d(TAG, "next click, but device data is empty");
            } else {

                // Advances while not on the last step; e.g. with 3 steps, clicks move 0→1→2 and
                // the next click runs the final dispatch. A null step list goes straight to the
                // dispatch.
                if (deviceModel.getSteps() != null && stepIndex < deviceModel.getSteps().size() - 1) {
                    stepIndex += 1;

                    showStep(deviceModel.getSteps().get(stepIndex));

                } else {

                    // "screen" devices hand off to the QR scanner with the plugin name in the
                    // intent.
                    if (deviceModel.getConnectMode().equals("screen")) {
                        Intent intent = new Intent();
                        intent.putExtra("pluginName", "AddDeviceScanPlugin");
                        ScanDispatcher.getInstance().startScan(getActivity(), intent);
                    } else {
                        String netType = deviceModel.getNetType();
                        // The Wi-Fi style paths run when netType is empty or "wifi", or when no
                        // "type" argument was passed. Only a non-Wi-Fi netType combined with a
                        // "type" argument leads to the sub-device connection.
                        if (TextUtils.isEmpty(netType) || netType.equals("wifi") || TextUtils.isEmpty(getArguments().getString("type"))) {
                            String mode = deviceModel.getConnectMode();
                            if (mode.equals("bluetooth") || mode.equals("bluetooth_xz")) {
                                // Bluetooth modes need BLE hardware; without it a tip dialog is
                                // shown instead of opening the scan page.
                                if (!AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                    ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_blenotsupport));
                                } else {
                                    ((AddDevicesActivity) getActivity()).getPageManager()
                                            .forward(DeviceBleScanFragment.class, null, true);
                                }
                            } else if (mode.equals("router")) {
                                loadView.showLoading(0, 0);
                                // The spinner covers the asynchronous router check, and its
                                // callback decides whether the Wi-Fi config page opens.
                                AddDeviceCommonRequest.checkCurrentRouter(new AddDeviceCommonRequest.ICheckCurrentRouter() {
                                    @Override
                                    public void onResult(boolean result, String BSSID, String SSID, String modelName) {
                                        // The spinner is hidden before the attachment check, so it
                                        // is dismissed even when the fragment has left the screen.
                                        if (loadView != null) {
                                            loadView.hide();
                                        }

                                        if (!isAdded() || getActivity() == null) {
                                            return;
                                        }
                                        // A reported router model that differs from the device
                                        // model stops the flow with a dialog. An empty modelName
                                        // skips this check.
                                        if (!TextUtils.isEmpty(modelName)) {
                                            if (!modelName.equals(deviceModel.getDeviceModel())) {
                                                ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_router_modelerror));
                                                return;
                                            }
                                        }

                                        if (result) {
                                            // The "zoro" placeholder in the found-router message
                                            // is replaced by the SSID before the toast is shown.
                                            AddDevicesActivity.getToast().toast(getActivity(), getResources().getString(ResourceIds.StringIds.adddevice_router_found).replace("zoro", SSID), 1);
                                            toWifiConfigPage();
                                        } else {
                                            ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(ResourceIds.StringIds.adddevice_dialog_router_nofound));
                                        }

                                    }
                                });
                            } else {
                                toWifiConfigPage();
                            }
                        } else {
                            // The "type" argument serves as the key for finding the sub-device
                            // implementation.
                            String subDeviceType = getArguments().getString("type");
                            startSubDevice(subDeviceType);
                        }
                    }

                }
            }
        }
    }

    private void initData() {
        model = getArguments().getString("model");
        deviceId = getArguments().getString("deviceId");

        shortModel = getArguments().getString("shortModel");

        // The spinner stays up until refreshUI receives the steps and showStep hides it.
        loadView.showLoading(0, 0);
        presenter.loadOperationSteps(model, deviceId);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    // on returning to this page, restart from the first step
    @Override
    public void onAPageChangedEvent(APageChangedEvent event) {
        // Runs only when returning to this page; with an empty step list the index and the display
        // are left unchanged.
        if (event.isBack) {
            if (deviceModel.getSteps().size() > 0) {
                stepIndex = 0;
                showStep(deviceModel.getSteps().get(stepIndex));
            }
        }

    }

    @Override
    public void refreshUI(DeviceModel deviceModel) {
        // A null model is ignored, so the spinner stays up.
        if (deviceModel != null) {
            this.deviceModel = deviceModel;

            // The model property is added to the analytics page properties only when present.
            Map<String, String> properties = new HashMap<String, String>();
            if (this.deviceModel.getDeviceModel() != null) {
                properties.put("model", this.deviceModel.getDeviceModel());
            }
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, properties);

            // Saved before updateSteps, which may replace the model's steps with the SoftAP list
            // if softApMode is already on.
            normalSteps = deviceModel.getSteps();

            updateSteps();

            String countctStr = deviceModel.getDeviceName();
            // Names longer than 13 characters are cut to 12 plus "..."; e.g. a 15-character name
            // becomes its first 12 characters and "...", while a 13-character name is kept whole.
            if (countctStr.length() > 13) {
                countctStr = countctStr.substring(0, 12) + "...";
            }

            String textviewSettings = getResources().getString(ResourceIds.StringIds.adddevice_textview_settings);
            StringBuilder sb = new StringBuilder();
            sb.append(textviewSettings);
            sb.append(countctStr);
            titleView.setText(sb.toString());

            stepIndex = 0;
            // With no steps the spinner is hidden and an empty placeholder image is shown.
            if (deviceModel.getSteps().size() == 0) {
                loadView.hide();
                stepImage.setImageResource(ResourceIds.Drawable2.view_adddevice_image_empty);

                ALog.d(TAG, "refreshUI(),steps is null");
            } else {
                HelpItem item = deviceModel.getSteps().get(stepIndex);
                // A null first step only hides the spinner, since showStep would ignore it anyway.
                if (item == null) {
                    loadView.hide();
                } else {
                    showStep(item);
                }
            }
        }
    }

    public void setSoftAPMode(boolean isSoftAPMode) {
        softApMode = isSoftAPMode;

        // The step list is swapped first so the size checks and showStep below see the list for
        // the new mode.
        updateSteps();

        // Empty steps clear the image and text and reset the button label, and the view stays on
        // this page.
        if (deviceModel.getSteps().size() == 0) {
            loadView.hide();
            stepImage.setVisibility(View.GONE);
            stepText.setText("");
            nextButton.setText(getResources().getString(ResourceIds.StringIds.adddevice_button_title_nextstep));
            ALog.d(TAG, "refreshUI(),steps is null");
        } else if (deviceModel.getSteps().size() > 0) {
            stepIndex = 0;
            showStep(deviceModel.getSteps().get(stepIndex));
        }

    }


    /**
     * Looks up the implementation for the given key; if none is found it only logs and the spinner
     * is never shown.
     */
    private void startSubDevice(final String pk) {
        ALog.d(TAG, "handleSubDevice: call, type=" + pk);
        // get sub device imp from business
        subDeviceImp = AddDevicesBusiness.getInstance().getSubDeiceImp(pk);
        if (subDeviceImp == null) {
            ALog.d(TAG, "handleSubDevice: cannot find imp from biz");
            return;
        }

        // AppConfig.offlineMode is set before the connection starts.
        AppConfig.offlineMode = true;
        loadView.showLoading(0, 0);

        // The outcomes may arrive off the UI thread, so every view work inside them is posted with
        // ThreadUtils.runOnUiThread.
        subDeviceImp.startConnectSubDevice(new IConfigCallback() {
            @Override
            public void onSuccess(final Map data) {
                ALog.d(TAG, "handleSubDevice,onSuccess: ");
                // The connection is stopped and cleared before anything else, so a later back
                // press does not stop it a second time.
                if (subDeviceImp != null) {
                    subDeviceImp.stopConnect();
                }
                subDeviceImp = null;

                // set success listener
                IAddSuccListener listener = AddDevicesBusiness.getInstance().getSuccListener("AddSecSubSuccListener");
                // When a SecSubDeviceSuccListener is registered, it is marked successful and given
                // the device model and name, then stored again under the same key.
                if (listener != null && listener instanceof SecSubDeviceSuccListener) {
                    ((SecSubDeviceSuccListener) listener).setSecSubDeviceSuccFlag(true);
                    ((SecSubDeviceSuccListener) listener).setModel(deviceModel.getDeviceModel());
                    ((SecSubDeviceSuccListener) listener).setName(deviceModel.getDeviceName());
                    AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener", listener);
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        // With a uuid the activity's provisionSucc takes over and hides the
                        // spinner in beforeHandle; without one the spinner is just hidden.
                        if (data != null && data.containsKey("uuid")) {
                            String uuid = (String) data.get("uuid");
                            ((AddDevicesActivity) getActivity()).provisionSucc(uuid,
                                    new AddDevicesActivity.IProvisionSucc() {
                                        @Override
                                        public void beforeHandle() {
                                            loadView.hide();
                                        }
                                    });
                        } else {
                            loadView.hide();
                        }
                    }
                });


            }

            @Override
            public void onFailure(final DCErrorCode error) {
                ALog.d(TAG, "handleSubDevice,onFailure: error" + error.toString());
                if (subDeviceImp != null) {
                    subDeviceImp.stopConnect();
                }
                subDeviceImp = null;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden before the attachment check; the dialog then shows
                        // the error code and is only shown while attached.
                        loadView.hide();

                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        ((AddDevicesActivity) getActivity()).showTipsDialog("Error: " + error.code);
                    }
                });
            }
        }, deviceModel);
    }

    private void toWifiConfigPage() {
        Bundle bundle = new Bundle();
        // Carries the device's connect mode, model, modelX, name, SSID prefix, maintCall and
        // support flag to DeviceWifiConfigFragment.
        bundle.putString("connectMode", deviceModel.getConnectMode());
        bundle.putString("model", deviceModel.getDeviceModel());
        bundle.putString("modelX", deviceModel.getModelX());
        bundle.putString("name", deviceModel.getDeviceName());
        // "mode" is only added in SoftAP mode; otherwise the key is absent.
        if (softApMode){
            bundle.putString("mode", "SoftAP");
        }
        bundle.putString("ssidPrefix", deviceModel.getSsidPrefix());
        bundle.putString("maintCall", deviceModel.getMaintCall());
        bundle.putBoolean("isSupportEnabled",deviceModel.isSupportEnabled());

        ALog.d(TAG, "toWifiConfigPage(),connectMode=" + deviceModel.getConnectMode() +
                ";model=" + deviceModel.getDeviceModel() + ";modelX=" + deviceModel.getModelX() +
                ";name=" + deviceModel.getDeviceName());
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceWifiConfigFragment.class, bundle, true);
    }

    // picks SoftAP steps for alibaba connect modes when SoftAP mode is on
    private void updateSteps() {
        // Only the two alibaba connect modes have SoftAP steps; the non-SoftAP branch restores
        // the normal steps kept when the model was loaded.
        if (deviceModel.getConnectMode().equals("alibaba")
                || deviceModel.getConnectMode().equals("alibaba_smartconfig_v2_softap")){
            // Swapping in the SoftAP steps also starts a Wi-Fi list scan.
            if (softApMode){
                deviceModel.setSteps(deviceModel.getSoftAPSteps());
                NetworkUtils2.startScanWifiList(AlinkApplication.getInstance());
            }else {
                deviceModel.setSteps(normalSteps);
            }
        }
    }

    private void showStep(HelpItem item) {
        // A null step leaves the screen and the spinner as they are.
        if (item == null) {
            return;
        }
        // The whole body is guarded, so any exception while rendering only logs and the step may
        // be shown partly.
        try{
            loadView.hide();

            stepText.setText(item.getDescription());

            String title = item.getButtonTitle();
            if (!TextUtils.isEmpty(title)) {
                nextButton.setText(title);
            } else {
                nextButton.setText(getString(ResourceIds.StringIds.adddevice_button_title_nextstep));
            }

            //scan qrcode from phone screen
            if (deviceModel != null && deviceModel.getConnectMode().equals("screen") && (deviceModel.getSteps() == null || stepIndex == (deviceModel.getSteps().size() - 1))) {
                nextButton.setText(getString(ResourceIds.StringIds.adddevice_operation_scan_screen_qrcode));
            }

            String type = item.getType();
            // A "video" type shows the looping video and hides the image; any other type shows the
            // image.
            if (!TextUtils.isEmpty(type) && type.equals("video")) {
                // video view
                stepImage.setVisibility(View.GONE);
                stepVideo.setVisibility(View.VISIBLE);

                String urlVideo = item.getVideo();
                if (TextUtils.isEmpty(urlVideo)) {
                    ALog.d(TAG, "video type ,but url is empty");
                } else {
                    Uri videoUri = Uri.parse(urlVideo);
                    // Playback is stopped before the URI changes, so the previous step's video
                    // does not keep playing.
                    if (stepVideo.isPlaying()) {
                        stepVideo.stopPlayback();
                    }

                    stepVideo.setVideoURI(videoUri);

                    // The video starts and loops once it is prepared; the start() below covers the
                    // case where it is already prepared.
                    stepVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            mp.setLooping(true);
                        }
                    });

                    stepVideo.start();
                }
            } else {
                stepVideo.setVisibility(View.GONE);
                stepImage.setVisibility(View.VISIBLE);

                String url = item.getImage();
                if (TextUtils.isEmpty(url)) {
                    stepImage.setImageResource(ResourceIds.Drawable2.view_adddevice_image_empty);
                } else {
                    // The image is requested at a width derived from 570 and shows a loading
                    // placeholder until it arrives.
                    int imageWidth= ImageUrlUtils.getValidImageSize(570,true);
                    ImageLoader3.instance().with(getActivity())
                            .load(ImageUrlUtils.picUrlProcessWithQX(url, imageWidth, "100")).placeholder(ResourceIds.Drawable2.adddevice_simple_loading).into(stepImage);
                }
            }
        }catch (Exception e){
            ALog.d(TAG, "refreshUI error");
        }
    }

}
