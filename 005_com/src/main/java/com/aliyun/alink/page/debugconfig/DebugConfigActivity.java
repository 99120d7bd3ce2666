/*
 * Debug screen that lets a tester choose backend, H5, web-core, home-script and offline-package
 * settings, save them, and open test pages. On create it reads the current values from AConfigure
 * into private fields and checks the matching radio buttons. The radio and checkbox listeners then
 * edit only those fields, and the save button is the one place that writes them back, through
 * LocalStorage and AConfigure, before clearing the H5 bundle cache and logging out. Two presets in
 * the fast-environment group fill five H5-side fields at once. Other buttons open a QR scanner, a
 * bone debug dialog keyed by an IP address, and fixed test routes.
 */
package com.aliyun.alink.page.debugconfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.alirn.dev.BoneDevHelper;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ExtraBundle;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.iot.aep.component.router.Router;

import java.util.regex.Pattern;

import unnamed.AppResources;
import unnamed.LocalStorage;
import unnamed.ToastHelper;
import unnamed.DebugSettingsStore;
import unnamed.ScanManager;

/**
 * Acts as its own listener for clicks, radio-group changes and the top bar, so each handler
 * dispatches on the id of the view or group that fired.
 */
public class DebugConfigActivity extends AActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ATopBar.OnTopBarClickedListener {
    private final static String TAG = "DebugConfigActivity";
    @InjectView("topbar_debugconfig_topbar")
    ATopBar topBar;
    @InjectView("radiogroup_debugconfig_h5env")
    RadioGroup h5Radio;
    @InjectView("radiogroup_debugconfig_wsfenv")
    RadioGroup wsfRadio;
    @InjectView("radiogroup_debugconfig_fastenv")
    RadioGroup fastEnvRadio;
    @InjectView("radiogroup_debugconfig_webview_env")
    RadioGroup webviewRadio;
    @InjectView("radiogroup_debugconfig_homeenv")
    RadioGroup homeRadio;
    @InjectView("radiogroup_debugconfig_offlineenv")
    RadioGroup offlinePkgRadio;
    @InjectView("linearlayout_debugconfig_customlayout")
    LinearLayout customLayout;
    @InjectView("button_debugconfig_scanwb")
    Button scanWebViewBtn;
    @InjectView("button_debugconfig_debug_bone")
    Button debugBoneBtn;
    @InjectView("button_debugconfig_auth")
    Button authBtn;
    @InjectView("button_debugconfig_save")
    Button saveBtn;
    @InjectView("button_debugconfig_bonev2")
    Button boneV2Btn;

    @InjectView("button_debugconfig_camera")
    Button boneV2CameraBtn;
    @InjectView("checkbox_device_test")
    CheckBox devTestCheckbox;
    @InjectView("button_debugconfig_ble_test")
    Button bleTestBtn;

    @InjectView("textview_build_time")
    private TextView mBuildTimeTV;

    /**
     * Each of these four addresses pairs with one loginEnv name, in both loadCurConfig and
     * onCheckedChanged: online, preRelease, sandbox and daily. Any other address leaves loginEnv
     * unset.
     */
    private final String WSFOnlineUrl = "tcp.online.example:443";
    private final String WSFPreUrl = "wsf.pre.example:443";
    private final String WSFSandboxUrl = "wsf.sandbox.example:80";
    private final String WSFDailyUrl = "wsf.daily.example:9999";

    /**
     * Working copy of the settings, filled from AConfigure, changed by the listeners and persisted
     * only by the save button. Leaving through Back therefore discards every unsaved choice.
     */
    private String loginEnv;
    private String h5Env;
    private String h5URL;
    private String homeConfig;
    private String wsfURL;
    private boolean offlinePackageEnabled;
    private String webCore;

    /**
     * Request code that onActivityResult checks; results arriving under any other code are
     * ignored.
     */
    private final int QRSCAN = 0x6E;
    /**
     * Written by the checkbox listener and by loadCurCutomeConfig, and persisted through
     * AConfigure.setIsDeviceTest on save.
     */
    private boolean deviceTest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() runs only after the layout is set and the superclass has run, since it calls
        // methods on every injected view without null checks.
        this.setContentView(AppResources.Layout.activity_debug_config);
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        // Listeners are registered before loadCurConfig runs, so the programmatic check() calls
        // made while loading also go through onCheckedChanged.
        wsfRadio.setOnCheckedChangeListener(this);
        fastEnvRadio.setOnCheckedChangeListener(this);
        h5Radio.setOnCheckedChangeListener(this);
        webviewRadio.setOnCheckedChangeListener(this);
        homeRadio.setOnCheckedChangeListener(this);
        offlinePkgRadio.setOnCheckedChangeListener(this);
        scanWebViewBtn.setOnClickListener(this);
        debugBoneBtn.setOnClickListener(this);
        bleTestBtn.setOnClickListener(this);

