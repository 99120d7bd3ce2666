/*
 * Debug screen that shows the app's current environment settings, lets a tester pick new ones, and
 * then writes them to storage. At creation, loadCurConfig reads the TCP gateway address and the
 * other settings from AConfigure and checks the matching radio buttons. It selects the dev or test
 * preset only when all five settings equal that preset. Radio changes only update the activity's
 * fields through onCheckedChanged, and nothing is persisted until the save button is pressed,
 * which stores the fields, logs the user out and shows a tip. The other buttons open a scanner or
 * a fixed BLE test page, and onActivityResult opens a URL read from scanned JSON.
 */
package com.aliyun.alink.page.debugconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ModuleVersionTable;
import unnamed.R;
import unnamed.ScanHelper;
import unnamed.StorageManager;
import unnamed.ToastHelper3;

public class DebugConfigActivity extends AActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ATopBar.OnTopBarClickedListener {
    private static final String TAG = "DebugConfigActivity";
    private boolean offlinePackageEnabled;
    @InjectView("radiogroup_debugconfig_h5env")
    RadioGroup h5Radio;
    @InjectView("radiogroup_debugconfig_fastenv")
    RadioGroup fastEnvRadio;
    @InjectView("radiogroup_debugconfig_wsfenv")
    RadioGroup wsfRadio;
    @InjectView("radiogroup_debugconfig_webview_env")
    RadioGroup webviewRadio;
    @InjectView("radiogroup_debugconfig_homeenv")
    RadioGroup homeRadio;
    @InjectView("radiogroup_debugconfig_offlineenv")
    RadioGroup offlinePkgRadio;
    @InjectView("button_debugconfig_ble_test")
    Button bleTestBtn;
    @InjectView("linearlayout_debugconfig_customlayout")
    LinearLayout customLayout;
    @InjectView("button_debugconfig_scanwb")
    Button scanWebViewBtn;
    @InjectView("button_debugconfig_save")
    Button saveBtn;
    @InjectView("topbar_debugconfig_topbar")
    ATopBar topBar;

    /**
     * Working copy of the chosen settings: filled from AConfigure at start, changed by radio
     * events, and written out only by the save button.
     */
    private String webCore;
    private String homeConfig;
    private String h5Env;
    private String h5URL;
    private String loginEnv;
    private String wsfURL;

    /**
     * loadCurConfig matches the stored address against these exactly, so any other address leaves
     * no wsf button checked and loginEnv null.
     */
    private final String WSFOnlineUrl = "online.gateway.example:443";
    private final String WSFPreUrl = "prerelease.gateway.example:443";
    private final String WSFSandboxUrl = "test-box.gateway.example:80";
    private final String WSFDailyUrl = "nightly.gateway.example:9999";

    /**
     * Request code matched in onActivityResult to pick out the scan result.
     */
    private final int QRSCAN = 110;// 扫描二维码

    @Override
    protected void onCreate(Bundle arg0) {
        // init runs last because it uses the @InjectView fields straight away, so they must be
        // bound by then.
        setContentView(R.layout.activity_debugconfig);
        super.onCreate(arg0);
        init();
    }

