/*
 * Drives a device settings screen. It wires tap handlers onto the views the activity hands in,
 * fills the Wi-Fi and network-type rows from two network queries, and runs an unbind flow. Network
 * callbacks post numbered messages to a handler on the main looper, and handleMessage applies them
 * to the views, so view updates happen on the UI thread. Unbinding is two chained requests: first
 * a property write on the device, then, only if that succeeds, a scene deletion whose result code
 * decides success. back() reports the outcome to the caller through setResult, and an unbind takes
 * precedence over a rename.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.activity.SecSettingRenameActivity;
import com.aliyun.alink.page.security.view.SettingItem;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

/**
 * Implements the handler callback so that messages 101, 102 and 103, posted from network
 * listeners, are processed here on the main thread.
 */
public class DeviceSettingsPresenter implements CommonHandler.MessageHandler {
    private static final String TAG = "SecSettingMorePresenter";

    private Activity activity;

    /**
     * Created once in the constructor; listeners still null-check it before posting.
     */
    private CommonHandler handler;

    private AppTitleBar titleBar;
    private SettingItem renameItem;
    private SettingItem faqItem;
    private SettingItem wifiItem;
    private SettingItem netTypeItem;
    private TextView unbindView;

    private ButtonDialog unbindDialog;
    /**
     * Null whenever no loading dialog is showing; showLoading sets it and hideLoading clears it.
     */
    private LoadingDialog loadingDialog;

    private ALinkBusiness.IListener wifiListener;

    private String sceneName;
    private String uuid;
    private String sceneId;
    /**
     * Set only after deleteScene sees result code 1000; back() then reports unbind_success.
     */
    private boolean unbound;
    /**
     * Set when the rename screen returns RESULT_OK with data; back() then returns the new
     * sceneName.
     */
    private boolean renamed;

