/*
 * Backs the failure page of device setup. loadConfig picks troubleshooting tips from the shared
 * add-device config by channel, mode and stage, and asks the server whether the model has a
 * remote-assistance id that enables a helper entry. v3EnrolleeDelete removes the enrollee record.
 * The tips load and the helper load are issued one after the other, and neither depends on the
 * other. Every result reaches the screen only through the IDeviceConfigFailedFragment view.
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

public class DeviceFailedPresenter {

    private final String tag = "DeviceConfigFailedPresenter";
    private IDeviceConfigFailedFragment view;

    public DeviceFailedPresenter(IDeviceConfigFailedFragment view) {
        this.view = view;
    }

    /**
     * Tips and the helper entry are loaded separately; an empty model skips the helper request and
     * leaves the entry as the view has it.
     */
    public void loadConfig(Context context, String model, final String mode, final String channel,
                           final boolean isAddStage, final boolean isActiveStage) {
        //1: load tips
        loadFailTips(context, channel, mode, isAddStage, isActiveStage);

        //2: load Remote helper
        loadRemoteHelperEntry(model);
    }

    /**
     * 清除设备
     */
    public void v3EnrolleeDelete(String productKey, String deviceName, String deviceId) {
        // Requires productKey and at least one of deviceName or deviceId; otherwise it returns
        // without calling the view, so the page gets neither the success nor the failure callback.
        if (TextUtils.isEmpty(productKey)
                || (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(deviceId))) {
            ALog.d(tag, "v3EnrolleeDelete(),empty input");
            return;
        }

        DeviceEnrolleeManager.getInstance().reqEnrolleeDelete(productKey, deviceName,
                deviceId,
                new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        view.reqEnrolleeDeleteSucc();
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {
                        // The server's error code and message are passed through unchanged.
                        view.reqEnrolleeDeleteFail(response.data.code, response.data.msg);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });
    }

    //////////////////////////////////Tips///////////////////////////////
    private void loadFailTips(Context context, final String channel, final String mode,
                              final boolean isAddStage, final boolean isActiveStage) {
        AddDeviceCommonRequest.loadConfig(context, new AddDeviceCommonRequest.ILoadConfig() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A config without an AddDevice_FeedBack object throws here, and the catch
                    // below clears the tips.
                    boolean isShow = JSON.parseObject(data)
                                    .getJSONObject("AddDevice_FeedBack")
                                    .getBoolean("isShow");
                    String badNetWorkUrl = JSON.parseObject(data)
                            .getJSONObject("AddDevice_FeedBack")
                            .getString("url");
                    JSONObject failTips = JSON.parseObject(data).getJSONObject("AddDevice_FailTips");
                    String[] normalTips = null;
                    String[] moreTips = null;
                    // Only these six channels get tips; any other or empty channel reaches
                    // refreshTips with both arrays still null.
                    if (!TextUtils.isEmpty(channel) && (channel.equals("alibaba")
                            || channel.equals("alibaba_smartconfig")
                            || channel.equals("alibaba_smartconfig_v2")
                            || channel.equals("alibaba_softap") || channel.equals("alibaba_smartconfig_v2_softap")
                            || channel.equals("alibaba_smartconfig_v3"))) {
                        JSONArray normalArray = null;
                        JSONArray moreArray = null;
                        // The branches are checked in order: mode Broadcast, mode Router, then
                        // SoftAP by channel or mode, then the v3 add stage, then the v3 active
                        // stage. Example: channel alibaba_softap with mode Broadcast gets the
                        // SmartConfig tips, and a v3 channel with both stage flags set gets Add.
                        // If no branch matches, both arrays stay null.
                        if (!TextUtils.isEmpty(mode) && mode.equals("Broadcast")) {
                            normalArray = failTips.getJSONObject("SmartConfig")
                                    .getJSONArray("normal");
                            moreArray = failTips.getJSONObject("SmartConfig").getJSONArray("more");
                        } else if (!TextUtils.isEmpty(mode) && mode.equals("Router")) {
                            normalArray = failTips.getJSONObject("AliRouter")
                                    .getJSONArray
                                            ("normal");
                            moreArray = failTips.getJSONObject("AliRouter").getJSONArray("more");
                        } else if (channel.equals("alibaba_softap") || (!TextUtils.isEmpty(mode)
                                && mode.equals("SoftAP"))) {
                            normalArray = failTips.getJSONObject("SoftAP").getJSONArray("normal");
                            moreArray = failTips.getJSONObject("SoftAP").getJSONArray("more");
                        } else if (channel.equals("alibaba_smartconfig_v3") && isAddStage) {
                            normalArray = failTips.getJSONObject("SmartConfigV3").getJSONObject("Add")
                                    .getJSONArray("normal");
                            moreArray = failTips.getJSONObject("SmartConfigV3").getJSONObject("Add")
                                    .getJSONArray("more");
                        } else if (channel.equals("alibaba_smartconfig_v3") && isActiveStage) {
                            normalArray = failTips.getJSONObject("SmartConfigV3")
                                    .getJSONObject("Active")
                                    .getJSONArray("normal");
                            moreArray = failTips.getJSONObject("SmartConfigV3").getJSONObject
                                    ("Active").getJSONArray("more");
                        }
                        // toArray with a String[] throws if an element is not a String, and that
                        // case also ends in the catch.
                        normalTips = normalArray != null ? normalArray.toArray(new String[normalArray
                                .size()]) : null;
                        moreTips = moreArray != null ? moreArray.toArray(new String[moreArray.size()]) : null;
                    } else {
                        view.refreshTips(normalTips, moreTips);
                        return;
                    }
                    view.refreshTips(normalTips, moreTips);
                } catch (Exception err) {
                    ALog.d(tag, "parse remarks error");
                    // Any parse failure, including a section missing for the chosen branch, leaves
                    // the page with no tips.
                    view.refreshTips(null, null);
                }
            }

            @Override
            public void onFailed() {
                // Both a failed load and a bad network show the same bad-network state.
                view.badNetWork();
            }

            @Override
            public void onBadNetwork() {
                view.badNetWork();
            }
        });
    }

    /////////////////////////////////RemoteHelper//////////////////////////////
    private void loadRemoteHelperEntry(String model) {
        // With no model there is nothing to query, so the view is not told to show or hide the
        // entry.
        if (TextUtils.isEmpty(model)) {
            ALog.d(tag, "loadCCHelperEntry, model empty");
            return;
        }

        ALog.d(tag, "loadCCHelperEntry(),model=" + model);
        MtopAlinkAppSupportRemoteassistancecloudidGetRequest request = new MtopAlinkAppSupportRemoteassistancecloudidGetRequest();
        request.setModel(model);
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(tag, "loadCCHelperEntry(), onSuccess: rsp=" + response.data.toString());
                // Starts empty so that a missing field or a failed cast hides the entry rather
                // than showing it.
                String id = "";
                try {
                    id = ((JSONObject) response.data.data).getString
                            ("remoteAssistanceCloudId");
                    ALog.d(tag, "loadCCHelperEntry(), onSuccess: id=" + id);
                } catch (Exception e) {
                    ALog.d(tag, "loadCCHelperEntry(),get id error");
                }
                if (!TextUtils.isEmpty(id)) {
                    // 显示远程帮助入口
                    view.showRemoteHelperEntry(true);
                } else {
                    // 隐藏远程帮助入口
                    view.showRemoteHelperEntry(false);
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(tag, "loadCCHelperEntry(), onFailed: rsp=" + response.data.toString
                        ());
                // A failed lookup hides the entry, the same as an empty id.
                view.showRemoteHelperEntry(false);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        // The built request is sent with a null second argument.
        business.request(request, null);
    }
}