    /**
     * Listeners are attached before loadCurConfig, so the check() calls made while loading also
     * pass through onCheckedChanged.
     */
    private void init() {
        this.wsfRadio.setOnCheckedChangeListener(this);
        fastEnvRadio.setOnCheckedChangeListener(this);
        this.h5Radio.setOnCheckedChangeListener(this);
        this.webviewRadio.setOnCheckedChangeListener(this);
        this.homeRadio.setOnCheckedChangeListener(this);
        this.offlinePkgRadio.setOnCheckedChangeListener(this);
        this.scanWebViewBtn.setOnClickListener(this);
        this.bleTestBtn.setOnClickListener(this);
        this.saveBtn.setOnClickListener(this);

        topBar.setTitle(getResources().getString(R.string.debugconfig_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        loadCurConfig();
    }

    /**
     * Example: a stored address equal to WSFPreUrl sets loginEnv to preRelease and checks the
     * yunpre button. The custom values are loaded next, and the fast-env radio moves to dev or
     * test only if the loaded values exactly match that preset; otherwise it stays on custom.
     */
    private void loadCurConfig() {
        wsfURL = AConfigure.getAlinkTcpAddress();

        if (WSFOnlineUrl.equals(wsfURL)) {
            loginEnv = "online";
            wsfRadio.check(R.id.radiobutton_debugconfig_wsfenv_online);
        } else if (WSFPreUrl.equals(wsfURL)) {
            loginEnv = "preRelease";
            wsfRadio.check(R.id.radiobutton_debugconfig_wsfenv_yunpre);
        } else if (WSFSandboxUrl.equals(wsfURL)) {
            loginEnv = "sandbox";
            wsfRadio.check(R.id.radiobutton_debugconfig_wsfenv_sandbox);
        } else if (WSFDailyUrl.equals(wsfURL)) {
            loginEnv = "daily";
            wsfRadio.check(R.id.radiobutton_debugconfig_wsfenv_daily);
        } else {
            wsfRadio.clearCheck();
        }

        loadCurCutomeConfig();

        // Dev is tested first, but the two presets differ in h5Env, so at most one can match.
        if (isDevFastEnv()) {
            customLayout.setVisibility(View.GONE);
            fastEnvRadio.check(R.id.radiobutton_debugconfig_fastenv_dev);
        } else if (isTestFastEnv()) {
            customLayout.setVisibility(View.GONE);
            fastEnvRadio.check(R.id.radiobutton_debugconfig_fastenv_test);
        }
    }

    /**
     * Checks the custom fast-env button first, then reloads every field from AConfigure and
     * mirrors it onto the radios. Because the listeners are live, checking custom here runs
     * onCheckedChanged, which calls this method again. RadioGroup.check ignores a button that is
     * already checked, so that nested call goes no deeper.
     */
    private void loadCurCutomeConfig() {
        fastEnvRadio.check(R.id.radiobutton_debugconfig_fastenv_custome);

        h5Env = AConfigure.getH5Env();
        h5URL = AConfigure.getH5Url();
        webCore = AConfigure.getWebCore();
        homeConfig = AConfigure.getHomeJSEnv();
        offlinePackageEnabled = AConfigure.isOfflinePackageEnable();

        // When check() changes the selection it also fires onCheckedChanged, which sets h5URL to
        // that button's fixed URL in place of the value just read.
        if ("release".equals(h5Env)) {
            h5Radio.check(R.id.radiobutton_debugconfig_h5env_online);
        } else if ("test".equals(h5Env)) {
            h5Radio.check(R.id.radiobutton_debugconfig_h5env_test);
        } else if ("jssdk".equals(h5Env)) {
            h5Radio.check(R.id.radiobutton_debugconfig_h5env_jssdk);
        } else if ("alpha".equals(h5Env)) {
            h5Radio.check(R.id.radiobutton_debugconfig_h5env_alpha);
        } else {
            h5Radio.clearCheck();
        }

        if ("system".equals(webCore)) {
            webviewRadio.check(R.id.radiobutton_debugconfig_webview_system);
        } else if ("uc".equals(webCore)) {
            webviewRadio.check(R.id.radiobutton_debugconfig_webview_uc);
        } else if ("uc_debug".equals(webCore)) {
            webviewRadio.check(R.id.radiobutton_debugconfig_webview_uc_debug);
        } else {
            webviewRadio.clearCheck();
        }

        if ("release".equals(homeConfig)) {
            homeRadio.check(R.id.radiobutton_debugconfig_homeenv_home);
        } else if ("test".equals(homeConfig)) {
            homeRadio.check(R.id.radiobutton_debugconfig_homeenv_testhome);
        } else {
            homeRadio.clearCheck();
        }

        if (offlinePackageEnabled) {
            offlinePkgRadio.check(R.id.radiobutton_debugconfig_offlineenv_enabled);
        } else {
            offlinePkgRadio.check(R.id.radiobutton_debugconfig_offlineenv_disabled);
        }
    }

    /**
     * Returns true only for the back button, after finishing the activity; every other type is
     * left unhandled.
     */
    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        boolean b = false;
        switch (type) {
            case Back:
                b = true;
                finish();
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Updates only the in-memory fields for the group that changed. Unrecognised ids, including
     * the -1 that clearCheck delivers, change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == null) {
            return;
        }
        final int groupId = group.getId();

        if (groupId == R.id.radiogroup_debugconfig_wsfenv) {
            if (checkedId == R.id.radiobutton_debugconfig_wsfenv_online) {
                loginEnv = "online";
                wsfURL = WSFOnlineUrl;
            } else if (checkedId == R.id.radiobutton_debugconfig_wsfenv_yunpre) {
                loginEnv = "preRelease";
                wsfURL = WSFPreUrl;
            } else if (checkedId == R.id.radiobutton_debugconfig_wsfenv_sandbox) {
                loginEnv = "sandbox";
                wsfURL = WSFSandboxUrl;
            } else if (checkedId == R.id.radiobutton_debugconfig_wsfenv_daily) {
                loginEnv = "daily";
                wsfURL = WSFDailyUrl;
            }
        } else if (groupId == R.id.radiogroup_debugconfig_fastenv) {
            // The presets overwrite the five fields but leave the other radio groups as they are,
            // so saving stores the preset values whatever those groups show.
            if (checkedId == R.id.radiobutton_debugconfig_fastenv_dev) {
                customLayout.setVisibility(View.GONE);
                setDevFastEnv();
            } else if (checkedId == R.id.radiobutton_debugconfig_fastenv_test) {
                customLayout.setVisibility(View.GONE);
                setTestFastEnv();
            } else if (checkedId == R.id.radiobutton_debugconfig_fastenv_custome) {
                // Choosing custom throws away unsaved radio choices by reloading the stored values
                // from AConfigure.
                customLayout.setVisibility(View.VISIBLE);
                loadCurCutomeConfig();
            }
        } else if (groupId == R.id.radiogroup_debugconfig_h5env) {
            if (checkedId == R.id.radiobutton_debugconfig_h5env_online) {
                h5Env = "release";
                h5URL = "https://web.homeapp.example/center/index.html";
            } else if (checkedId == R.id.radiobutton_debugconfig_h5env_test) {
                h5Env = "test";
                h5URL = "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=test";
            } else if (checkedId == R.id.radiobutton_debugconfig_h5env_jssdk) {
                h5Env = "jssdk";
                h5URL = "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=jssdk";
            } else if (checkedId == R.id.radiobutton_debugconfig_h5env_alpha) {
                h5Env = "alpha";
                h5URL = "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=alpha";
            }
        } else if (groupId == R.id.radiogroup_debugconfig_webview_env) {
            if (checkedId == R.id.radiobutton_debugconfig_webview_system) {
                webCore = "system";
            } else if (checkedId == R.id.radiobutton_debugconfig_webview_uc) {
                webCore = "uc";
            } else if (checkedId == R.id.radiobutton_debugconfig_webview_uc_debug) {
                webCore = "uc_debug";
            }
        } else if (groupId == R.id.radiogroup_debugconfig_homeenv) {
            if (checkedId == R.id.radiobutton_debugconfig_homeenv_home) {
                homeConfig = "release";
            } else if (checkedId == R.id.radiobutton_debugconfig_homeenv_testhome) {
                homeConfig = "test";
            }
        } else if (groupId == R.id.radiogroup_debugconfig_offlineenv) {
            if (checkedId == R.id.radiobutton_debugconfig_offlineenv_disabled) {
                offlinePackageEnabled = false;
            } else if (checkedId == R.id.radiobutton_debugconfig_offlineenv_enabled) {
                offlinePackageEnabled = true;
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        final int viewId = view.getId();
        if (viewId == R.id.button_debugconfig_scanwb) {
            Intent intent = new Intent();
            intent.putExtra("pluginName", "ArouterPanelPlugin");
            ScanHelper.getInstance().startScan(this, intent);
            return;
        } else if (viewId == R.id.button_debugconfig_ble_test) {
            final String BLEURLStr = "https://static.homeapp.example/bleTool/checkProtocol/app.html";
            ARouter.navigate(this, BLEURLStr);
            return;
        } else if (viewId == R.id.button_debugconfig_save) {
            // loginEnv, h5URL and h5Env are written even when null, the TCP address, web core and
            // home env only when non-empty, and the offline flag always. For example, with an
            // unrecognised stored address and no wsf button chosen, loginEnv is stored as null,
            // while wsfURL still holds the address read at start and is written back unchanged.
            ALog.d(TAG, "save env config: "
                + " loginEnv=" + loginEnv
                + " wsf=" + wsfURL
                + " h5Env=" + h5Env
                + " h5Url=" + h5URL
                + " webCore=" + webCore
                + " homeConfig=" + homeConfig
                + " offlineConfig=" + offlinePackageEnabled);

            StorageManager.instance().setStorage("envSwitchable_loginEnv", loginEnv);
            StorageManager.instance().setStorage("envSwitchable_H5URL", h5URL);
            StorageManager.instance().setStorage("envSwitchable_H5ENV", h5Env);

            if (!TextUtils.isEmpty(wsfURL)) {
                StorageManager.instance().setStorage("envSwitchable_TCPAddr", wsfURL);
            }

            if (!TextUtils.isEmpty(webCore)) {
                StorageManager.instance().setStorage("envSwitchable_webCore", webCore);
            }

            if (!TextUtils.isEmpty(homeConfig)) {
                AConfigure.setHomeJSEvn(homeConfig);
            }

            AConfigure.setOfflinePackageEnable(offlinePackageEnabled);
            // The module version table is destroyed and the user logged out only after every
            // setting has been stored.
            ModuleVersionTable moduleVersionTable = new ModuleVersionTable();
            moduleVersionTable.destroy();

            LoginBusiness.logout();
            ToastHelper3 toastHelper = new ToastHelper3();
            toastHelper.toast(this, getResources().getString(R.string.debugconfig_saved_tip));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case QRSCAN:
                if (resultCode == RESULT_OK) {
                    String scanResult = null;
                    if (data != null) {
                        scanResult = data.getStringExtra("qrcode");
                    }

                    ALog.d(TAG, "scanResult = " + scanResult);
                    String url = null;
                    JSONObject jObject = null;

                    try {
                        if (scanResult != null) {
                            jObject = (JSONObject) JSON.parse(scanResult);
                        }
                        if (jObject != null) {
                            url = jObject.getString("url");
                        }
                        ALog.d(TAG, "QRSCAN.url: " + url);
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.navigate(this, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 快速设置开发环境
     */
    private void setDevFastEnv() {
        // Must stay in step with isDevFastEnv, which tests these same five fields to decide
        // whether the dev preset is active.
        h5Env = "jssdk";
        homeConfig = "test";
        h5URL = "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=jssdk";
        offlinePackageEnabled = false;
        webCore = "system";
    }

    /**
     * 快速设置测试环境
     */
    private void setTestFastEnv() {
        // Must stay in step with isTestFastEnv, which compares these exact five values.
        h5Env = "test";
        homeConfig = "test";
        h5URL = "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=test";
        offlinePackageEnabled = true;
        webCore = "uc";
    }

    /**
     * 是否处于开发环境
     */
    private boolean isDevFastEnv() {
        // All five fields must equal the setDevFastEnv values; changing any one, such as webCore
        // to "uc", makes loadCurConfig leave the fast-env radio on custom.
        return "jssdk".equals(h5Env)
            && "test".equals(homeConfig)
            && "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=jssdk".equals(h5URL)
            && !offlinePackageEnabled
            && "system".equals(webCore);
    }

    /**
     * 是否处于测试环境
     */
    private boolean isTestFastEnv() {
        // Besides h5Env and the URL, the enabled offline flag and the "uc" core are what set this
        // apart from the dev preset.
        return "test".equals(h5Env)
            && "test".equals(homeConfig)
            && "https://portal.homeapp.example/openapi/getLatestH5URL.php?go=test".equals(h5URL)
            && offlinePackageEnabled
            && "uc".equals(webCore);
    }

}
