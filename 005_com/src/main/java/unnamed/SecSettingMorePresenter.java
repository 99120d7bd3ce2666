/*
 * Backs a settings screen for one device and its scene. It fills in the Wi-Fi name and network
 * type, opens the rename screen and a help page, and unbinds the device. setViews must run first:
 * it stores the views and ids, attaches listeners and starts the status and detail requests.
 * Unbinding runs as a chain. The user confirms, a loading dialog appears, the device's
 * associatedCameras property is cleared, and then the scene is deleted. Status and unbind
 * callbacks post messages to a handler on the main looper, and handleMessage updates the views and
 * may finish the activity through back().
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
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

public class SecSettingMorePresenter implements CommonHandler.MessageHandler {
    /**
     * Message codes handled by handleMessage; they only need to differ from each other within this
     * class.
     */
    private static final int MSG_NOTIFY_UNBIND_SUCCESS = 101;
    private static final int MSG_NOTIFY_UNBIND_FAIL = 102;
    private static final int MSG_NOTIFY_WIFI_INFO = 103;

    private Activity activity;
    /**
     * Created at field initialisation so callbacks fired before or after setViews can still post
     * to it; messages are delivered to handleMessage on the main thread.
     */
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * 修改后名字
     */
    private String newName;

    /**
     * 修改过名字
     */
    private boolean renamed;

    /**
     * 解绑了
     */
    private boolean unbound;

    /**
     * Any of these views may be null; bindListeners skips each missing view instead of failing.
     */
    private AppTitleBar titleBar;

    private SettingItem renameItem;
    private SettingItem faqItem;

    private SettingItem wifiItem;
    private SettingItem netTypeItem;
    private TextView unbindView;

    private CustomDialog confirmDialog;
    private LoadingDialog loadingDialog;

    /**
     * Used for the status query, the detail lookup, the rename launch and the unbind request.
     */
    private String uuid; // 网关或设备 id

    /**
     * Only read by deleteScene, the second step of the unbind chain.
     */
    private String sceneId;

    /**
     * Call once per screen. Every call attaches listeners again and sends the status and detail
     * requests again.
     */
    public void setViews(Activity activity,
                         String newName,
                         String uuid,
                         String scene_id,
                         AppTitleBar titleBar,
                         SettingItem renameItem,
                         SettingItem faqItem,
                         SettingItem wifiItem,
                         SettingItem netTypeItem,
                         TextView unbindView) {
        this.activity = activity;
        this.newName = newName;
        this.uuid = uuid;
        this.sceneId = scene_id;

        this.titleBar = titleBar;
        this.renameItem = renameItem;
        this.faqItem = faqItem;
        this.wifiItem = wifiItem;
        this.netTypeItem = netTypeItem;
        this.unbindView = unbindView;

        bindListeners();
    }

    private void bindListeners() {
        // title
        if (null != titleBar) {
            // back() already finishes the activity, so the listener returns false after calling
            // it.
            titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    return false;
                }
            });
        }

        // click
        if (null != renameItem) {
            renameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 203 is the request code that onActivityResult checks for to pick up the new
                    // name.
                    SecSettingRenameActivity.launch(activity, newName, uuid, 203, "from_scene");
                }
            });
        }

        if (null != faqItem) {
            faqItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.navigate(activity, "http://faq.example/ztms/securityfaq/app.html");
                }
            });
        }

        if (null != wifiItem) {
            // These two items only show values and get no click listener; their descriptions are
            // filled in later by the handler and by loadNetType.
            wifiItem.changeRightView();
        }

        if (null != netTypeItem) {
            netTypeItem.changeRightView();
        }

        if (null != unbindView) {
            unbindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so two confirm dialogs are not stacked.
                    if (ActivityUtils.isFastDoubleClick()) {
                        return;
                    }

                    // A new dialog is built on every tap, and the field keeps only the latest one.
                    confirmDialog = new CustomDialog(activity);
                    confirmDialog.setTitle(activity.getString(AppResources.StringRes.sec_setting_confirm_unbind_title));
                    confirmDialog.setMessage(activity.getString(AppResources.StringRes.sec_setting_confirm_unbind_desc));
                    confirmDialog.setButton(Dialog.BUTTON_NEGATIVE, activity.getString(AppResources.StringRes.sec_setting_unbind_cancel), (DialogInterface.OnClickListener) null);
                    // Only the positive button starts the unbind chain. The negative button has no
                    // listener attached.
                    confirmDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(AppResources.StringRes.sec_setting_unbind_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            unbindDevice(uuid);
                        }
                    });
                    confirmDialog.setCanceledOnTouchOutside(true);
                    confirmDialog.show();
                }
            });
        }

        // Kept in a field so that back() can drop the reference.
        statusListener = new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                try {
                    String json = JSON.toJSONString(aLinkResponse.getResult().data);
                    // Returns early when the data serialises to null or to the text "null", or has
                    // no Wi-Fi_Info key. In that case the Wi-Fi item keeps its current text.
                    if ((null == json) || (TextUtils.equals("null", json)) || (null == JSON.parseObject(json, HashMap.class).get("Wifi_Info"))) {
                        return;
                    }

                    IPCDeviceStatus statusInfo = JSON.parseObject(json, IPCDeviceStatus.class);
                    // A missing wifiName gives null here, and the handler then sets a null
                    // description.
                    String wifiName = (String) statusInfo.getWifi_Info().getValue().get("wifiName");
                    if (null != handler) {
                        Message msg = new Message();
                        msg.what = MSG_NOTIFY_WIFI_INFO;
                        msg.obj = wifiName;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        };

        queryDeviceStatus(uuid, statusListener);

        // 设备在线情况
        loadNetType();
    }

    private ALinkBusiness.IListener statusListener;

    /**
     * Looks up the device detail by uuid. Unlike the Wi-Fi path, it writes the network type
     * straight into the view from the callback.
     */
    private void loadNetType() {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                JSONObject data = JSONObject.parseObject(mTopResponse.data.data.toString());
                // Only a present and non-empty netType replaces the description. For example,
                // {"netType":""} leaves it unchanged.
                if (data.containsKey("netType") && !TextUtils.isEmpty(data.getString("netType"))) {
                    if (null != netTypeItem) {
                        netTypeItem.setDesc(data.getString("netType"));
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                // A failed detail lookup only leaves the network type blank.
                ALog.d("SecSettingMorePresenter", "getdetail fail");
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);
    }

    /**
     * The productKey parameter receives the device uuid here. The request carries that one value
     * under the "uuid" key.
     */
    private void queryDeviceStatus(String productKey, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", productKey);
        request.setParams(params);
        business.request(request);
    }

    private void showLoading() {
        // Skips the dialog when the activity is already finished.
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }

        // Replaces any earlier dialog reference, so only the latest dialog can be dismissed
        // through the field.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            // Nulling the field turns repeat calls into no-ops.
            loadingDialog = null;
        }
    }

    /**
     * Clears the status listener, then sets a result only if something changed, and finishes. An
     * unbind wins over a rename: when both happened, only unbind_success is returned. When neither
     * happened, no result is set.
     */
    private void back() {
        statusListener = null;
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }

        if (this.unbound) {
            Intent data = new Intent();
            data.putExtra("unbind_success", this.unbound);
            activity.setResult(Activity.RESULT_OK, data);
        } else if (this.renamed) {
            Intent data = new Intent();
            data.putExtra("rename_name", this.newName);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    public void onBackPress() {
        back();
    }

    /**
     * Records a rename only for request code 203 with RESULT_OK and non-null data. If the extra is
     * absent, newName becomes null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (203 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    this.renamed = true;
                    this.newName = data.getStringExtra("rename_name");
                }
            }
        }
    }

    /**
     * Sends setDeviceProperty with params
     * {"items":[{"uuid":productKey,"properties":{"associatedCameras":{"value":[""]}}}]} and force
     * set. Only on success does it go on to deleteScene; any failure posts the unbind-failed
     * message.
     */
    private void unbindDevice(String productKey) {
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject subObject = new JSONObject();
        try {
            //params -> value
            JSONObject value = new JSONObject();
            JSONArray valueArray = new JSONArray();
            // The array holds one empty string; it is not left empty.
            valueArray.add("");
            value.put("value", valueArray);

            //params
            JSONObject params = new JSONObject();
            params.put("associatedCameras", value);

            //items ->properties
            subObject.put("uuid", productKey);
            subObject.put("properties", params);
            array.add(subObject);
            object.put("items", array);
            request.setParams(object);
            request.force = true;
        } catch (Exception e) {
        }

        ALinkBusiness business2 = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                deleteScene();
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                notifyUnbindFailed();
            }

            @Override
            public boolean needUISafety() {
                // This listener returns false, while the other listeners in this class return
                // true.
                return false;
            }
        });
        business2.request(request);
    }

    /**
     * Deletes the scene by sceneId. The unbind counts as done only when the response's result.code
     * equals 1000. Any other code, a missing result or a missing code falls through to the failure
     * message.
     */
    private void deleteScene() {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.deleteScene");
        Map<String, String> params = new HashMap<>();
        params.put("sceneId", sceneId);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                ALog.d("SecSettingMorePresenter", "case.local.deleteScene success");
                ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));

                // Example: {"result":{"code":1000}} sets unbound and posts success.
                // {"result":{"code":2000}} or {"result":{}} posts failure. With no code,
                // getInteger yields null, unboxing throws, and the exception is caught.
                JSONObject result = ALinkResponse.getJSONObject(aLinkResponse);
                if (result != null) {
                    try {
                        JSONObject jsonResult = result.getJSONObject("result");
                        if (1000 == jsonResult.getInteger("code")) {
                            // Set before the message is posted, so back() run from the handler
                            // returns unbind_success.
                            unbound = true;
                            if (null != handler) {
                                handler.sendEmptyMessage(MSG_NOTIFY_UNBIND_SUCCESS);
                            }
                            return;
                        }
                    } catch (Exception e) {
                    }

                }
                // Reached for a null parsed response, a non-1000 code or a caught exception.
                notifyUnbindFailed();
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                ALog.d("SecSettingMorePresenter", "case.local.deleteScene fail");
                ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkRequest));
                ALog.d("SecSettingMorePresenter", "request:" + JSON.toJSONString(aLinkResponse.getResult()));
                notifyUnbindFailed();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    private void notifyUnbindFailed() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_NOTIFY_UNBIND_FAIL);
        }
    }

    /**
     * Runs on the main looper. Success dismisses the loading dialog, shows a toast and leaves the
     * screen with the unbind result. Failure dismisses the dialog and stays, so the user can
     * retry. The Wi-Fi message writes the posted name into the Wi-Fi item.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_UNBIND_SUCCESS: {
                dismissLoading();

                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_unbind_success, Toast.LENGTH_SHORT).show();

                // 返回上级页面
                back();
                break;
            }

            case MSG_NOTIFY_UNBIND_FAIL: {
                dismissLoading();
                Toast.makeText(this.activity, AppResources.StringRes.sec_setting_unbind_fail, Toast.LENGTH_SHORT).show();
                break;
            }
            case MSG_NOTIFY_WIFI_INFO: {
                if (null != wifiItem) {
                    wifiItem.setDesc((String) msg.obj);
                }
                break;
            }
        }
    }
}
