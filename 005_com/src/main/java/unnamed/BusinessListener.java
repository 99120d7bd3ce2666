/*
 * Receives the results of the MTop requests that UpgradeGuideBusiness sends and picks a handler by
 * the concrete request type. The handler turns the response payload into a house list, a device
 * list, a group id or an update flag with fastjson, and hands that result with response.reqContext
 * back to the owner's setter methods. Success and failure take the same path, so each handler
 * decides from response.isSuccess() itself. Error text comes from getErrorMessage, and the
 * update-check handler also stores a per-user flag in SharedPreferences before reporting.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeDeviceFindunallocatedRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseCreateRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseReloadRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkAppAppversionUpgradeRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkHomeHouseUpgradewithroomRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkUcHomeUpdateCheckRequest;

public class BusinessListener implements MTopBusiness.IListener {
    private static final String KEY_TAG = "UpgradeGuideListener";

    /**
     * Back-reference to the business object that created this listener; it is assigned only in the
     * constructor, and the handlers check it for null before reporting.
     */
    private UpgradeGuideBusiness owner;

    public BusinessListener(UpgradeGuideBusiness owner) {
        this.owner = owner;
    }

    /**
     * Both outcomes are routed identically; a failed response still reaches its handler, where
     * isSuccess() evaluates false and the error text is taken from the response.
     */
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        dispatchResponse(request, response);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        dispatchResponse(request, response);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    /**
     * Matches the request against seven request types in turn; a request of any other type is
     * dropped without calling the owner, so its callback never fires.
     */
    private void dispatchResponse(IMTopRequest request, MTopResponse response) {
        if (request instanceof MtopAlinkHomeAccountHouseListRequest) {
            processHouseList(request, response);
        } else if (request instanceof MtopAlinkHomeHouseCreateRequest) {
            processCreateHouse(request, response);
        } else if (request instanceof MtopAlinkAppAppversionUpgradeRequest) {
            processAppversionUpgrade(request, response);
        } else if (request instanceof MtopAlinkUcHomeUpdateCheckRequest) {
            processHomeUpdateCheck(request, response);
        } else if (request instanceof MtopAlinkHomeDeviceFindunallocatedRequest) {
            processUnllocatedList(request, response);
        } else if (request instanceof MtopAlinkHomeHouseUpgradewithroomRequest) {
            processHouseUpgradewithroom(request, response);
        } else if (request instanceof MtopAlinkHomeHouseReloadRequest) {
            processHouseReload(request, response);
        }
    }

    /**
     * 家庭详情返回
     */
    private void processHouseReload(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processHouseReload");
        // Result code 11056 is checked before isSuccess(), so it is reported as success with the
        // message already_done whatever the success flag says.
        if (response != null && response.data != null && "11056".equals(response.data.code)) {
            owner.callback(true, response.reqContext, "already_done");
        } else {
            boolean isSuccess = response != null && response.isSuccess();
            if (null != owner) {
                // A null response fails the isSuccess test and is reported with a null reqContext.
                owner.callback(isSuccess, response != null ? response.reqContext : null, getErrorMessage(response));
            }
        }
    }

    /**
     * 处理未分配设备
     */
    private void processUnllocatedList(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processUnllocatedList");
        boolean isSuccess = response != null && response.isSuccess();
        List<UnllocatedDevice> platforms = new ArrayList<>();
        // On failure or an empty payload the list stays the empty ArrayList created above, so the
        // owner receives an empty list rather than null.
        if (isSuccess && response.data.data != null) {
            String platformDeviceList = response.data.data.toString();
            platforms = JSONArray.parseArray(platformDeviceList, UnllocatedDevice.class);
        }
        if (null != owner) {
            owner.setUnllocatedList(isSuccess, platforms, response != null ? response.reqContext : null, getErrorMessage(response));
        }
    }

    /**
     * 迁移请求处理
     */
    private void processHouseUpgradewithroom(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processHouseUpgradewithroom");
        // The same 11056 code here goes to upgradeAlreadyDown, which passes already_done as the
        // result data instead of as the message.
        if (response != null && response.data != null && "11056".equals(response.data.code)) {
            if (null != owner) {
                owner.upgradeAlreadyDown(response.reqContext);
            }
        } else {
            boolean isSuccess = response != null && response.isSuccess();
            if (null != owner) {
                owner.callback(isSuccess, response != null ? response.reqContext : null, getErrorMessage(response));
            }
        }
    }

    /**
     * 家庭列表返回
     */
    private void processHouseList(IMTopRequest request, final MTopResponse response) {
        ALog.d(KEY_TAG, "processHouseistAPI: ");
        List<HouseViewData> houseViewDataList = null;
        String houseResultStr = null;
        JSONObject result = null;
        // Raw list that is always passed on; it is empty when the request fails, the payload has
        // no houseList array, or parsing throws.
        List houseList = new ArrayList<>();

        boolean isSuccess = response != null && response.isSuccess();
        if (isSuccess && response.data.data != null) {
            // Accepts the payload either as a JSONObject or as anything whose toString() is JSON
            // text.
            result = parseJsonObject(response.data.data);
            ALog.i(KEY_TAG, "processHouseListAPI: Result=" + result);
            if (null != result) {
                JSONArray houseArray = result.getJSONArray("houseList");
                if (null != houseArray) {
                    houseResultStr = houseArray.toString();
                }

                if (!TextUtils.isEmpty(houseResultStr)) {
                    // A parse failure is only logged, leaving houseViewDataList null so nothing is
                    // added.
                    try {
                        houseViewDataList = JSON.parseArray(houseResultStr, HouseViewData.class);
                    } catch (Exception e) {
                        ALog.e(KEY_TAG, "parse houseList error ");
                    }

                    if (null != houseViewDataList) {
                        houseList.addAll(houseViewDataList);
                    }
                }
            }
        }

        if (null != owner) {
            owner.setHouseList(isSuccess, houseList, response != null ? response.reqContext : null, getErrorMessage(response));
        }
    }

    /**
     * 创建家庭
     */
    private void processCreateHouse(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processCreateHouseAPI: ");
        // Stays empty unless a successful payload is parsed; getString yields null when the
        // groupId key is absent.
        String groupId = "";
        boolean isSuccess = response != null && response.isSuccess();
        if (isSuccess && response.data.data != null) {
            JSONObject object = parseJsonObject(response.data.data);
            if (null != object) {
                groupId = object.getString("groupId");
            }
        }
        // The message is computed even on success, so the owner may receive the server's
        // description alongside a true flag.
        String msg = getErrorMessage(response);
        if (null != owner) {
            owner.setCreateHouseResult(isSuccess, groupId, response != null ? response.reqContext : null, msg);
        }
    }

    /**
     * 绑定设备
     */
    private void processAppversionUpgrade(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processAppversionUpgradeAPI: ");
        boolean isSuccess = response != null && response.isSuccess();
        String msg = getErrorMessage(response);
        if (null != owner) {
            owner.setTransferResult(isSuccess, msg, response != null ? response.reqContext : null);
        }
    }

    private void processHomeUpdateCheck(IMTopRequest request, MTopResponse response) {
        ALog.d(KEY_TAG, "processHomeUpdateCheckAPI: ");
        boolean isUpdate = false;
        // Needs a logged-in user because the flag is stored under a key that contains the user id.
        if (response != null && response.isSuccess() && LoginBusiness.isLogin() && response.data.data != null) {
            JSONObject object = null;
            if (response.data.data instanceof JSONObject) {
                object = (JSONObject) response.data.data;
            }
            if (object == null) {
                String objectStr = response.data.data.toString();
                try {
                    object = JSON.parseObject(objectStr);
                } catch (Exception e) {
                    ALog.e(KEY_TAG, "onSuccess(): parseFailed ", e);
                }
            }

            if (null != object) {
                String isUpdated = object.getString("isUpdated");
                // Only the exact string true marks an update; any other value, or a missing key,
                // leaves isUpdate false.
                isUpdate = TextUtils.equals(isUpdated, "true");
                if (!TextUtils.isEmpty(isUpdated) && isUpdate) {
                    String userId = LoginBusiness.getUserId();
                    SharedPreferences sp = null;
                    try {
                        // Multi-process mode so other processes reload the stored flag.
                        sp = AlinkApplication.getInstance().getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_MULTI_PROCESS);
                    } catch (Exception e) {
                        ALog.e(KEY_TAG, "onSuccess: ", e);
                    }
                    if (null != sp && !TextUtils.isEmpty(userId)) {
                        try {
                            // For user id 42 the key is KEY_DATA_UPDATE_42 holding true; commit()
                            // writes synchronously, and a failure here is logged without changing
                            // the reported result.
                            sp.edit().putString("KEY_DATA_UPDATE_" + userId, isUpdated).commit();
                        } catch (Exception e) {
                            ALog.e(KEY_TAG, "onSuccess() : saveKeyFailed ", e);
                        }
                    }
                }
            }
        }
        if (null != owner) {
            // Reached on every path, so a failed or unparsable response is reported as isUpdate
            // false.
            owner.setHomeUpdateCheckResult(isUpdate, response != null ? response.reqContext : null);
        }
    }

    /**
     * Prefers the server description, then msg, then the built-in unknown-error text; for example
     * an empty description with msg timeout returns timeout, and a null response or null data
     * returns the default.
     */
    private String getErrorMessage(MTopResponse response) {
        String msg = "未知错误";

        if (null != response && null != response.data) {
            if (!TextUtils.isEmpty(response.data.description)) {
                msg = response.data.description;
            } else if (!TextUtils.isEmpty(response.data.msg)) {
                msg = response.data.msg;
            }
        }
        return msg;
    }

    /**
     * Returns the same instance when it is already a JSONObject, otherwise parses its string form;
     * null input or a parse error yields null after printing the stack trace.
     */
    private JSONObject parseJsonObject(Object object) {
        if (null != object) {
            if (object instanceof JSONObject) {
                return (JSONObject) object;
            } else {
                try {
                    return JSON.parseObject(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
