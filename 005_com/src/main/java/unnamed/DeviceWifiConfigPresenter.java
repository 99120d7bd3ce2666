/*
 * Supports Wi-Fi provisioning for a device. It checks a remote config for whether the selected
 * model may use an Ali router, starts and stops a one-time Alibaba broadcast provisioning
 * preparation, and binds a router by fetching its uuid and then binding it to the user. The
 * prepared flag pairs prepareProvisionForAlibaba with stopPrepareForAlibaba so each takes effect
 * once per cycle. requestRouterUUID leads to bindDevice, which on success backs up the router
 * password and sends the view to the remark page.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.AlinkDeviceConfigBiz;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.RouterBizLogic;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceWifiConfigFragment;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

public class DeviceWifiConfigPresenter {
    private final String tag = "DeviceWifiConfigPresenter";
    private IDeviceWifiConfigFragment view;
    /**
     * True between a prepare and its matching stop; repeated prepares are ignored until stop
     * clears the flag.
     */
    private boolean prepared = false;
    private ArrayList<DeviceModel> deviceList = new ArrayList<>();

    public DeviceWifiConfigPresenter(IDeviceWifiConfigFragment view) {
        this.view = view;
    }

    /**
     * 检查所选型号是否在不支持阿里路由器的列表中
     */
    public void loadConfig(Context context, final String selectedDeviceModel) {
        AddDeviceCommonRequest.loadConfig(context, new AddDeviceCommonRequest.ILoadConfig() {
            @Override
            public void onSuccess(String configInfo) {
                try {
                    JSONArray unsupportedList = JSON.parseObject(configInfo).getJSONArray("AddDevice_unSupportAliRouter");
                    // Only an explicit listing reports false. A config failure, bad network,
                    // missing key or parse error all report true, so setup goes ahead.
                    if (unsupportedList != null && unsupportedList.contains(selectedDeviceModel)) {
                        view.configResult(false);
                        return;
                    }
                } catch (Exception e) {
                    ALog.d(tag, "loadConfig, get unsupport alirouter model list error");
                }
                view.configResult(true);
            }

            @Override
            public void onFailed() {
                view.configResult(true);
            }

            @Override
            public void onBadNetwork() {
                view.configResult(true);
            }
        });
    }

    /***
     * 准备绑定设备
     * @param addType 绑定设备类型
     * @param routerSsid 路由ssid
     */
    public void prepareProvisionForAlibaba(String addType, String routerSsid) {
        if (!prepared) {
            prepared = true;
            PrepareParams params = new PrepareParams();
            params.type = DCType.Alibaba;
            params.mode = DCAliMode.Broadcast;
            params.ssid = routerSsid;
            // Two addType values select version 2, so "alibaba_smartconfig_v2_softap" gives 2 and
            // any other value gives 1. addType must not be null, since equals is called on it.
            if (addType.equals("alibaba_smartconfig_v2") || addType.equals("alibaba_smartconfig_v2_softap")) {
                params.version = 2;
            } else {
                params.version = 1;
            }
            // Uses the application context and passes null as the third argument.
            DeviceCenterBiz.getInstance().prepareDeviceConfig(AlinkApplication.getInstance().getApplicationContext(), params, null);
        }
    }

    public void stopPrepareForAlibaba() {
        if (prepared) {
            prepared = false;
            try {
                // Exceptions from stopping are logged and swallowed; prepared is already false, so
                // a later prepare can run again.
                AlinkDeviceConfigBiz.getInstance().stopConfig();
            } catch (Exception e) {
                ALog.d(tag, "stopPrepareForAlibaba(),error");
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取校验路由器的uuid
     */
    public void requestRouterUUID(final String password) {
        RouterBizLogic.getInstance().requestRouterUUID(new RouterBizLogic.RouterBizCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = JSON.parseObject(data);
                    JSONObject payload = object.getJSONObject("data");
                    // Expects a JSON object with data.uuid. A missing data object throws and ends
                    // in requestRouterUUIDResult, just as an empty uuid does.
                    final String uuid = payload.getString("uuid");
                    if (TextUtils.isEmpty(uuid)) {
                        view.requestRouterUUIDResult();
                        return;
                    }
                    //绑定设备
                    bindDevice(password, uuid);
                } catch (Exception e) {
                    ALog.d(tag, "requestRouterUUID(),error");
                    e.printStackTrace();
                    view.requestRouterUUIDResult();
                }
            }

            @Override
            public void error(String errorInfo) {
                view.requestRouterUUIDResult();
            }
        }, password);
    }

    private void bindDevice(final String password, final String uuid) {
        AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
            @Override
            public void onSuccess() {
                // The router password is backed up under "routerPassword" only after binding
                // succeeds, and before the view moves on.
                AddDeviceCommonRequest.mtopBackupDevicePrivateData(uuid, "routerPassword", password);
                view.toRemarkPage(uuid);
            }

            @Override
            public void onDevExistMgr(String managerId, String managerName) {
                // The device already has a manager, so the view asks that manager for
                // authorization instead of finishing the bind.
                view.deviceManagerAuth(managerId, managerName);
            }

            @Override
            public void onFail(String code, String msg) {
                // The failure code is appended to the localized error prefix.
                view.showResult(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_error) + code);
            }
        });
    }
}
