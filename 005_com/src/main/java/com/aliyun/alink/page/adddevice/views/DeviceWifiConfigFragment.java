/*
 * Collects the Wi-Fi name and password that a device will be provisioned with, then passes them to
 * the next provisioning page. When the view is created it reads the arguments, fills the SSID from
 * the phone's current Wi-Fi, restores a remembered password and asks the presenter to load the
 * model's config; the presenter answers through configResult, which reveals the bottom buttons,
 * adapts the layout to the connect mode and may start early preparation. Tapping next either sends
 * the router admin password to the presenter or saves the Wi-Fi password, records page properties
 * and forwards a bundle to a process page chosen by connectMode. onResume re-reads the SSID and
 * warns when the phone is not on Wi-Fi.
 */
package com.aliyun.alink.page.adddevice.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceWifiConfigFragment;
import com.aliyun.alink.page.adddevice.listeners.AddSecSuccListener;
import com.aliyun.alink.page.adddevice.listeners.IAddSuccListener;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.AlinkHelper;
import unnamed.NetworkUtils2;
import unnamed.AppConfig;
import unnamed.DeviceWifiConfigPresenter;
import unnamed.NetworkUtils4;

/**
 * 设备配网WIFI信息(SSID,密码)输入页面
 */
@InjectTBS(pageKey="DeviceWifiConfig", pageName="DeviceWifiConfig")
public class DeviceWifiConfigFragment extends BaseFragment implements View.OnClickListener, IDeviceWifiConfigFragment {

    /**
     * Tag for every ALog line written by adaptUiWithMode.
     */
    private final String logTag = "DeviceWifiConfigFragment";
    /**
     * Page key passed with each button click statistic; it matches the pageKey in the InjectTBS
     * annotation.
     */
    private final String pageKey = "DeviceWifiConfig";

    /**
     * The view fields are filled by the injector from the named view ids, and initViews reads them
     * from onViewCreated, so they must be bound by then.
     */
    @InjectView("textview_devicewificonfig_title")
    TextView titleText;

    /**
     * Shows the SSID hint text followed by the SSID; it is read-only unless refreshWifiState finds
     * no SSID and gives it a key listener.
     */
    @InjectView("edittext_devicewificonfig_ssid")
    EditText ssidEdit;

    /**
     * Holds the Wi-Fi password, or the router admin password when connectMode is "router".
     */
    @InjectView("edittext_devicewificonfig_pwd")
    EditText pwdEdit;

    /**
     * Visible only while the password field is visible and not empty, as set by the TextWatcher in
     * initViews.
     */
    @InjectView("button_devicewificonfig_pwd_clean")
    Button pwdCleanBtn;

    @InjectView("button_devicewificonfig_pwd_switch")
    Button pwdSwitchBtn;

    @InjectView("textview_devicewificonfig_otherwifi")
    TextView otherWifiText;

    @InjectView("textview_devicewificonfig_byrouter")
    TextView byRouterText;

    @InjectView("imageview_devicewificonfig_bg")
    ImageView bgImage;

    @InjectView("button_devicewificonfig_back")
    Button btnBack;

    @InjectView("button_devicewificonfig_next")
    Button btnNext;

    @InjectView("relativelayout_devicewificonfig_bottom")
    RelativeLayout bottomLayout;

    /**
     * Tip shown in the normal mode when the SSID contains "5g" or "5G"; hidden in router mode.
     */
    @InjectView("view_devicewificonfig_tipsbg")
    RelativeLayout tipsBg;

    @InjectView("aloadview_devicewificonfig_loading")
    ALoadView loadingView;

    /**
     * The not-on-Wi-Fi prompt is kept here so that a later onResume can cancel the previous prompt
     * and onDestroy can dismiss it.
     */
    private ButtonDialog wifiDialog;
    /**
     * Created in onCreate, before initViews calls loadConfig; it reports back through the
     * IDeviceWifiConfigFragment callbacks below.
     */
    private DeviceWifiConfigPresenter presenter;