        saveBtn.setOnClickListener(this);
        authBtn.setOnClickListener(this);
        boneV2Btn.setOnClickListener(this);
        boneV2CameraBtn.setOnClickListener(this);

        // Only mirrors the box into the field; nothing is stored until save.
        devTestCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceTest = isChecked;
            }
        });

        topBar.setTitle(this.getResources().getString(AppResources.StringRes.topbar_title));
        // The Back menu added here is handled in onMenuClicked.
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        loadCurConfig();

        // Shows the build channel, build time and build number reported by AConfigure.
        mBuildTimeTV.setText("构建渠道:" + AConfigure.getTTID() + " \n构建时间:" + AConfigure.getBuildTime() + "\n摩天轮构件号："+AConfigure.getBuildNum());
    }

    /**
     * Maps the stored TCP address to a login environment and radio button. For example, an address
     * equal to WSFPreUrl sets loginEnv to "preRelease" and checks the pre button. An unknown
     * address clears the group but still keeps that address in wsfURL, so save writes it back
     * unchanged.
     */
    private void loadCurConfig() {
        wsfURL = AConfigure.getAlinkTcpAddress();
        if (WSFOnlineUrl.equals(wsfURL)) {
            loginEnv = "online";

            wsfRadio.check(AppResources.ViewIds.radiobutton_debugconfig_wsfenv_online);
        } else if (WSFPreUrl.equals(wsfURL)) {
            loginEnv = "preRelease";

            wsfRadio.check(AppResources.ViewIds.radiobutton_debugconfig_wsfenv_pre);
        } else if (WSFSandboxUrl.equals(wsfURL)) {
            loginEnv = "sandbox";

            wsfRadio.check(AppResources.ViewIds.radiobutton_debugconfig_wsfenv_sandbox);
        } else if (WSFDailyUrl.equals(wsfURL)) {
            loginEnv = "daily";

            wsfRadio.check(AppResources.ViewIds.radiobutton_debugconfig_wsfenv_daily);
        } else {
            wsfRadio.clearCheck();
        }

        // Loads the custom fields first and checks the custom radio. The preset checks below can
        // then switch the fast group to dev or test, but only when all five fields match that
        // preset exactly.
        loadCurCutomeConfig();

        // find out fast environment
        if (isDevFastEnv()) {
            customLayout.setVisibility(View.GONE);
            fastEnvRadio.check(AppResources.ViewIds.radiobutton_debugconfig_fastenv_dev);
        } else if (isTestFastEnv()) {
            customLayout.setVisibility(View.GONE);
            fastEnvRadio.check(AppResources.ViewIds.radiobutton_debugconfig_fastenv_test);
        }
    }

    /**
     * Called at load time and whenever the user picks the custom fast environment. It resets all
     * H5-side fields and the device-test flag to their stored values, dropping unsaved edits. The
     * custom radio is checked first, so the fast group shows custom unless loadCurConfig later
     * finds a preset match.
     */
    private void loadCurCutomeConfig() {
        fastEnvRadio.check(AppResources.ViewIds.radiobutton_debugconfig_fastenv_custom);
        h5Env = AConfigure.getH5Env();
        h5URL = AConfigure.getH5Url();
        webCore = AConfigure.getWebCore();
        homeConfig = AConfigure.getHomeJSEnv();
        offlinePackageEnabled = AConfigure.isOfflinePackageEnable();
        deviceTest = AConfigure.IsDeviceTest();

        // The stored name "test" maps to the pre button and "alpha" to the daily button. Any other
        // name, including null, clears the group.
        if ("release".equals(h5Env)) {
            h5Radio.check(AppResources.ViewIds.radiobutton_debugconfig_h5env_release);
        } else if ("test".equals(h5Env)) {
            h5Radio.check(AppResources.ViewIds.radiobutton_debugconfig_h5env_pre);
        } else if ("jssdk".equals(h5Env)) {
            h5Radio.check(AppResources.ViewIds.radiobutton_debugconfig_h5env_sdk);
        } else if ("alpha".equals(h5Env)) {
            h5Radio.check(AppResources.ViewIds.radiobutton_debugconfig_h5env_daily);
        } else {
            h5Radio.clearCheck();
        }

        if ("system".equals(webCore)) {
            webviewRadio.check(AppResources.ViewIds.radiobutton_debugconfig_webview_env_syscore);
        } else if ("uc".equals(webCore)) {
            webviewRadio.check(AppResources.ViewIds.radiobutton_debugconfig_webview_env_uccore);
        } else if ("uc_debug".equals(webCore)) {
            webviewRadio.check(AppResources.ViewIds.radiobutton_debugconfig_webview_env_ucdebug);
        } else {
            webviewRadio.clearCheck();
        }

        if ("release".equals(homeConfig)) {
            homeRadio.check(AppResources.ViewIds.radiobutton_debugconfig_homeenv_online);
        } else if ("test".equals(homeConfig)) {
            homeRadio.check(AppResources.ViewIds.radiobutton_debugconfig_homeenv_test);
        } else {
            homeRadio.clearCheck();
        }

        // The flag is a boolean, so exactly one of the two offline buttons is always checked here.
        if (offlinePackageEnabled) {
            offlinePkgRadio.check(AppResources.ViewIds.radiobutton_debugconfig_offlineenv_cache);
        } else {
            offlinePkgRadio.check(AppResources.ViewIds.radiobutton_debugconfig_offlineenv_online);
        }

        // setChecked fires the checkbox listener, which writes the same value back into
        // deviceTest.
        devTestCheckbox.setChecked(deviceTest);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Reports the click as handled only for Back, which closes the screen; every other menu
        // type returns false.
        boolean ret = false;
        switch (type) {
            case Back:
                this.finish();
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Updates only the working fields; nothing is persisted here. When a group is cleared,
     * checkedId is -1, which matches no branch, so the fields keep their previous values.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group != null) {
            int groupId = group.getId();
            if (groupId == AppResources.ViewIds.radiogroup_debugconfig_wsfenv) {
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_wsfenv_online) {
                    loginEnv = "online";
                    wsfURL = WSFOnlineUrl;
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_wsfenv_pre) {
                    loginEnv = "preRelease";
                    wsfURL = WSFPreUrl;
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_wsfenv_sandbox) {
                    loginEnv = "sandbox";
                    wsfURL = WSFSandboxUrl;
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_wsfenv_daily) {
                    loginEnv = "daily";
                    wsfURL = WSFDailyUrl;
                }
            } else if (groupId == AppResources.ViewIds.radiogroup_debugconfig_fastenv) {
                // Dev and test overwrite five fields with fixed presets. The h5, web-core, home
                // and offline radio groups are not re-checked, so they keep showing their earlier
                // choices.
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_fastenv_dev) {
                    customLayout.setVisibility(View.GONE);
                    setDevFastEnv();
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_fastenv_test) {
                    customLayout.setVisibility(View.GONE);
                    setTestFastEnv();
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_fastenv_custom) {
                    // Choosing custom reloads the fields from AConfigure rather than keeping the
                    // preset values just applied.
                    customLayout.setVisibility(View.VISIBLE);
                    loadCurCutomeConfig();
                }

            } else if (groupId == AppResources.ViewIds.radiogroup_debugconfig_h5env) {
                // Each H5 environment name pairs with one fixed URL. The same pairs appear in
                // setDevFastEnv, setTestFastEnv and the is*FastEnv checks, so a change here must
                // be made there too, or preset detection stops matching.
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_h5env_release) {
                    h5Env = "release";
                    h5URL = "https://h5.release.example/app/center/app.html";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_h5env_pre) {
                    h5Env = "test";
                    h5URL = "https://open.platform.example/openapi/getLatestH5URL.php?go=test";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_h5env_sdk) {
                    h5Env = "jssdk";
                    h5URL = "https://open.platform.example/openapi/getLatestH5URL.php?go=jssdk";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_h5env_daily) {
                    h5Env = "alpha";
                    h5URL = "https://open.platform.example/openapi/getLatestH5URL.php?go=alpha";
                }
            } else if (groupId == AppResources.ViewIds.radiogroup_debugconfig_webview_env) {
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_webview_env_syscore) {
                    webCore = "system";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_webview_env_uccore) {
                    webCore = "uc";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_webview_env_ucdebug) {
                    webCore = "uc_debug";
                }
            } else if (groupId == AppResources.ViewIds.radiogroup_debugconfig_homeenv) {
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_homeenv_online) {
                    homeConfig = "release";
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_homeenv_test) {
                    homeConfig = "test";
                }
            } else if (groupId == AppResources.ViewIds.radiogroup_debugconfig_offlineenv) {
                if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_offlineenv_online) {
                    offlinePackageEnabled = false;
                } else if (checkedId == AppResources.ViewIds.radiobutton_debugconfig_offlineenv_cache) {
                    offlinePackageEnabled = true;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the button id; a null view or an unknown id does nothing.
        if (view != null) {
            int buttonID = view.getId();

            if (buttonID == AppResources.ViewIds.button_debugconfig_scanwb) {
                Intent intent = new Intent();
                // The scanner is started with a plugin name as its only extra.
                intent.putExtra("pluginName", "ArouterPanelPlugin");
                ScanManager.getInstance().startScan(this, intent);
            } else if (buttonID == AppResources.ViewIds.button_debugconfig_ble_test) {

                ARouter.navigate(this, "https://cdn.assets.example/aic/bleTool/checkProtocol/app.html");

            } else if (buttonID == AppResources.ViewIds.button_debugconfig_save) {
                // Logs the full working set before it is written, so the values actually saved can
                // be checked in the log.
                ALog.d(TAG, "save env config: "
                        + " loginEnv=" + loginEnv
                        + " wsf=" + wsfURL
                        + " h5Env=" + h5Env
                        + " h5Url=" + h5URL
                        + " webCore=" + webCore
                        + " homeConfig=" + homeConfig
                        + " offlineConfig=" + offlinePackageEnabled
                        + " deviceTest=" + deviceTest);

                //写入cache
                LocalStorage.instance().setStorage("envSwitchable_loginEnv", loginEnv);
                // loginEnv, h5URL and h5Env are written even when null. For example, with an
                // unmatched TCP address, loginEnv stays null and is stored as such.
                LocalStorage.instance().setStorage("envSwitchable_H5URL", h5URL);
                LocalStorage.instance().setStorage("envSwitchable_H5ENV", h5Env);
                // The TCP address and web core are written only when non-empty, so an empty value
                // leaves the previously stored one in place.
                if (!TextUtils.isEmpty(wsfURL)) {
                    LocalStorage.instance().setStorage("envSwitchable_TCPAddr", wsfURL);
                }

                if (!TextUtils.isEmpty(webCore)) {
                    LocalStorage.instance().setStorage("envSwitchable_webCore", webCore);
                }

                // The home setting goes through AConfigure rather than LocalStorage, and is
                // skipped when empty.
                if (!TextUtils.isEmpty(homeConfig)) {
                    AConfigure.setHomeJSEvn(homeConfig);
                }

                // Both booleans are always written, whatever the user touched.
                AConfigure.setOfflinePackageEnable(offlinePackageEnabled);
                AConfigure.setIsDeviceTest(deviceTest);

                // The H5 cache is cleared and the user logged out only after all writes are done.
                new BundleManager().destroy();  //清除H5缓存
                LoginBusiness.logout();

                new ToastHelper().toast(this, this.getResources().getString(AppResources.StringRes.save_toast));
            } else if (buttonID == AppResources.ViewIds.button_debugconfig_debug_bone) {

                // The dialog is pre-filled with the IP last saved to disk. DebugSettingsStore
                // holds that IP in a static field, so the instance is used only to load it from
                // disk.
                final EditText editText = new EditText(this);
                DebugSettingsStore debugSettingsStore = new DebugSettingsStore();
                debugSettingsStore.loadFromDisk(this);

                editText.setText(DebugSettingsStore.debugBoneIp);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请输出IP地址").setView(editText)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm passes the typed text to handleIP for validation; Cancel
                                // does nothing.
                                String ip = editText.getText().toString();
                                handleIP(ip);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();


            } else if (buttonID == AppResources.ViewIds.button_debugconfig_auth) {
                ARouter.navigate(this, "react://rn.assets.example/aic/rn/test/IOT_TEST_SERVICE/02_00_00/IOT_TEST_SERVICE.js?r.path=/&r.title=test&r.barType=static");
            } else if (buttonID == AppResources.ViewIds.button_debugconfig_bonev2) {
                ARouter.navigate(this, "link://plugin/ALINK_BONE_V2_API_DEMO_PLUGIN");

            } else if (buttonID == AppResources.ViewIds.button_debugconfig_camera) {

                // Fixed test camera identity passed to the camera plugin route. The Bundle is
                // sized for its two entries.
                Bundle bundle = new Bundle(2);
                //摄像头的参数
                bundle.putString("uuid","27FE2179E58610F8F5403A6682522286");
                bundle.putString("model","SAMPLETEST_SECURITY_IPCAMERA_BONE_V2_CAMERA_TEST");
                ARouter.putExtras(bundle).navigate(this, "link://plugin/SAMPLETEST_SECURITY_IPCAMERA_BONE_V2_CAMERA_TEST");
            }
        }
    }

    void handleIP(String ip) {
        String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
        boolean isAddr = Pattern.matches(regex, ip);
        if (!isAddr) {
            Toast.makeText(this, "无效的IP地址", Toast.LENGTH_LONG).show();
            return;
        }

        // The IP is written to disk only when it differs from the static value, and it is assigned
        // before saveToDisk so that the new instance saves it.
        if (!TextUtils.equals(ip, DebugSettingsStore.debugBoneIp)) {
            DebugSettingsStore.debugBoneIp = ip;
            DebugSettingsStore debugSettingsStore = new DebugSettingsStore();
            debugSettingsStore.saveToDisk(this);
        }
        BoneDevHelper boneDevHelper = new BoneDevHelper();
        // The result arrives later through this listener. Success resolves the bundle info with a
        // fresh helper and navigates to it; errors only show a toast.
        boneDevHelper.getBundleInfoAsync(this, ip, new BoneDevHelper.OnBondBundleInfoGetListener() {
            @Override
            public void onSuccess(BoneDevHelper.BundleInfoResponse response) {
                BoneDevHelper boneDevHelper = new BoneDevHelper();
                BoneDevHelper.BundleInfo info = boneDevHelper.handleBundleInfo(DebugConfigActivity.this, response);
                // A null info, meaning the response could not be handled, leaves the screen
                // without navigating.
                if (null != info) {
                    String version = info.version;//插件版本
                    String url = info.url;
                    Bundle bundle = info.extras;

                    // Version "2.0", compared case-insensitively, goes through Router. Any other
                    // version, including null, uses the ExtraBundle navigation with the same
                    // extras.
                    if ("2.0".equalsIgnoreCase(version)) {
                        Router.getInstance().toUrl(DebugConfigActivity.this,url, bundle);
                    } else {
                        new ExtraBundle().putExtras(bundle).navigate(DebugConfigActivity.this, url);
                    }
                }
            }

            @Override
            public void onError(String msg, Exception e) {
                // The message is shown even when no exception accompanies it; the stack trace is
                // printed only when one exists.
                Toast.makeText(DebugConfigActivity.this, msg, Toast.LENGTH_LONG).show();
                if (null != e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Handles only QRSCAN with RESULT_OK. The scan text must be a JSON object carrying a "url"
     * field, and that url is opened through ARouter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (QRSCAN):
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data != null ? data.getStringExtra("qrcode") : null;
                    ALog.d(TAG, "scanResult = " + scanResult);
                    try {
                        // Text that is not JSON, or JSON that is not an object, fails to parse or
                        // cast. The catch below prints the error, and nothing is navigated.
                        JSONObject json = (scanResult != null) ? (com.alibaba.fastjson.JSONObject) JSON.parse(scanResult) : null;
                        String url = (json != null) ? json.getString("url") : null;
                        ALog.d(TAG, "QRSCAN.url: " + url);
                        // A missing or empty url is ignored without any message.
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.navigate(this, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Dev preset: jssdk H5 with its matching URL, test home script, offline packages off and the
     * system web core. isDevFastEnv checks exactly these five values.
     */
    private void setDevFastEnv() {
        h5Env = "jssdk";
        homeConfig = "test";
        h5URL = "https://open.platform.example/openapi/getLatestH5URL.php?go=jssdk";
        offlinePackageEnabled = false;
        webCore = "system";
    }

    /**
     * Test preset: test H5 with its matching URL, test home script, offline packages on and the
     * "uc" web core. isTestFastEnv checks exactly these five values.
     */
    private void setTestFastEnv() {
        h5Env = "test";
        homeConfig = "test";
        h5URL = "https://open.platform.example/openapi/getLatestH5URL.php?go=test";
        offlinePackageEnabled = true;
        webCore = "uc";
    }

    private boolean isDevFastEnv() {
        // True only when all five fields equal the dev preset; loginEnv, wsfURL and deviceTest
        // play no part. A single difference, such as offline packages being on, leaves the fast
        // group on custom.
        boolean bRet = "jssdk".equals(h5Env)
                && "test".equals(homeConfig)
                && "https://open.platform.example/openapi/getLatestH5URL.php?go=jssdk".equals(h5URL)
                && !offlinePackageEnabled
                && "system".equals(webCore);
        return bRet;
    }

    private boolean isTestFastEnv() {
        // Same five-field comparison against the test preset. Because the two presets differ in
        // h5Env, at most one of the two checks can be true.
        boolean bRet = "test".equals(h5Env)
                && "test".equals(homeConfig)
                && "https://open.platform.example/openapi/getLatestH5URL.php?go=test".equals(h5URL)
                && offlinePackageEnabled
                && "uc".equals(webCore);
        return bRet;
    }
}