    public DeviceSettingsPresenter() {
        // Uses the main looper so handleMessage runs on the UI thread, whichever thread a listener
        // posts from.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    /**
     * Must be called before anything else. It stores the scene identity and the views, then
     * bindListeners immediately starts the device-status and device-detail requests. Any view
     * argument may be null, in which case its listener or later update is skipped.
     */
    public void setViews(Activity activity, String sceneName, String uuid, String sceneId,
                         AppTitleBar titleBar, SettingItem renameItem, SettingItem faqItem,
                         SettingItem wifiItem, SettingItem netTypeItem, TextView unbindView) {
        this.activity = activity;
        this.sceneName = sceneName;
        this.uuid = uuid;
        this.sceneId = sceneId;

        this.titleBar = titleBar;
        this.renameItem = renameItem;
        this.faqItem = faqItem;
        this.wifiItem = wifiItem;
        this.netTypeItem = netTypeItem;
        this.unbindView = unbindView;

        bindListeners();
    }

    private void bindListeners() {
        if (null != titleBar) {
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    // Runs the same exit path as the system back button, so the result intent is
                    // set either way.
                    back();
                    return false;
                }
            });
        }

        if (null != renameItem) {
            renameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 203 must match the check in onActivityResult, where the new
                    // name is picked up.
                    SecSettingRenameActivity.launch(activity, sceneName, uuid, 203, "from_scene");
                }
            });
        }

        if (null != faqItem) {
            faqItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FAQ页面
                    ARouter.navigate(activity, "http://help.example/securityfaq/app.html");
                }
            });
        }

        if (null != wifiItem) {
            wifiItem.changeRightView();
        }

        if (null != netTypeItem) {
            netTypeItem.changeRightView();
        }

        if (null != unbindView) {
            unbindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ActivityUtils.isFastDoubleClick() reports true, so a
                    // quick repeat tap does not build a second dialog.
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }
                    unbindDialog = new ButtonDialog(activity);
                    unbindDialog.setTitle(activity.getString(R.string.sec_setting_confirm_unbind_title));
                    unbindDialog.setMessage(activity.getString(R.string.sec_setting_confirm_unbind_desc));
                    // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. The
                    // cancel button gets no listener, so choosing it starts no request.
                    unbindDialog.setButton(-2, activity.getString(R.string.sec_setting_unbind_cancel), (DialogInterface.OnClickListener) null);
                    unbindDialog.setButton(-1, activity.getString(R.string.sec_setting_unbind_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 解除绑定
                            showLoading();
                            unbindDevice(uuid);
                        }
                    });
                    unbindDialog.setCanceledOnTouchOutside(true);
                    unbindDialog.show();
                }
            });
        }

        wifiListener = new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                try {
                    // The data is serialised back to a JSON string so it can be parsed twice:
                    // first as a plain map to test for Wifi_Info, then into IPCDeviceStatus. Null
                    // data serialises to the text "null", which is skipped.
                    String result = JSON.toJSONString(response.getResult().data);
                    if (null != result && !result.equals("null")) {
                        Map<String, String> keys = JSON.parseObject(result, HashMap.class);
                        if (keys.get("Wifi_Info") != null) {
                            IPCDeviceStatus status = JSON.parseObject(result, IPCDeviceStatus.class);
                            String wifiName = (String) status.getWifi_Info().getValue().get("wifiName");
                            if (null != handler) {
                                // The Wi-Fi name goes to the main-looper handler as message 103
                                // instead of being set on the view here.
                                Message msg = new Message();
                                msg.what = 103;
                                msg.obj = wifiName;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure is caught here and the Wi-Fi row stays unchanged. For
                    // example, a Wifi_Info with no value map fails at getValue().get.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                // do nothing
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        };
        // Both queries start as soon as the listeners are bound. Neither waits for the other, and
        // their results arrive independently.
        requestDeviceStatus(uuid, wifiListener);

        loadDeviceDetail();
    }

    /**
     * Queries the device detail by uuid and shows its netType in the network row. An absent or
     * empty netType leaves the row as it was.
     */
    private void loadDeviceDetail() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest getdetailRequest = new MtopAlinkAppCoreDeviceGetdetailRequest();
        getdetailRequest.setUuid(uuid);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                JSONObject jsonObject = JSONObject.parseObject(mTopResponse.data.data.toString());
                if (jsonObject.containsKey("netType") && !TextUtils.isEmpty(jsonObject.getString("netType"))) {
                    if (null != netTypeItem) {
                        netTypeItem.setDesc(jsonObject.getString("netType"));
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                // A failed detail query only leaves the network type blank.
                ALog.d(TAG, "getdetail fail");
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(getdetailRequest, null);
    }

    /**
     * Sends a getDeviceStatus call whose only parameter is the uuid. The listener passed in
     * receives the outcome; in this class that is always wifiListener.
     */
    private void requestDeviceStatus(String deviceUuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("uuid", deviceUuid);
        request.setParams(paramMap);
        business.request(request);
    }

    private void showLoading() {
        // Skipped when the activity is already finishing, so no dialog is shown for it; a later
        // hideLoading then finds null and does nothing.
        if (!ActivityUtils.isActivityFinished(activity)) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // showLoading start fresh.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void back() {
        wifiListener = null;
        if (!ActivityUtils.isActivityFinished(activity)) {
            // Only one result is sent, and an unbind wins over a rename. With neither flag set no
            // result is set at all, so the caller gets the default RESULT_CANCELED.
            if (unbound) {
                Intent result = new Intent();
                result.putExtra("unbind_success", unbound);
                activity.setResult(Activity.RESULT_OK, result);
            } else if (renamed) {
                Intent result = new Intent();
                result.putExtra("rename_name", sceneName);
                activity.setResult(Activity.RESULT_OK, result);
            }
            activity.finish();
        }
    }

    public void onBackPress() {
        back();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 203 is the rename row's request code and -1 is Activity.RESULT_OK. When data is present
        // the name is taken even if the extra is missing, and sceneName then becomes null.
        if (203 == requestCode && -1 == resultCode) {
            if (null != data) {
                renamed = true;
                sceneName = data.getStringExtra("rename_name");
            }
        }
    }

    /**
     * First step of unbinding. It writes the device's associatedCameras property as a one-element
     * array holding an empty string, with force set on the request. Success moves on to
     * deleteScene; failure posts 102 at once.
     */
    private void unbindDevice(String uuid) {
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject payload = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject itemObject = new JSONObject();
        try {
            JSONObject properties = new JSONObject();

            JSONObject linkCamera = new JSONObject();
            JSONArray cameraUuidObject = new JSONArray();
            cameraUuidObject.add("");
            linkCamera.put("value", cameraUuidObject);
            properties.put("associatedCameras", linkCamera);
            itemObject.put("uuid", uuid);
            itemObject.put("properties", properties);

            items.add(itemObject);
            payload.put("items", items);

            request.setParams(payload);
            request.force = true;

        } catch (Exception e) {
        }

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {

            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                deleteScene();
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                notifyUnbindFailed();
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request);
    }

    /**
     * Second step of unbinding, which deletes the scene by sceneId. Only a response whose
     * result.code is 1000 counts as success.
     */
    private void deleteScene() {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.deleteScene");
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sceneId", sceneId);
        request.setParams(paramMap);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {

            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                ALog.d(TAG, "case.local.deleteScene success");
                ALog.d(TAG, "request:" + JSON.toJSONString(request));
                ALog.d(TAG, "request:" + JSON.toJSONString(response.getResult()));
                JSONObject jsonResponse = ALinkResponse.getJSONObject(response);
                if (null != jsonResponse) {
                    try {
                        JSONObject result = jsonResponse.getJSONObject("result");
                        // A missing result object or missing code throws here, whether from
                        // getInteger on a null object or from unboxing a null Integer. The catch
                        // below swallows it, so control reaches notifyUnbindFailed just as it does
                        // for any code other than 1000.
                        int code = result.getInteger("code");
                        if (1000 == code) {
                            // Set before posting 101, so that back(), called from the handler,
                            // already reports unbind_success.
                            unbound = true;
                            // 解绑成功
                            if (null != handler) {
                                handler.sendEmptyMessage(101);
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                }
                notifyUnbindFailed();
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d(TAG, "case.local.deleteScene fail");
                ALog.d(TAG, "request:" + JSON.toJSONString(request));
                ALog.d(TAG, "request:" + JSON.toJSONString(response.getResult()));
                notifyUnbindFailed();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * Posts 102, which hides the loading dialog and shows the failure toast. The screen stays
     * open.
     */
    private void notifyUnbindFailed() {
        if (null != handler) {
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * 101 hides the loading dialog, shows the success toast and leaves through back(). 102 hides
     * the dialog and shows the failure toast. 103 puts the Wi-Fi name from msg.obj into the Wi-Fi
     * row. Any other code is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                hideLoading();
                Toast.makeText(activity, R.string.sec_setting_unbind_success, Toast.LENGTH_SHORT).show();
                back();
                break;
            case 102:
                hideLoading();
                Toast.makeText(activity, R.string.sec_setting_unbind_fail, Toast.LENGTH_SHORT).show();
                break;
            case 103:
                if (null != wifiItem) {
                    wifiItem.setDesc((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }

}
