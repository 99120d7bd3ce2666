/*
 * For the logged-in user, decides whether to ask the server if home data was updated, then either
 * opens the upgrade guide page or shows an upgrade dialog. checkDeviceGuidance looks for a
 * per-user flag in the "KEY_SHARE_FILENAME" preferences. When the flag is absent it sends an MTop
 * request, whose reply reaches onSuccess, is parsed into isUpdated, is saved under that same key
 * and drives the final UI choice. Once homeUpdated is true, checkDeviceGuidance does nothing.
 * setShowUpgradeGuide must be called before a check for the dialog path to be able to fire.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.home.migration.MtopAlinkUcHomeUpdateCheckRequest;

public class DeviceGuidanceChecker implements MTopBusiness.IListener {

    /**
     * Created with this object as listener, so replies come back through onSuccess.
     */
    private MTopBusiness mtopBusiness = null;

    /**
     * Gates UpgradeDialog on both the stored-flag path and the server path; it is false until
     * setShowUpgradeGuide(true).
     */
    private boolean upgradeGuideEnabled = false;
    private boolean homeUpdated = false;
    private Activity activity = null;

    public DeviceGuidanceChecker(Activity activity) {
        this.activity = activity;
        mtopBusiness = new MTopBusiness(this);
    }

    public void checkDeviceGuidance() {
        // With no stored flag, a request is sent. With a stored flag, or when logged out,
        // needRequestHomeUpdate returns false and the dialog appears if it is enabled.
        if (!homeUpdated) {
            if (needRequestHomeUpdate()) {
                requestHomeUpdate();
            } else {
                if (upgradeGuideEnabled) {
                    UpgradeDialog.showUpdateDialog(activity);
                }
            }
        }
    }

    public void setShowUpgradeGuide(boolean enable) {
        upgradeGuideEnabled = enable;
    }

    /**
     * Returns true only for a logged-in user with a non-empty id and no stored flag. Finding a
     * flag also sets homeUpdated as a side effect.
     */
    private boolean needRequestHomeUpdate() {
        boolean ret = false;

        do {

            if (!LoginBusiness.isLogin()) {
                ret = false;
                break;
            }


            String userId = LoginBusiness.getUserId();
            if (TextUtils.isEmpty(userId)) {
                ret = false;
                break;
            }

            try {
                SharedPreferences sp = activity.getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
                // The value is the raw "isUpdated" string saved by handleHomeUpdateResponse.
                String isUpdated = sp.getString("KEY_DATA_UPDATE_" + userId, "");
                if (!TextUtils.isEmpty(isUpdated)) {
                    homeUpdated = true;
                } else {
                    ret = true;
                }
            } catch (Exception e) {
                ALog.e("DeviceGuidanceCheckBusiness", "needRequestPersonDevice()", e);
            }

        } while (false);

        return ret;
    }

    public void showUpgradeGuide() {
        do {

            if (!LoginBusiness.isLogin()) {
                break;
            }


            String userId = LoginBusiness.getUserId();
            if (TextUtils.isEmpty(userId)) {
                break;
            }

            try {
                SharedPreferences sp = activity.getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
                String isUpdated = sp.getString("KEY_DATA_UPDATE_" + userId, "");
                // Only a stored "false", in any case, opens the guide; "true" or an empty value
                // does nothing.
                if ("false".equalsIgnoreCase(isUpdated)) {
                    ARouterUtil.navigate(activity, "alink://local/upgrade/guide", null);
                }
            } catch (Exception e) {
                ALog.e("DeviceGuidanceCheckBusiness", "showUpgradeGuide():", e);
            }

        } while (false);
    }

    // ask the server whether the home data has been updated
    public void requestHomeUpdate() {

        MtopAlinkUcHomeUpdateCheckRequest request = new MtopAlinkUcHomeUpdateCheckRequest();
        // onSuccess routes the reply by the response's API name, not by this tag.
        mtopBusiness.request(request, "home_update");
    }

    private void handleHomeUpdateResponse(IMTopRequest request, MTopResponse response) {
        // Defaults to true, so a null reply, a failure, a logout, null data or unparsable JSON all
        // lead to the dialog branch.
        boolean isUpdated = true;

        do {

            if (null == response || !response.isSuccess() || !LoginBusiness.isLogin() ||
                    null == response.data.data) {
                break;
            }

            JSONObject jsonObject = null;

            // data may already be a JSONObject; otherwise its toString() text is parsed.
            if (response.data.data instanceof JSONObject) {
                jsonObject = (JSONObject) response.data.data;
            }

            do {
                if (null != jsonObject) {
                    break;
                }

                String jsonStr = response.data.data.toString();
                try {
                    jsonObject = JSON.parseObject(jsonStr);
                } catch (Exception e) {
                    ALog.e("DeviceGuidanceCheckBusiness", "onMTopResponse_requestHomeUpdate(): parseFailed ", e);
                }
            } while (false);

            if (null == jsonObject) {
                break;
            }

            String updateValue = jsonObject.getString("isUpdated");
            if (!TextUtils.isEmpty(updateValue)) {
                // Any value other than "true" counts as not updated, for example "false" or "no".
                isUpdated = updateValue.equalsIgnoreCase("true");
                if (!isUpdated) {
                    homeUpdated = true;
                }

                String userId = LoginBusiness.getUserId();
                SharedPreferences sharedPreferences = null;

                try {
                    // Writes through the application instance to the same file and per-user key
                    // that the two readers above use.
                    sharedPreferences = AlinkApplication.getInstance().
                            getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_APPEND);
                } catch (Exception e) {
                    ALog.e("DeviceGuidanceCheckBusiness", "onMTopResponse_requestHomeUpdate(): ", e);
                }

                if (null != sharedPreferences && !TextUtils.isEmpty(userId)) {
                    try {
                        // commit is synchronous, so showUpgradeGuide, called just below, can read
                        // the new value.
                        sharedPreferences.edit().putString("KEY_DATA_UPDATE_" +
                                userId, updateValue).commit();
                    } catch (Exception e) {
                        ALog.e("DeviceGuidanceCheckBusiness", "onMTopResponse_requestHomeUpdate() : saveKeyFailed ",
                                e);
                    }
                }
            }

        } while (false);

        ALog.i("DeviceGuidanceCheckBusiness", "onMTopResponse_requestHomeUpdate: isUpdated:" + isUpdated);

        if (activity != null) {
            if (!isUpdated) {
                // showUpgradeGuide re-reads the stored value, so nothing opens if saving failed or
                // the user id was empty.
                showUpgradeGuide();
            } else {
                if (upgradeGuideEnabled) {
                    UpgradeDialog.showUpdateDialog(activity);
                }
            }
        }

    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        do {
            String api = null != response ? response.getApi() : "";

            // A null response yields "" and is ignored, like any other API.
            if ("mtop.alink.uc.home.update.check".equalsIgnoreCase(api)) {
                handleHomeUpdateResponse(request, response);
            }

        } while (false);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
