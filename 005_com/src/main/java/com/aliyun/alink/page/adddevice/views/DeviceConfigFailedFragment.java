/*
 * Shows the page reached after device setup fails. It reads device and flow options from the
 * fragment arguments, sets up its buttons according to the connect mode, and asks
 * DeviceFailedPresenter to load help tips. The loading view stays up until the presenter answers
 * with refreshTips or badNetWork. In the "alibaba_smartconfig_v3" flow with "shouleV3Delete" set,
 * retry and the phone-AP button first ask the presenter to delete the enrollee, and the flow
 * continues in reqEnrolleeDeleteSucc. In the other cases they step back through the page manager
 * or leave the flow. Optional entries let the user call a maintenance number, open feedback or ask
 * a remote helper.
 */
package com.aliyun.alink.page.adddevice.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigFailedFragment;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPDeviceListActivity;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPOperationActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import unnamed.AppConfig;
import unnamed.ButtonDialog;
import unnamed.DeviceFailedPresenter;
import unnamed.ResourceIds;
import unnamed.TbsTracker;

@InjectTBS(pageKey = "DeviceConfigFailed", pageName = "DeviceConfigFailed")
public class DeviceConfigFailedFragment extends BaseFragment implements View.OnClickListener,
                                                                    ATopBar.OnTopBarClickedListener,
                                                                    IDeviceConfigFailedFragment {
    private final String logTag      = "DeviceConfigFailedFragment";
    private final String pageKey     = "DeviceConfigFailed";
    @InjectView("topbar_deviceconfigfailed_topbar")
    private       ATopBar   topBar;

    @InjectView("textview_deviceconfigfailed_note_content")
    private       TextView noteText;

    @InjectView("textview_deviceconfigfailed_more")
    private       TextView moreText;

    @InjectView("textview_deviceconfigfailed_phone")
    private       TextView phoneText;

    @InjectView("button_deviceconfigfailed_retry")
    private       Button   retryButton;

    @InjectView("button_deviceconfigfailed_softapmode")
    private       Button   softApButton;

    @InjectView("textview_deviceconfigfailed_feedback")
    private       TextView feedbackText;

    @InjectView("textview_deviceconfigfailed_remoteHelper")
    private       TextView remoteHelperText;

    @InjectView("aloadview_deviceconfigfailed_loading")
    private       ALoadView loadView;

    @InjectView("linearlayout_deviceconfigfailed_faillayout")
    LinearLayout failLayout;

    @InjectView("textview_deviceconfigfailed_uper_failtxt")
    TextView     failText;

    /**
     * Created in onCreate so that it exists before onViewCreated triggers the first loadConfig.
     */
    private DeviceFailedPresenter configPresenter;

    private String  connectMode   = null;
    private String  mode          = null;
    private String  model         = null;
    private String  deviceName    = null;
    /**
     * Holds the tip text shown in noteText. refreshTips replaces it, and the "more" click appends
     * further tips to it.
     */
    private String  tipsText      = "";//Tips显示内容
    private String  maintCall     = null;//维护电话
    private boolean supportEnabled = false;//是否显示反馈入口

    private boolean isV3Add = false;
    private boolean isV3Active=false;
    private String mac = null;
    private String sn = null;
    private boolean shouldV3Delete=false;
    private boolean isPhoneAP =false;

    /**
     * Set only by the phone-AP button before it sends a delete request. reqEnrolleeDeleteSucc
     * reads it to go to the phone-AP page instead of finishing.
     */
    private boolean pendingPhoneAP =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configPresenter = new DeviceFailedPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceconfigfailed, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        // All options come from the arguments; for example "shouleV3Delete" and "isPhoneAP" match
        // the keys written by DeviceConfigActiveFragment.
        model = getArguments().getString("model");
        connectMode = getArguments().getString("connectMode");
        mode = getArguments().getString("mode");
        deviceName = getArguments().getString("name");
        isV3Add = getArguments().getBoolean("isV3Add", false);
        isV3Active = getArguments().getBoolean("isV3Active", false);
        mac = getArguments().getString("mac");
        sn = getArguments().getString("sn");
        shouldV3Delete = getArguments().getBoolean("shouleV3Delete", false);
        isPhoneAP = getArguments().getBoolean("isPhoneAP",false);

        supportEnabled = getArguments().getBoolean("isSupportEnabled", false);
        maintCall = getArguments().getString("maintCall");

        failText.setText(deviceName);

        // The phone entry becomes visible and clickable only when a maintenance number was passed
        // in.
        if (!TextUtils.isEmpty(maintCall)) {
            phoneText.setVisibility(View.VISIBLE);
            // Appends the number to the label already in the layout; the call dialog later dials
            // only the hotline number.
            phoneText.setText(phoneText.getText() + maintCall);
            phoneText.setOnClickListener(this);
        }

        // Only an add in the v3 flow gets the alternative retry label; other cases keep the layout
        // text.
        if(!TextUtils.isEmpty(connectMode) && connectMode.equals("alibaba_smartconfig_v3")){
            if(isV3Add){
                retryButton.setText(getActivity().getString(ResourceIds.StringIds.adddevice_enrollee_fail_retry));
            }
        }

        // The SoftAP button is chosen in three cases. With connectMode "alibaba" and mode null it
        // is shown with its layout text. With mode "SoftAP" the first test fails and the second
        // needs the v3 mode, so the button is hidden. In the v3 flow outside phone-AP it is shown
        // relabelled for AP mode.
        if (!TextUtils.isEmpty(connectMode) && (connectMode.equals("alibaba") || connectMode.equals("alibaba_smartconfig_v2_softap"))
                && (TextUtils.isEmpty(mode) || !mode.equals("SoftAP"))) {
            softApButton.setVisibility(View.VISIBLE);
        } else if(!TextUtils.isEmpty(connectMode) && connectMode.equals("alibaba_smartconfig_v3") && !isPhoneAP) {
            softApButton.setVisibility(View.VISIBLE);
            softApButton.setText(getActivity().getString(ResourceIds.StringIds.adddevice_enrollee_fail_ap));
        } else {
            softApButton.setVisibility(View.GONE);
        }

        topBar.setTitle(getString(ResourceIds.StringIds.adddevice_tobar_title_deviceconfigfailed));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        retryButton.setOnClickListener(this);
        softApButton.setOnClickListener(this);

        // The error view's reload repeats the same loadConfig call with the same arguments.
        loadView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadView.showLoading(0, 0);
                configPresenter.loadConfig(getActivity(), model, mode, connectMode,isV3Add, isV3Active);
            }
        });

        // Starts the first tip load; the result arrives in refreshTips or badNetWork.
        loadView.showLoading(0, 0);
        configPresenter.loadConfig(getActivity(), model, mode, connectMode,isV3Add, isV3Active);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.ViewIds.button_deviceconfigfailed_retry) {
            // In the v3 flow with deletion requested, the enrollee is deleted first and the next
            // step is taken in reqEnrolleeDeleteSucc.
            if (!TextUtils.isEmpty(connectMode) && connectMode.equals("alibaba_smartconfig_v3")&&shouldV3Delete) {
                loadView.showLoading(0, 0);
                configPresenter.v3EnrolleeDelete(model,mac,sn);
            }else{
                TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "retry");
                // In the phone-AP flow, retry leaves the flow. Otherwise it steps back two pages
                // in the page manager.
                if(isPhoneAP){
                    exitFlow();
                }else{
                    ((AddDevicesActivity)getActivity()).getPageManager().back();
                    ((AddDevicesActivity)getActivity()).getPageManager().back();
                }
            }
        } else if (viewId == ResourceIds.ViewIds.button_deviceconfigfailed_softapmode) {
            // In the v3 flow this button leads to phone-AP setup. When a delete is needed,
            // pendingPhoneAP records that the delete result should continue to phone-AP.
            if(!TextUtils.isEmpty(connectMode) && connectMode.equals("alibaba_smartconfig_v3")) {
                TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "phoneAP");
                if(shouldV3Delete){
                    pendingPhoneAP =true;
                    loadView.showLoading(0, 0);
                    configPresenter.v3EnrolleeDelete(model,mac,sn);
                }else{
                    toPhoneAPPage2();
                }
            }else {
                // For the other modes it steps back two pages. If the page now on top is a
                // DeviceOperationFragment, it is switched to SoftAP mode.
                TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "softAP");
                ((AddDevicesActivity)getActivity()).getPageManager().back();
                ((AddDevicesActivity)getActivity()).getPageManager().back();

                BaseFragment topFragment = (BaseFragment) ((AddDevicesActivity)getActivity()).getPageManager().getCurrentPage();
                if (topFragment instanceof DeviceOperationFragment) {
                    ((DeviceOperationFragment)topFragment).setSoftAPMode(true);
                }
            }
        } else if (viewId == ResourceIds.ViewIds.textview_deviceconfigfailed_phone) {
            ButtonDialog dialog = new ButtonDialog(getActivity());
            String msg = getResources().getString(ResourceIds.StringIds.adddevice_dialog_msg_callphone);
            // The "zoro" placeholder in the message string is replaced with the hotline number.
            msg = msg.replace("zoro", maintCall);
            dialog.setMessage(msg);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(ResourceIds.StringIds.adddevice_button_title_cancel), (DialogInterface.OnClickListener) null);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.StringIds.adddevice_call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL dials the trimmed number directly, which Android allows only
                    // with the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + maintCall.trim()));
                    getActivity().startActivity(intent);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type menu, String data) {
        switch (menu) {
            case Back:
                exitFlow();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        exitFlow();
        return true;
    }

    /**
     * There are three exits. Phone-AP returns to PhoneAPDeviceListActivity with CLEAR_TOP. The v3
     * flow steps back one page and finishes the activity when back() returns false. Any other mode
     * finishes the activity at once.
     */
    private void exitFlow(){
        if(isPhoneAP){
            Intent intent = new Intent(getActivity(), PhoneAPDeviceListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }else{
            if (!TextUtils.isEmpty(connectMode) && connectMode.equals("alibaba_smartconfig_v3")) {
                boolean back = ((AddDevicesActivity)getActivity()).getPageManager().back();
                if (!back) {
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Pops pages until back() returns false, then starts PhoneAPOperationActivity from the
     * activity with request code 1. The result is therefore delivered to the activity, not to this
     * fragment.
     */
    private void toPhoneAPPage2() {
        ALog.d(logTag, "toPhoneAPPage()");
        boolean back = ((AddDevicesActivity)getActivity()).getPageManager().back();
        while (back) {
            back = ((AddDevicesActivity)getActivity()).getPageManager().back();
        }

        Intent intent = new Intent(getActivity(), PhoneAPOperationActivity.class);
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Shows an error state with a reload button; pressing it runs the retry listener registered in
     * setupViews.
     */
    @Override
    public void badNetWork() {
        loadView.showError(ResourceIds.Drawable2.ic_adddevice_loading_1, ResourceIds.StringIds.adddevice_badnet, true,
                ResourceIds.StringIds.adddevice_reload, ResourceIds.Drawable2.adddevice_normalbutton_background,
                getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }

    /**
     * Hides loading and shows the tips, with the feedback entry shown only when isSupportEnabled
     * was passed in.
     */
    @Override
    public void refreshTips(final String[] tips, final String[] moreTips) {
        loadView.hide();

        failLayout.setVisibility(View.VISIBLE);

        if (supportEnabled) {
            feedbackText.setVisibility(View.VISIBLE);
            feedbackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    URL url = URL.get(AppConfig.getFEEDBACKURL());
                    url.addParameter("model", model);
                    ARouterUtil.navigate(getActivity(), url.toString(), null);
                }
            });
        } else {
            feedbackText.setVisibility(View.GONE);
        }

        moreText.setVisibility(View.GONE);

        // The default tip uses the same condition as the SoftAP button, so the try-SoftAP hint
        // appears exactly when that button is offered with its layout text.
        if (!TextUtils.isEmpty(connectMode) && (connectMode.equals("alibaba") || connectMode.equals("alibaba_smartconfig_v2_softap"))
                && (TextUtils.isEmpty(mode) || !mode.equals("SoftAP"))) {
            tipsText = getString(ResourceIds.StringIds.adddevice_textview_addfailed_checkpoint_trysoftap);
        } else {
            tipsText = getString(ResourceIds.StringIds.adddevice_textview_addfailed_checkpoint_normal);
        }

        // Numbers the tips, for example ["a","b"] gives "1. a", a blank line, then "2. b"; an
        // empty or null array keeps the default tip.
        if (tips != null && tips.length > 0) {
            tipsText = "";
            for (int i = 0; i < tips.length; i++) {
                tipsText += ((i + 1) + ". " + tips[i]);
                if (i != tips.length - 1) {
                    tipsText += "\n \n";
                }
            }
        }

        // The "more" link hides itself on click, so the extra tips are appended only once.
        // Numbering continues after the main tips, for example a second list ["c"] adds "3. c".
        if (moreTips != null && moreTips.length > 0) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreText.setVisibility(View.GONE);
                    tipsText += "\n \n";
                    for (int i = 0; i < moreTips.length; i++) {
                        tipsText += ((tips.length + i + 1) + ". " + moreTips[i]);
                        if (i != moreTips.length - 1) {
                            tipsText += "\n \n";
                        }
                    }

                    noteText.setText(tipsText);
                }
            });
        }

        noteText.setText(tipsText);
    }

    @Override
    public void showRemoteHelperEntry(boolean show) {
        if(show) {
            remoteHelperText.setVisibility(View.VISIBLE);
            remoteHelperText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TbsTracker.TBSCommitEvent("addDevice_UIAction", "uiaction", "cchelper");
                    URL url = URL.get("alink://com.aliyun.alink.page.cchelper/dialog");
                    url.addParameter("model", model);
                    url.addParameter("type", "NETCFG_EXCEPTION");
                    url.addParameter("fromAppPanelType", "NETCFG_APP_PANEL");
                    ARouter.navigate(AlinkApplication.getInstance(), url.toString());
                }
            });
        } else {
            remoteHelperText.setVisibility(View.GONE);
        }
    }

    @Override
    public void reqEnrolleeDeleteSucc() {
        if (isPhoneAP){
            exitFlow();
        }else if(pendingPhoneAP){
            toPhoneAPPage2();
        }else{
            ALog.d(logTag, "reqEnrolleeDeleteSucc: delete succ, to home");
            getActivity().finish();
        }
    }

    @Override
    public void reqEnrolleeDeleteFail(String errorCode,String errorMsg) {
    }

}
