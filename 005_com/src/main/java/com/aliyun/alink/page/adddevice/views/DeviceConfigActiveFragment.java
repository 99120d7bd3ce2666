/*
 * Runs the activation step of adding a device. It reads the enrollee data and flow options from
 * the fragment arguments, shows the product title and a loading view, and hands the work to a
 * DeviceActivePresenter. The presenter reports back through the IDeviceConfigActiveFragment
 * callbacks: timer ticks, request success or failure, timeout, and the final success or failure.
 * Success ends in the hosting AddDevicesActivity's provisionSucc, and failure forwards to
 * DeviceConfigFailedFragment with a bundle describing the device. A navigation requested while the
 * fragment is not resumed is stored in the pending fields and replayed by onResume.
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
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigActiveFragment;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPDeviceListActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ButtonDialog;
import unnamed.DeviceActivePresenter;
import unnamed.ResourceIds;
import unnamed.TbsTracker;

@InjectTBS(pageKey = "DeviceConfigActive", pageName = "DeviceConfigActive")
public class DeviceConfigActiveFragment extends BaseFragment implements ATopBar.OnTopBarClickedListener, IDeviceConfigActiveFragment {
    @InjectView("topbar_deviceconfigactive_topbar")
    ATopBar                     topBar;

    @InjectView("aloadview_deviceconfigactive_loading")
    ALoadView loadView;

    @InjectView("textview_adddevice_deviceconfigactive_timer")
    TextView timerText;

    @InjectView("textview_adddevice_deviceactive_key")
    TextView keyText;

    /**
     * Created in initAndStartActive during onViewCreated, and stopped with destory on cancel, on
     * success and on failure.
     */
    private DeviceActivePresenter activePresenter;
    /**
     * Comes from the "enrolleeData" argument; when it is null the title falls back to the default
     * string.
     */
    private DeviceEnrolleeData enrolleeData = null;

    /**
     * Keeps activeFailAndRetry from stacking timeout dialogs: it is set when the dialog is shown
     * and cleared only by that dialog's OK button.
     */
    private boolean failDialogShown = false;

    /**
     * Holds a navigation that arrived while the fragment was not resumed; onResume replays it. It
     * is reset to 0 when replayed, so the navigation runs only once.
     */
    private int           pendingPage = 0;//1: toNextPage  ; 2 : toFailPage
    /**
     * Used only when pendingPage is 2; holds the bundle that toFailPage built so the replay
     * forwards the same data.
     */
    private Bundle        pendingFailBundle = null;
    /**
     * Used only when pendingPage is 1, and passed back to toNextPage on replay.
     */
    private String pendingUuid = null;
    /**
     * Comes from the arguments; it picks the exit path in cancelAndExit and is forwarded to the
     * failed page.
     */
    private boolean isPhoneAP=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceconfigactive, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAndStartActive();
    }

    @Override
    public void onResume(){
        super.onResume();

        // The flag is reset before the replay, so a later resume does not repeat the navigation.
        if(pendingPage==1){
            pendingPage = 0;
            toNextPage(pendingUuid);
        }else if(pendingPage==2){
            pendingPage = 0;
            showFailPage(pendingFailBundle);
        }
    }

    private void initAndStartActive() {

        // The argument defaults are shouldActive true, maxActiveTime 1 and isPhoneAP false.
        enrolleeData = getArguments().getParcelable("enrolleeData");
        boolean shouldActive = getArguments().getBoolean("shouldActive", true);
        int maxActiveTime = getArguments().getInt("maxActiveTime", 1);
        isPhoneAP = getArguments().getBoolean("isPhoneAP",false);
        activePresenter = new DeviceActivePresenter(this);

        String defaultTitle = getString(ResourceIds.StringIds.adddevice_tobar_title_deviceconfigactive);
        // The product name is used only when enrolleeData is non-null and the name is non-empty;
        // otherwise the fixed title string is shown.
        String title = enrolleeData != null && !TextUtils.isEmpty(enrolleeData.productName)
                                ? enrolleeData.productName : defaultTitle;
        topBar.setTitle(title);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        // The loading view is shown only when activation is requested, but the presenter is
        // started in both cases and receives the flag itself.
        if(shouldActive) {
            loadView.showLoading(0, 0);
        }
        activePresenter.startActive(shouldActive, enrolleeData, maxActiveTime);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String data) {
        switch (type) {
            case Back:
                cancelAndExit();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        cancelAndExit();
        return true;
    }

    /**
     * Records the cancel events, stops the presenter, then leaves. In the phone-AP flow it brings
     * PhoneAPDeviceListActivity forward with CLEAR_TOP and finishes this activity. Otherwise it
     * steps back one page and finishes the activity when back() returns false.
     */
    private void cancelAndExit(){
        TbsTracker.TBSEnd("cancel", null);
        TbsTracker.TBSEvent("wificonfig_sdk","cancel");

        activePresenter.destory();

        if(isPhoneAP){
            Intent intent = new Intent(getActivity(), PhoneAPDeviceListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }else{
            boolean back = ((AddDevicesActivity)getActivity()).getPageManager().back();
            if (!back) {
                getActivity().finish();
            }
        }
    }

    /**
     * Only hides the loading view and shows the uuid inside curly quotes; moving on to the next
     * page comes separately through toNextPage.
     */
    @Override
    public void reqActiveSucc(String uuid){
        loadView.hide();
        keyText.setText("“" + uuid + "”");
    }

    /**
     * The message ends with "(code, msg)". The positive button, labelled cancel, goes to
     * toFailPage. Retry calls retryActive with false and does not show the loading view, unlike
     * the timeout dialog.
     */
    @Override
    public void reqActiveFail(String errorCode,String errorMsg){
        loadView.hide();

        ButtonDialog activeFailDialog = new ButtonDialog(getActivity());
        activeFailDialog.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_enrollee_active_fail_title));
        activeFailDialog.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_enrollee_active_fail_msg)
                +"("+errorCode+", "+errorMsg+")");
        activeFailDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ALog.d("DeviceConfigActiveFragment", "onClick: cancel");

                toFailPage();
            }
        });
        activeFailDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.adddevice_button_title_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ALog.d("DeviceConfigActiveFragment", "onClick: retry");
                activePresenter.retryActive(false, enrolleeData);
            }
        });
        activeFailDialog.setCanceledOnTouchOutside(false);
        activeFailDialog.show();
    }

    /**
     * Ignored while the fragment is not visible. Pressing OK shows loading again and retries with
     * true.
     */
    @Override
    public void activeFailAndRetry() {
        if(!isVisible()){
            return;
        }

        if(!failDialogShown) {
            ButtonDialog activeFailDialog = new ButtonDialog(getActivity());
            activeFailDialog.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_enrollee_active_timeout_title));
            activeFailDialog.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_enrollee_active_timeout_msg));
            activeFailDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_title_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            failDialogShown = false;

                            loadView.showLoading(0, 0);
                            activePresenter.retryActive(true, enrolleeData);
                        }
                    });
            activeFailDialog.setCanceledOnTouchOutside(false);

            failDialogShown = true;
            activeFailDialog.show();
        }
    }

    /**
     * The presenter is stopped before the resumed check, so it stops even when navigation is
     * deferred; the replay calls destory again behind the null check.
     */
    @Override
    public void toNextPage(String uuid){
        ALog.d("DeviceConfigActiveFragment", "toNextPage: call,uuid"+uuid);

        if(activePresenter!=null){
            activePresenter.destory();
        }

        //检测页面当前是否可见
        if(!isResumed()){
            pendingPage = 1;
            pendingUuid = uuid;
            return;
        }

        // 成功, 返回
        TbsTracker.TBSBindEvent("succ", null, enrolleeData.model);

        ((AddDevicesActivity)getActivity()).provisionSucc(uuid, null);
    }

    /**
     * The bundle is built before the resumed check so a deferred failure can replay it unchanged.
     * The "alibaba_smartconfig_v3" mode and "shouleV3Delete" true make the failed page offer the
     * enrollee-delete path.
     */
    @Override
    public void toFailPage() {
        activePresenter.destory();

        Bundle bundle = new Bundle();
        bundle.putString("model", enrolleeData.model);
        bundle.putString("mac", enrolleeData.mac);
        bundle.putString("sn", enrolleeData.sn);
        bundle.putString("name", enrolleeData.productName);
        bundle.putString("connectMode", "alibaba_smartconfig_v3");
        bundle.putBoolean("isV3Actvie", true);
        bundle.putBoolean("shouleV3Delete", true);
        bundle.putBoolean("isPhoneAP", isPhoneAP);

        //检测页面当前是否可见
        if(!isResumed()){
            pendingPage = 2;
            pendingFailBundle = bundle;
            return;
        }

        //失败, 进入失败页面
        TbsTracker.TBSBindEvent("fail", "Enrollee(ActiveFail)", enrolleeData.model);

        showFailPage(bundle);
    }

    /**
     * Forwards to DeviceConfigFailedFragment through the page manager; a null bundle is only
     * logged.
     */
    private void showFailPage(Bundle bundle){
        ALog.d("DeviceConfigActiveFragment", "toFailPage: call");
        if(bundle==null){
            ALog.d("DeviceConfigActiveFragment", "toFailPage: bundle is null");
            return;
        }

        ((AddDevicesActivity)getActivity()).getPageManager().forward(DeviceConfigFailedFragment.class, bundle, false);
    }

    /**
     * Skipped while not visible; otherwise the remaining time is shown as a bare number.
     */
    @Override
    public void refreshTimer(int leftTime) {
        if(!isVisible()){
            return;
        }

        timerText.setText(""+leftTime);
    }
}
