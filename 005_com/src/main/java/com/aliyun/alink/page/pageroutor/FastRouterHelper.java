/*
 * Resolves a device's control-panel page from its uuid and opens it, showing a shared loading
 * dialog while it waits. navigateDevicePanel sends a device index query for that one uuid. The
 * success callback takes the first returned device entry as JSON, parserConrtolPanelURL turns it
 * into a page URL with device fields added as query parameters, and ARouter.navigate opens it. The
 * loading dialog and its counter are static, so every call in the process shares them. Each
 * request calls showLoadingDialog once, and each reply, success or failure, calls dismissLoading
 * once.
 */
package com.aliyun.alink.page.pageroutor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.models.devicedata.DeviceViewData;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAppCoreDevicesIndexQueryRequest;
import com.aliyun.alink.page.pageroutor.url.URL;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

public class FastRouterHelper {
    private static final String TAG = "FastRouterHelper";
    /**
     * One dialog instance is reused across overlapping requests; it is set back to null once
     * dismissed, so the next show builds a new one with the current context.
     */
    private static Dialog loadingDialog = null;
    /**
     * Number of requests still waiting for a reply; the dialog closes only when this drops to
     * zero.
     */
    private static int loadingCount = 0;

    /**
     * Same as the three-argument form with isFinish false, so the calling screen stays open.
     */
    public static void navigateDevicePanel(Context context, String uuid) {
        navigateDevicePanel(context, uuid, false);
    }

    /**
     * An empty or null uuid does nothing: no dialog and no request. When isFinish is true, context
     * must be an Activity because it is cast to one after navigating, and it is finished only if a
     * non-empty URL was found.
     */
    public static void navigateDevicePanel(final Context context, String uuid, final boolean isFinish) {
        ALog.d(TAG, "mtopGetControlPanelUrl,uuid=" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            showLoadingDialog(context);

            MTopBusiness mTopBusiness = new MTopBusiness();
            MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();

            // The query takes a JSON array string of uuids, so a single uuid abc becomes ["abc"].
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(uuid);

            String uuids = jsonArray.toJSONString();
            request.setUuids(uuids);
            request.setChannel("SMARTBUILDINGS_17");

            mTopBusiness.setListener(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                    ALog.d(TAG, "mtopGetControlPanelUrl(),onSuccess,code=" + mtopResponse.data.code
                            + " desc=" + mtopResponse.data.description);
                    // Dismissed before parsing, so the dialog closes even when parsing finds no
                    // usable entry.
                    dismissLoading();

                    // 获取数据data
                    String resultJson = null;
                    try {
                        // Only the first device in the returned array is used. An empty array, a
                        // null payload or a non-array payload (caught by the cast) leaves
                        // resultJson null, which yields a null URL and no navigation.
                        JSONArray dataArray = (JSONArray) mtopResponse.data.data;
                        JSONObject dataJson;
                        if (dataArray != null && dataArray.size() > 0) {
                            dataJson = dataArray.getJSONObject(0);
                            resultJson = dataJson.toJSONString();
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "mtopGetControlPanelUrl(),onSuccess, parse data error");
                    }

                    String url = parserConrtolPanelURL(resultJson);

                    if (!TextUtils.isEmpty(url)) {
                        ARouter.navigate(context, url);
                        if (isFinish) {
                            ((Activity) context).finish();
                        }
                    }
                }

                @Override
                public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                    ALog.d(TAG, "mtopGetControlPanelUrl(),onFail,code=" + mtopResponse.data.code
                            + " desc=" + mtopResponse.data.description);
                    // A failure only closes the dialog; nothing is reported to the caller.
                    dismissLoading();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });

            mTopBusiness.request(request, null);
        }
    }

    /**
     * The argument is the JSON of one device entry; returns null when it is empty
     * or does not parse into DeviceViewData.
     */
    private static String parserConrtolPanelURL(String deviceJson) {
        String url = null;

        if (!TextUtils.isEmpty(deviceJson)) {
            DeviceViewData mDeviceViewData = null;

            try {
                mDeviceViewData = JSONObject.parseObject(deviceJson, DeviceViewData.class);
            } catch (Exception e) {
                ALog.e(TAG, "onCommand()", e);
            }

            if (mDeviceViewData != null) {
                String layout = null;
                String layoutVersion = null;
                if (mDeviceViewData.data != null) {
                    layout = mDeviceViewData.data.layout;
                    layoutVersion = mDeviceViewData.data.layoutVersion;
                }
                // The base page address is chosen from layout and layoutVersion, which are both
                // null when the entry has no data block.
                url = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);

                URL p = new URL(url);
                p.addParameter("model", mDeviceViewData.model);
                p.addParameter("uuid", mDeviceViewData.uuid);
                p.addParameter("mac", mDeviceViewData.mac);
                p.addParameter("version", mDeviceViewData.version);
                p.addParameter("sn", mDeviceViewData.sn);
                p.addParameter("name", mDeviceViewData.name);
                p.addParameter("nickname", mDeviceViewData.nickName);
                p.addParameter("category", mDeviceViewData.category);
                p.addParameter("displayName", mDeviceViewData.displayName);
                p.addParameter("env", ArouterConfig.config.getH5Env());
                p.addParameter("from", "provisionFinish");

                // homeJsLayoutID is added only for a non-empty layout, while extData is added for
                // any non-null value, including an empty string.
                if (!TextUtils.isEmpty(layout)) {
                    p.addParameter("homeJsLayoutID", layout);
                }

                String extData = null;
                if (mDeviceViewData.data != null) {
                    extData = mDeviceViewData.data.nvExtData;
                }

                if (extData != null) {
                    p.addParameter("extData", extData);
                }

                url = p.toString();
            }

        }

        return url;
    }

    private static void showLoadingDialog(Context context) {
        // The counter rises even when context is null and no dialog is shown, so each call must
        // still be matched by a dismissLoading.
        loadingCount++;
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
                ALoadView loadView = new ALoadView(context);
                loadView.showLoading(0, 0);
                loadingDialog.setContentView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadingDialog.setCanceledOnTouchOutside(false);
            }

            loadingDialog.show();
        }
    }

    private static void dismissLoading() {
        // The decrement stops at zero. Example: two overlapping navigations raise the count to 2;
        // the first reply drops it to 1 and returns early, and the second drops it to 0 and closes
        // the dialog.
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount > 0) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
