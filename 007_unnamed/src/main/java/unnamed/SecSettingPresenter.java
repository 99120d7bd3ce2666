/*
 * Presenter for a device settings page. setViews stores the activity, the device name, uuid and
 * scene id, and the views; it then wires the click handlers and requests the device status (for
 * the Wi-Fi name) and the device detail (for the network type). Deletion runs as a chain:
 * confirmation, then setDeviceProperty to clear associated cameras, then case.local.deleteScene.
 * Listeners report back by posting codes 101, 102 and 103 to handler, which handleMessage turns
 * into toasts, row text and page exit. exitPage returns the unbind or rename outcome to the caller
 * before finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.view.SettingItem;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

public class SecSettingPresenter implements CommonHandler.MessageHandler {

    Activity activity;
    private AppTitleBar titleBar;
    private SettingItem renameItem;
    private SettingItem faqItem;
    private SettingItem wifiItem;
    private TextView deleteView;
    String deviceName;
    String deviceUuid;
    private LoadingDialog loadingDialog;
    /**
     * Set by DeleteSceneResultListener on code 1000, so that exitPage returns unbind_success.
     */
    boolean unbound;
    /**
     * True after the rename screen returns RESULT_OK with data; it makes exitPage return the new
     * name.
     */
    private boolean nameChanged;
    private ALinkBusiness.IListener deviceStatusListener;
    private String sceneId;

    CommonHandler handler;
    {
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }
    ConfirmDialog confirmDialog;
    /**
     * Package-private so DeviceDetailListener can write the network type into it.
     */
    SettingItem netTypeItem;

    public void setViews(Activity activity, String deviceName, String deviceUuid, String sceneId, AppTitleBar titleBar, SettingItem renameItem, SettingItem faqItem,
                         SettingItem wifiItem,SettingItem netTypeItem, TextView deleteView) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.deviceUuid = deviceUuid;
        this.sceneId = sceneId;
        this.titleBar = titleBar;
        this.renameItem = renameItem;
        this.faqItem = faqItem;
        this.wifiItem = wifiItem;
        this.netTypeItem = netTypeItem;
        this.deleteView = deleteView;

        bindListeners();
    }

    /**
     * Every view is optional and skipped when null, but both device queries always run, since they
     * depend only on deviceUuid.
     */
    private void bindListeners() {
        if (titleBar != null) {
            titleBar.setBackListener(new TitleBarBackListener3(this));
        }
        if (renameItem != null) {
            renameItem.setOnClickListener(new RenameClickListener(this));
        }
        if (faqItem != null) {
            faqItem.setOnClickListener(new FaqClickListener(this));
        }
        if (wifiItem != null) {
            // The Wi-Fi and net-type rows only get changeRightView. They have no click handler and
            // are filled in later by the status and detail replies.
            wifiItem.changeRightView();
        }
        if (netTypeItem != null) {
            netTypeItem.changeRightView();
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(new DeleteClickListener(this));
        }
        //拿到wifi信息
        deviceStatusListener = new DeviceStatusListener4(this);
        requestDeviceStatus(deviceUuid, deviceStatusListener);
        loadDeviceDetail();
    }


    private void loadDeviceDetail() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(deviceUuid);
        mTopBusiness.setListener(new DeviceDetailListener(this));
        mTopBusiness.request(request, null);
    }
    /**
     * 获取设备状态
     */
    private void requestDeviceStatus(String uuid, ALinkBusiness.IListener listener) {
        ALinkBusiness business = new ALinkBusiness(listener);
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uuid", uuid);
        request.setParams(map);
        business.request(request);
    }

    /**
     * Skipped once the activity is finished; hideLoadingDialog handles that case through its null
     * check.
     */
    final void showLoadingDialog() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Called from back press, from the title bar back button and after a successful delete.
     * unbound takes priority over nameChanged, so a rename made before an unbind is not reported.
     * With neither flag set, the activity finishes without setting a result.
     */
    final void exitPage() {
        deviceStatusListener = null;
        if (!ActivityUtils.isActivityFinished(activity)) {
            if (unbound) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("unbind_success", unbound);
                activity.setResult(Activity.RESULT_OK, resultIntent);
            } else if (nameChanged) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("rename_name", deviceName);
                activity.setResult(Activity.RESULT_OK, resultIntent);
            }
            activity.finish();
        }
    }

    public void onBackPress() {
        exitPage();
    }

    /**
     * Only request code 203, used by RenameClickListener, is handled. A cancelled rename or
     * missing data leaves nameChanged false and deviceName unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 203:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    nameChanged = true;
                    deviceName = data.getStringExtra("rename_name");
                }
                break;
            default:
                break;
        }

    }

    /**
     * First step of deletion: a forced setDeviceProperty request whose items array holds one entry
     * for deviceId, with properties.associatedCameras.value set to a one-element array.
     * DeleteSceneRequestListener receives the reply and calls deleteScene on success.
     */
    final void clearAssociatedCameras(String deviceId) {
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject paramsObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject properties = new JSONObject();
            JSONObject cameraIds = new JSONObject();
            JSONArray IdArray = new JSONArray();
            IdArray.add("");
            cameraIds.put("value", IdArray);
            properties.put("associatedCameras", cameraIds);
            jsonObject.put("uuid", deviceId);
            jsonObject.put("properties", properties);
            jsonArray.add(jsonObject);
            paramsObj.put("items", jsonArray);
            request.setParams(paramsObj);
            request.force = true;
        } catch (Exception e) {

        }
        ALinkBusiness business = new ALinkBusiness(new DeleteSceneRequestListener(this));
        business.request(request);

    }

    //删除场景
    final void deleteScene() {
        // Second step: case.local.deleteScene with the sceneId passed to setViews.
        // DeleteSceneResultListener checks the result code.
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.deleteScene");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", sceneId);
        request.setParams(params);

        ALinkBusiness deleteSceneBusiness = new ALinkBusiness(new DeleteSceneResultListener(this));
        deleteSceneBusiness.request(request);
    }

    /**
     * Posts 102 instead of touching views directly, so the dialog and toast are handled in
     * handleMessage.
     */
    final void notifyFailure() {
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 101 means the delete succeeded. unbound is already true at this point, so exitPage
            // returns unbind_success.
            case 101:
                hideLoadingDialog();
                Toast.makeText(activity, R.string.deleteSuccess, Toast.LENGTH_SHORT).show();
                exitPage();
                break;
            case 102:
                hideLoadingDialog();
                Toast.makeText(activity, R.string.deleteFailed, Toast.LENGTH_SHORT).show();
                break;

            // 103 carries the Wi-Fi name in msg.obj, posted by DeviceStatusListener4.
            case 103:
                if (wifiItem != null) {
                    wifiItem.setDesc((String) msg.obj);
                }
                break;
            default:
                break;

        }
    }
}
