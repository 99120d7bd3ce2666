/*
 * Supports the screen shown when device setup fails. loadConfig starts two independent requests:
 * one picks troubleshooting tips from a shared JSON config, and one asks the server whether a
 * remote assistance id exists for the model. Tips are chosen by setup type, connection mode and
 * the two V3 flags. They are delivered as two string arrays, or as nulls when nothing applies or
 * parsing fails, and a failure loading the config goes to badNetWork. v3EnrolleeDelete separately
 * removes an enrollee record and reports success, or the server's code and message, to the view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceConfigFailedFragment;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppSupportRemoteassistancecloudidGetRequest;
import com.aliyun.alink.utils.ALog;

public class DeviceConfigFailedPresenter {
    private IDeviceConfigFailedFragment view;
    private final String logTag = "DeviceConfigFailedPresenter";

    public DeviceConfigFailedPresenter(IDeviceConfigFailedFragment view) {
        this.view = view;
    }

    /**
     * Both loads start here and report through separate view methods; nothing orders their
     * results.
     */
    public void loadConfig(Context context, String model, final String connectMode, final String configType, boolean isV3Add, boolean isV3Active) {
        loadFailTips(context, configType, connectMode, isV3Add, isV3Active);
        loadRemoteHelperEntry(model);
    }

    /**
     * 删除设备
     */
    public void v3EnrolleeDelete(String model, String mac, String sn) {
        // Needs a model and at least one of mac or sn; for example, a model with an empty mac and
        // a present sn passes. Empty input returns without any view callback.
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d(logTag, "v3EnrolleeDelete(),empty input");
            return;
        }

        DeviceEnrolleeManager.getInstance().reqEnrolleeDelete(model, mac, sn, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                view.reqEnrolleeDeleteSucc();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                view.reqEnrolleeDeleteFail(response.data.code, response.data.msg);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    /**
     * 配网失败文案加载
     */
    private void loadFailTips(final Context context, final String configType, final String connectMode, final boolean isV3Add, final boolean isV3Active) {
        AddDeviceCommonRequest.loadConfig(context, new AddDeviceCommonRequest.ILoadConfig() {
            @Override
            public void onSuccess(String filterString) {
                try {
                    JSONArray normal = null;
                    JSONArray more = null;

                    // 是否显示FeedBack
                    boolean showFeedBack = JSON.parseObject(filterString).getJSONObject("AddDevice_FeedBack").getBoolean("isShow");
                    String feedBackString = JSON.parseObject(filterString).getJSONObject("AddDevice_FeedBack").getString("url");
                    JSONObject failTipsObject = JSON.parseObject(filterString).getJSONObject("AddDevice_FailTips");
                    // Only these six setup types get tips; any other type, or an empty one, gets
                    // refreshTips(null, null).
                    if (!TextUtils.isEmpty(configType) &&
                            (configType.equals("alibaba") || configType.equals("alibaba_smartconfig") || configType.equals("alibaba_smartconfig_v2") ||
                                    configType.equals("alibaba_softap") || configType.equals("alibaba_smartconfig_v2_softap") || configType.equals("alibaba_smartconfig_v3"))) {
                        // Branch order decides precedence: connectMode Broadcast or Router wins
                        // over the setup type. For example, alibaba_smartconfig_v3 with Broadcast
                        // shows the SmartConfig tips, not the V3 ones.
                        if (!TextUtils.isEmpty(connectMode) && connectMode.equals("Broadcast")) {
                            normal = failTipsObject.getJSONObject("SmartConfig").getJSONArray("normal");
                            more = failTipsObject.getJSONObject("SmartConfig").getJSONArray("more");
                        } else if (!TextUtils.isEmpty(connectMode) && connectMode.equals("Router")) {
                            normal = failTipsObject.getJSONObject("AliRouter").getJSONArray("normal");
                            more = failTipsObject.getJSONObject("AliRouter").getJSONArray("more");
                        } else if (configType.equals("alibaba_softap") || (!TextUtils.isEmpty(connectMode) && connectMode.equals("SoftAP"))) {
                            normal = failTipsObject.getJSONObject("SoftAP").getJSONArray("normal");
                            more = failTipsObject.getJSONObject("SoftAP").getJSONArray("more");
                        } else if (configType.equals("alibaba_smartconfig_v3") && isV3Add) {
                            normal = failTipsObject.getJSONObject("SmartConfigV3").getJSONObject("Add").getJSONArray("normal");
                            more = failTipsObject.getJSONObject("SmartConfigV3").getJSONObject("Add").getJSONArray("more");
                        } else if (configType.equals("alibaba_smartconfig_v3") && isV3Active) {
                            normal = failTipsObject.getJSONObject("SmartConfigV3").getJSONObject("Active").getJSONArray("normal");
                            more = failTipsObject.getJSONObject("SmartConfigV3").getJSONObject("Active").getJSONArray("more");
                        }

                        // If no branch matched, for example alibaba with no connectMode, both
                        // arrays stay null and the view gets two nulls.
                        String[] normalTips = null;
                        String[] moreTips = null;
                        if (normal != null) {
                            // A tip entry that is not a String makes toArray throw
                            // ArrayStoreException, which the catch turns into null tips.
                            normalTips = normal.toArray(new String[normal.size()]);
                        }
                        if (more != null) {
                            moreTips = more.toArray(new String[more.size()]);
                        }
                        view.refreshTips(normalTips, moreTips);
                    } else {
                        view.refreshTips(null, null);
                    }
                } catch (Exception e) {
                    ALog.d(logTag, "parse remarks error");
                    view.refreshTips(null, null);
                }
            }

            @Override
            public void onFailed() {
                // The failed outcome and the bad-network outcome both lead to the same view state.
                view.badNetWork();
            }

            @Override
            public void onBadNetwork() {
                view.badNetWork();
            }
        });
    }

    /**
     * 查询云端远程协助项是否开启
     */
    private void loadRemoteHelperEntry(String model) {
        // With no model the view is never told, so the entry keeps whatever visibility it already
        // had.
        if (TextUtils.isEmpty(model)) {
            ALog.d(logTag, "loadCCHelperEntry, model empty");
            return;
        }

        ALog.d(logTag, "loadCCHelperEntry(),model=" + model);

        MtopAlinkAppSupportRemoteassistancecloudidGetRequest request = new MtopAlinkAppSupportRemoteassistancecloudidGetRequest();
        request.setModel(model);
        new MTopBusiness(
                new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        ALog.d(logTag, "loadCCHelperEntry(), onSuccess: rsp=" + response.data.toString());
                        // Starts empty so that a parse failure or a missing field hides the entry.
                        String id = "";
                        try {
                            JSONObject obj = (JSONObject) response.data.data;
                            id = obj.getString("remoteAssistanceCloudId");
                            ALog.d(logTag, "loadCCHelperEntry(), onSuccess: id=" + id);
                        } catch (Exception e) {
                            ALog.d(logTag, "loadCCHelperEntry(),get id error");
                        }

                        // Any non-empty cloud id shows the entry; an empty or null id hides it.
                        if (!TextUtils.isEmpty(id)) {
                            view.showRemoteHelperEntry(true);
                        } else {
                            view.showRemoteHelperEntry(false);
                        }
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {
                        ALog.d(logTag, "loadCCHelperEntry(), onFailed: rsp=" + response.data.toString());

                        view.showRemoteHelperEntry(false);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                }).request(request, null);
    }
}