    //获取关联传递参数
    private String model;
    /**
     * These fields are copied from the arguments in initViews, and the next button passes them
     * unchanged to the process page.
     */
    private String modelX;
    private String connectMode;
    /**
     * Current Wi-Fi SSID, re-read on every resume; when it is empty, the next button takes the
     * text typed into ssidEdit instead.
     */
    private String ssid;
    private String deviceName;
    /**
     * A value of "SoftAP" turns off the SmartConfig-style handling in configResult,
     * adaptUiWithMode and the other-Wi-Fi dialog.
     */
    private String mode;
    private String ssidPrefix;
    private String maintCall;
    /**
     * Stays false when the "isSupportEnabled" argument is absent.
     */
    private boolean supportEnabled = false;


    /**
     * Android needs a public no-argument constructor to re-create a fragment, so the values come
     * from arguments rather than constructor parameters.
     */
    public DeviceWifiConfigFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onViewCreated, because initViews calls loadConfig on it.
        presenter = new DeviceWifiConfigPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the injected view fields are usable.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_devicewificonfig, container, false);
    }

    @Override
    public void onDestroy() {
        if(wifiDialog != null){
            wifiDialog.cancel();
            wifiDialog = null;
        }
        if(presenter != null){
            // Stops any preparation that configResult may have started, so it does not outlive the
            // page.
            presenter.stopPrepareForAlibaba();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the state on resume picks up a network the user may have joined in the system
        // Wi-Fi settings.
        refreshWifiState();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the key as handled; when the page manager has no page to go back
        // to, the whole activity is finished.
        presenter.stopPrepareForAlibaba();
        if(!((AddDevicesActivity)getActivity()).getPageManager().back()){
            getActivity().finish();
        }
        return true;
    }


    /**
     * Makes the SSID field read-only, wires up the buttons, copies the arguments, shows the
     * current SSID and any remembered password, then hides the bottom bar behind the loading view
     * until the presenter calls configResult.
     */
    private void initViews(){
        //只允许系统自动填写SSID
        ssidEdit.setKeyListener(null);

        //设置点击事件
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        pwdSwitchBtn.setOnClickListener(this);
        otherWifiText.setOnClickListener(this);
        pwdCleanBtn.setOnClickListener(this);

        //获取关联传递参数
        model = getArguments().getString("model");
        modelX =  getArguments().getString("modelX");
        connectMode = getArguments().getString("connectMode");
        deviceName = getArguments().getString("name");
        mode = getArguments().getString("mode");
        ssidPrefix = getArguments().getString("ssidPrefix");
        supportEnabled = getArguments().getBoolean("isSupportEnabled", false);
        maintCall  = getArguments().getString("maintCall");

        //设置WIFI热点SSID
        ssid = AlinkHelper.getWifiSsid(AlinkApplication.getInstance());
        ssidEdit.setText(getResources().getString(ResourceIds.StringIds.adddevice_edittext_hint_ssid) + ssid);

        //显示历史密码
        String pwd = getSavedPassword(ssid);
        // In router mode this field takes the router admin password, so a remembered Wi-Fi
        // password is not shown there.
        if(!TextUtils.isEmpty(pwd) && !connectMode.equals("router")){
            pwdEdit.setText(pwd);
        }

        //监听密码变化# 密码清除按钮
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clean button also stays hidden while the field itself is hidden, for example
                // in the router-provisioning layout of adaptUiWithMode.
                if (pwdEdit.getVisibility() == View.VISIBLE && s.length() > 0) {
                    pwdCleanBtn.setVisibility(View.VISIBLE);
                } else {
                    pwdCleanBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //隐藏底部按钮(返回按钮,下一步按钮)
        bottomLayout.setVisibility(View.INVISIBLE);
        //显示加载进度框
        loadingView.showLoading(0, 0);
        //加载配置文件
        presenter.loadConfig(getActivity(), model);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to back, next, show or hide password, clear password, and choose
        // other Wi-Fi.
        int id = v.getId();
        //返回按钮
        if(id == ResourceIds.ViewIds.button_devicewificonfig_back){
            presenter.stopPrepareForAlibaba();
            if(!((AddDevicesActivity)getActivity()).getPageManager().back()){
                getActivity().finish();
            }
        }
        //下一步
        else if (id == ResourceIds.ViewIds.button_devicewificonfig_next){
            //统计
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "search");

            //收起键盘
            InputMethodManager imm = (InputMethodManager) AlinkApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard with no extra conditions, before the page changes or the
            // loading view shows.
            imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0); //强制隐藏键盘


            // Router mode does not move to another page; the presenter reports back through
            // requestRouterUUIDResult, which hides the loading view again.
            if(connectMode.equals("router")){
                //提供路由信息
                loadingView.showLoading(0, 0);
                presenter.requestRouterUUID(pwdEdit.getText().toString());
            }
            else {
                // Preparation is stopped before leaving this page for the process page.
                presenter.stopPrepareForAlibaba();

                // An empty SSID means refreshWifiState cleared ssidEdit and made it editable, so
                // the field holds the name the user typed, with no hint prefix.
                if(TextUtils.isEmpty(ssid)){
                    //无SSID时使用输入框内容
                    ssid = ssidEdit.getText().toString();
                }

                if(!connectMode.equals("router")){
                    //保存密码
                    savePassword(ssid, pwdEdit.getText().toString());
                }

                new Properties();
                // Only the SSID and the password length are set as page properties; for example,
                // "secret12" is recorded as "8".
                Map keyValue = new HashMap();
                if(ssid != null){
                    keyValue.put("ssid", ssid);
                }
                if(pwdEdit.getText().toString() != null){
                    keyValue.put("pwdLength", "" + pwdEdit.getText().toString().length());
                }
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, keyValue);

                //进入下一步
                Bundle bundle = new Bundle();
                bundle.putString("model", model);
                bundle.putString("modelX", modelX);
                bundle.putString("connectMode",connectMode);
                bundle.putString("ssid", ssid);
                bundle.putString("pwd", pwdEdit.getText().toString());
                bundle.putString("name", deviceName);
                bundle.putString("mode", mode);
                bundle.putString("ssidPrefix", ssidPrefix);
                bundle.putBoolean("isSupportEnabled", supportEnabled);
                bundle.putString("maintCall", maintCall);

                //添加配网成功回调
                IAddSuccListener listener = AddDevicesBusiness.getInstance().getSuccListener("AddSecSuccListener");
                if(null == listener){
                    listener = new AddSecSuccListener();
                }
                ((AddSecSuccListener)listener).setModel(model);
                ((AddSecSuccListener)listener).setName(deviceName);
                AddDevicesBusiness.getInstance().setSuccListener("AddSecSuccListener",listener);

                // Only the v3 SmartConfig mode goes to the V3 process page; every other mode uses
                // the default process page.
                if("alibaba_smartconfig_v3".equals(connectMode)){
                    ((AddDevicesActivity)getActivity()).getPageManager().forward(DeviceConfigProcessV3Fragment.class, bundle, true);
                }else{
                    ((AddDevicesActivity)getActivity()).getPageManager().forward(DeviceConfigProcessFragment.class, bundle, true);
                }
            }
        }
        //WIFI密码显示/隐藏
        else if (id == ResourceIds.ViewIds.button_devicewificonfig_pwd_switch){
            //统计
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "switchPwd");

            //转为显示密码样式
            if(pwdEdit.getTransformationMethod() instanceof PasswordTransformationMethod){
                //显示密码
                pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //按钮提示隐藏密码
                pwdSwitchBtn.setBackgroundResource(ResourceIds.Drawable2.icon_adddevice_pwd_show);
            }
            //转为隐藏密码样式
            else{
                //隐藏密码
                pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //按钮提示显示密码
                pwdSwitchBtn.setBackgroundResource(ResourceIds.Drawable2.icon_adddevice_pwd_hide);
            }
            //光标置为末尾
            pwdEdit.setSelection(pwdEdit.getText().length());
        }
        //WIFI密码清除
        else if(id == ResourceIds.ViewIds.button_devicewificonfig_pwd_clean){
            //统计
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "cleanPwd");

            // Clearing the text fires the TextWatcher, which hides the clean button again.
            pwdEdit.setText("");
        }
        //其它WIFI
        else if(id == ResourceIds.ViewIds.textview_devicewificonfig_otherwifi){
            //统计
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "otherwifi");

            //SmartConfig模式提示用户更换WIFI热点
            if(connectMode.equals("alibaba_smartconfig") ||
                connectMode.equals("alibaba_smartconfig_v2") ||
                ((connectMode.equals("alibaba") || connectMode.equals("alibaba_smartconfig_v2_softap"))
                        && (mode == null || !mode.equals("SoftAP")))){
                //SmartConfig模式需要更换WIFI
                ButtonDialog dlg = new ButtonDialog(getActivity());
                dlg.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_dailog_title_otherwifi));
                dlg.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_dailog_msg_otherwifi));
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_gosetting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AddDevicesActivity)getActivity()).getPageManager().back();
                        // This page is popped from the page manager before the Wi-Fi settings
                        // open.
                        openWifiSettings();
                    }
                });
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.adddevice_button_title_cancel), (DialogInterface.OnClickListener) null);
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
            //其它模式提示用户连接其它WIFI
            else{
                // The page stays on screen, so onResume refreshes the SSID once the user returns
                // from settings.
                ButtonDialog dlg = new ButtonDialog(getActivity());
                dlg.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_dailog_otherwifi));
                dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_gosetting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWifiSettings();
                    }
                });
                dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.adddevice_button_title_cancel), (DialogInterface.OnClickListener) null);
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
        }
    }

    /**
     * Called by the presenter once loadConfig finishes; it ends the loading state and adapts the
     * page to the connect mode.
     */
    @Override
    public void configResult(boolean isRouterProvisioning) {
        //隐藏加载框
        loadingView.hide();
        //显示底部操作按钮(返回按钮,下一步按钮)
        bottomLayout.setVisibility(View.VISIBLE);
        //记录阿里智能WIFI路由
        AppConfig.aliRouterEnabled = isRouterProvisioning;
        //根据配置要求调整界面逻辑
        adaptUiWithMode();

        // Preparation needs a known SSID, so nothing starts when the phone is not on Wi-Fi; it
        // also does not start in router-provisioning mode when both AppConfig flags are set.
        if(!TextUtils.isEmpty(ssid)){
            if(AppConfig.testDeviceWifiMode &&  AppConfig.aliRouterEnabled){
                //跳过连接设备热点流程
            }
            else if(connectMode.equals("alibaba")
                    || connectMode.equals("alibaba_smartconfig")
                    || connectMode.equals("alibaba_smartconfig_v2")
                    || connectMode.equals("alibaba_smartconfig_v2_softap")
                    ){
                // Only the SmartConfig path is prepared early; a SoftAP device instead follows the
                // scan started in adaptUiWithMode.
                if(mode == null || !mode.equals("SoftAP")){
                    //SmartConfig 配网模式
                    presenter.prepareProvisionForAlibaba(connectMode, ssid);
                }
            }
        }
    }

    @Override
    public void requestRouterUUIDResult() {
        // Hides the loading view that the router branch of onClick showed, then shows an
        // acknowledgement dialog without navigating away.
        loadingView.hide();
        ButtonDialog dialog=new ButtonDialog(getActivity());
        dialog.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_dialog_router_title));
        dialog.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_dialog_router_msg));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_iknow), (DialogInterface.OnClickListener) null );
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Hands success to the activity, which calls beforeHandle so that the loading view is hidden
     * first.
     */
    @Override
    public void toRemarkPage(String iotId ) {
        ((AddDevicesActivity)getActivity()).provisionSucc(iotId, new AddDevicesActivity.IProvisionSucc() {
            @Override
            public void beforeHandle() {
                loadingView.hide();
            }
        });
    }

    @Override
    public void deviceManagerAuth(final String iotId, String code) {

        // Hidden before the activity takes over the authorisation flow, whose success and failure
        // paths reuse toRemarkPage and showResult.
        loadingView.hide();
        ((AddDevicesActivity)getActivity()).handleDeviceManagerAuth(iotId, code, new AddDevicesActivity.IDevMrgQRCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onScanCancel() {

            }

            @Override
            public void onSuccess(String iotId) {
                DeviceWifiConfigFragment.this.toRemarkPage(iotId);
            }

            @Override
            public void onFail(String error) {
                DeviceWifiConfigFragment.this.showResult(error);
            }
        });
    }

    /**
     * Errors are shown through the activity's tips dialog, not through this fragment.
     */
    @Override
    public void showResult(String error) {
        ((AddDevicesActivity)getActivity()).showTipsDialog(error);
    }

    /**
     * Picks one of three layouts: router binding, router-assisted provisioning when both AppConfig
     * flags are set, or the normal Wi-Fi form.
     */
    private void adaptUiWithMode(){
        // With no connect mode the layout from initViews is kept unchanged.
        if(TextUtils.isEmpty(connectMode)) {
            ALog.d(logTag, "adaptUIWithMode()," + "connectMode is empty");
            return;
        }

        //路由器配网流程逻辑
        if(connectMode.equals("router")){
            // The password field becomes the router admin password input, and the SSID field and
            // other-Wi-Fi link are removed from view.
            ALog.d(logTag, "adaptUIWithMode()," + "bind router mode");
            //更改标题,背景,路由器管理密码输入框
            titleText.setText(getResources().getString(ResourceIds.StringIds.adddevice_textview_bindrouter));
            bgImage.setImageResource(ResourceIds.Drawable2.view_adddevice_wificonfig_bg3);
            pwdEdit.setHint(getResources().getString(ResourceIds.StringIds.adddevice_edittext_hint_input_router_admin));
            otherWifiText.setVisibility(View.INVISIBLE);
            ssidEdit.setVisibility(View.GONE);
            tipsBg.setVisibility(View.INVISIBLE);
            return;
        }

        //当前是阿里智能WIFI对接模式
        else if(AppConfig.testDeviceWifiMode && AppConfig.aliRouterEnabled &&
            (connectMode.equals("alibaba") ||
            connectMode.equals("alibaba_smartconfig") ||
             connectMode.equals("alibaba_smartconfig_v2") ||
              connectMode.equals("alibaba_smartconfig_v2_softap")
            ) &&
            (mode == null || !mode.equals("SoftAP"))){
                // The router handles provisioning, so the SSID and password inputs are hidden and
                // the router hint is shown instead.
                ALog.d(logTag, "adaptUIWithMode(),router mode provision mode");
                //更改标题,背景
                titleText.setText(getResources().getString(ResourceIds.StringIds.adddevice_textview_routermode));
                bgImage.setImageResource(ResourceIds.Drawable2.view_adddevice_wificonfig_bg2);
                //隐藏输入信息
                ssidEdit.setVisibility(View.INVISIBLE);
                pwdEdit.setVisibility(View.INVISIBLE);
                pwdSwitchBtn.setVisibility(View.INVISIBLE);
                //显示路由器提示
                byRouterText.setVisibility(View.VISIBLE);
                //隐藏切换WIFI按钮
                otherWifiText.setVisibility(View.INVISIBLE);

        }
        //普通模式
        else {

            // This is a plain substring test; for example, "Home_5G" and "Lab5Gate" both show the
            // tip, while "Home" does not.
            if(ssid.contains("5g") || ssid.contains("5G")){
                //如果是5G WIFI,显示提示
                tipsBg.setVisibility(View.VISIBLE);
            }

            // A SoftAP flow will need the Wi-Fi list, so the scan starts early here.
            if(connectMode.equals("alibaba_softap") || (mode != null && mode.equals("SoftAP"))){
                //提前开始扫描WIFI列表
                NetworkUtils2.startScanWifiList(AlinkApplication.getInstance());
            }
            ALog.d(logTag, "adaptUIWithMode()," +
                    "connectMode=" + connectMode +
                    ",mode=" + mode +
                    ",isAliRouter" + AppConfig.testDeviceWifiMode  +
                    ",isCurDevSupportAliRouter=" + AppConfig.aliRouterEnabled );
            ALog.d(logTag, "adaptUIWithMode()," + "normal mode");
        }

    }

    /**
     * Re-reads the SSID, makes the field editable when no SSID is found, reloads the remembered
     * password, and prompts the user to open settings when the phone is not on Wi-Fi.
     */
    private void refreshWifiState(){
        // Runs only while this fragment is the page the page manager currently shows.
        if(!(((AddDevicesActivity)getActivity()).getPageManager().getCurrentPage() instanceof DeviceWifiConfigFragment)){
            //不是当前显示页面,返回
            return;
        }
        //刷新SSID名称
        ssid = AlinkHelper.getWifiSsid(AlinkApplication.getInstance());
        if(TextUtils.isEmpty(ssid)){
            ssidEdit.setText("");
            // Taking pwdEdit's key listener lets the user type an SSID by hand into a field that
            // initViews made read-only.
            ssidEdit.setKeyListener(pwdEdit.getKeyListener());
        }
        else {
            ssidEdit.setText(getResources().getString(ResourceIds.StringIds.adddevice_edittext_hint_ssid) + ssid);

            //显示历史密码
            pwdEdit.setText("");
            String pwd = getSavedPassword(ssid);
            if(!TextUtils.isEmpty(pwd)  && !connectMode.equals("router")){
                pwdEdit.setText(pwd);
            }
        }
        //提示用户打开WIFI设置
        if (!NetworkUtils4.isWifi(getActivity())){
            //取消之前WIFI提示
            if(wifiDialog != null){
                // Cancelling the previous prompt keeps repeated resumes from stacking several
                // dialogs.
                wifiDialog.cancel();
            }
            //显示新的WIFI提示
            wifiDialog = new ButtonDialog(getActivity());
            wifiDialog.setTitle(getResources().getString(ResourceIds.StringIds.adddevice_dialog_wifi_title));
            wifiDialog.setMessage(getResources().getString(ResourceIds.StringIds.adddevice_dialog_wifi_msg));
            wifiDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.adddevice_iknow), (DialogInterface.OnClickListener) null);
            wifiDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_gosetting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openWifiSettings();
                }
            });
            wifiDialog.setCanceledOnTouchOutside(false);
            wifiDialog.show();
        }
    }

    /**
     * Opens the system list of Wi-Fi networks.
     */
    private void openWifiSettings(){
        //打开设置手机WIFI列表
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Parses AppConfig.analyticsKey as a fastjson object that maps SSID to password and looks up
     * this SSID. It returns null for an empty SSID, an empty store, a parse failure or a missing
     * key; for example, a store of {"Home":"abc"} with ssid "Home" returns "abc".
     */
    private String getSavedPassword(String ssid){
        String pwd = null;
        if(!TextUtils.isEmpty(ssid)){
            String str = AppConfig.analyticsKey;
            JSONObject jsonObject = null;
            if(!TextUtils.isEmpty(str)){
                try{
                    jsonObject = JSON.parseObject(str);
                }catch (Exception e){
                    e.printStackTrace();
                    jsonObject = null;
                }
            }
            if(jsonObject != null){
                pwd = jsonObject.getString(ssid);
            }
        }
        return pwd;
    }

    /**
     * Does a read-modify-write on the same JSON map that getSavedPassword reads. An empty password
     * is still saved, because only null is skipped; if the stored text cannot be parsed, a new
     * object is started that holds only this entry.
     */
    private void savePassword(String ssid, String pwd){
        //保存密码
        if(!TextUtils.isEmpty(ssid) && pwd != null) {
            String str = AppConfig.analyticsKey;
            JSONObject jsonObject = null;
            if(!TextUtils.isEmpty(str)){
                try{
                    jsonObject = JSON.parseObject(str);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // put replaces any earlier password for the same SSID; for example, saving "xyz" for
            // "Home" turns {"Home":"abc"} into {"Home":"xyz"}.
            jsonObject.put(ssid, pwd);
            AppConfig.analyticsKey = jsonObject.toJSONString();
        }
    }
}
