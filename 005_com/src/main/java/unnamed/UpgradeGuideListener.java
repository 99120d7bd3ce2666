/*
 * Receives the results of the home-upgrade MTop calls and sends each one to a handler chosen by
 * the request's concrete class. Success and failure take the same route, so each handler works out
 * success from the response itself. The handlers parse the payload with fastjson and build a
 * success flag and an error message. They pass these, with the response's request context, to the
 * UpgradeGuideBusiness given at construction. The house-reload and upgrade-with-room handlers
 * treat server code 11056 as an upgrade that has already finished. The home update check also
 * stores an updated flag for each logged-in user in shared preferences.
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
import com.pnf.dex2jar3;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeDeviceFindunallocatedRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseCreateRequest;
import cyvolor.mtop.alink.launcher.home.MtopAlinkHomeHouseReloadRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkAppAppversionUpgradeRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkHomeHouseUpgradewithroomRequest;
import cyvolor.mtop.alink.launcher.home.upgrade.MtopAlinkUcHomeUpdateCheckRequest;

public class UpgradeGuideListener implements MTopBusiness.IListener {
    /**
     * Receives every parsed result. Where a handler tests it for null, a null callback means the
     * result is dropped.
     */
    private UpgradeGuideBusiness callback;

    public UpgradeGuideListener(UpgradeGuideBusiness callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        // onFailed takes this same path, so a handler never relies on which listener method fired.
        // It reads isSuccess() from the response instead.
        dispatchResponse(mtopRequest, mtopResponse);
    }

    @Override
    public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dispatchResponse(mtopRequest, mtopResponse);
    }

    /**
     * The first instanceof test that matches wins. A request matching none of the seven classes is
     * ignored, and no callback is made.
     */
    private void dispatchResponse(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        if (mtopRequest instanceof MtopAlinkHomeAccountHouseListRequest) {
            handleHouseList(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkHomeHouseCreateRequest) {
            handleCreateHouse(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkAppAppversionUpgradeRequest) {
            handleAppVersionUpgrade(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkUcHomeUpdateCheckRequest) {
            handleHomeUpdateCheck(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkHomeDeviceFindunallocatedRequest) {
            handleUnallocatedList(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkHomeHouseUpgradewithroomRequest) {
            handleHouseUpgradeWithRoom(mtopRequest, mtopResponse);
        } else if (mtopRequest instanceof MtopAlinkHomeHouseReloadRequest) {
            handleHouseReload(mtopRequest, mtopResponse);
        }
    }

    /**
     * 处理房屋重新加载结果
     */
    private void handleHouseReload(IMTopRequest mtopRequest, MTopResponse response) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processHouseReload");
        // Code 11056 is tested before isSuccess(). An already-upgraded house is therefore reported
        // as success with the already_done message, whatever the response's own success flag says.
        if (response != null && response.data != null
                && MTOP_CODE_UPGRADE_ALREADY_DOWN.equals(response.data.code)) {
            // 11056 说明已经升级完成了
            callback.callback(true, response.reqContext, MTOP_MSG_UPGRADE_ALREADY_DOWN);
        } else {
            boolean success = response != null && response.isSuccess();
            if (callback != null) {
                // A null response fails the success test and is reported with a null reqContext.
                callback.callback(success, response != null ? response.reqContext : null, getErrorMessage(response));
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    private void handleUnallocatedList(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processUnllocatedList");
        // Because && short-circuits, success being true also means mtopResponse is non-null in the
        // test below.
        boolean success = mtopResponse != null && mtopResponse.isSuccess();
        // Starts as an empty list, so a failed call or a null payload reports an empty list rather
        // than null.
        List<UnllocatedDevice> unllocatedDeviceList = new ArrayList<>();
        if (success && mtopResponse.data.data != null) {
            // The payload is turned back into a string with toString() and parsed as an array of
            // UnllocatedDevice.
            unllocatedDeviceList = JSONArray.parseArray(mtopResponse.data.data.toString(), UnllocatedDevice.class);
        }

        if (callback != null) {
            callback.setUnllocatedList(success, unllocatedDeviceList, mtopResponse != null ? mtopResponse.reqContext : null, getErrorMessage(mtopResponse));
        }
    }

    /**
     * 处理带房间的房屋升级结果
     */
    private void handleHouseUpgradeWithRoom(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processHouseUpgradewithroom");
        // Unlike handleHouseReload, code 11056 here goes to upgradeAlreadyDown with only the
        // request context, not to the generic callback.
        if (mtopResponse != null && mtopResponse.data != null
                && MTOP_CODE_UPGRADE_ALREADY_DOWN.equals(mtopResponse.data.code)) {
            // 11056 说明已经升级完成了
            if (callback != null) {
                callback.upgradeAlreadyDown(mtopResponse.reqContext);
            }
        } else {
            boolean success = (mtopResponse != null && mtopResponse.isSuccess());
            if (callback != null) {
                callback.callback(success, mtopResponse != null ? mtopResponse.reqContext : null, getErrorMessage(mtopResponse));
            }
        }
    }

    /**
     * Pulls the houseList array out of the payload object and converts it to HouseViewData. A
     * missing object, a missing array or a parse error leaves the list empty, while success still
     * follows the response flag.
     */
    private void handleHouseList(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processHouseistAPI: ");
        List<HouseViewData> houseList = new ArrayList<>();
        boolean success = (mtopResponse != null && mtopResponse.isSuccess());
        if (success && mtopResponse.data.data != null) {
            // The payload may already be a fastjson JSONObject or any object whose string form is
            // JSON; toJsonObject accepts both.
            JSONObject result = toJsonObject(mtopResponse.data.data);
            ALog.i("UpgradeGuideListener", "processHouseListAPI: Result=" + result);
            if (result != null) {
                JSONArray arr = result.getJSONArray("houseList");
                String jsonArrStr = null;
                if (arr != null) {
                    jsonArrStr = arr.toString();
                }
                // A missing array gives a null string and fails this test. An empty array
                // serialises as [] and still reaches the parser.
                if (!TextUtils.isEmpty(jsonArrStr)) {
                    List<HouseViewData> list = null;
                    // A parse error is logged and swallowed, so the callback below still runs,
                    // here with an empty list.
                    try {
                        list = JSON.parseArray(jsonArrStr, HouseViewData.class);
                    } catch (Exception e) {
                        ALog.e("UpgradeGuideListener", "parse houseList error ");
                    }

                    if (list != null) {
                        houseList.addAll(list);
                    }
                }
            }
        }

        if (callback != null) {
            callback.setHouseList(success, houseList, mtopResponse != null ? mtopResponse.reqContext : null, getErrorMessage(mtopResponse));
        }
    }

    private void handleCreateHouse(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processCreateHouseAPI: ");
        boolean success = (mtopResponse != null && mtopResponse.isSuccess());
        // groupId stays an empty string when the call fails or the payload cannot be read as an
        // object. It becomes null when the object has no groupId key.
        String groupId = "";
        if (success && mtopResponse.data.data != null) {
            JSONObject result = toJsonObject(mtopResponse.data.data);
            if (result != null) {
                groupId = result.getString("groupId");
            }
        }

        // The message is computed on success too, so a successful response that carries a
        // description still passes that text on.
        String message = getErrorMessage(mtopResponse);
        if (callback != null) {
            callback.setCreateHouseResult(success, groupId, mtopResponse != null ? mtopResponse.reqContext : null, message);
        }
    }

    /**
     * Reports only the success flag and the message; the payload is never read. setTransferResult
     * takes the message before the request context, unlike the other setters.
     */
    private void handleAppVersionUpgrade(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processAppversionUpgradeAPI: ");
        boolean success = (mtopResponse != null && mtopResponse.isSuccess());
        String message = getErrorMessage(mtopResponse);
        if (callback != null) {
            callback.setTransferResult(success, message, mtopResponse != null ? mtopResponse.reqContext : null);
        }
    }

    /**
     * Success means the server says the home data is updated. That needs a successful response, a
     * logged-in user, a non-null payload, and an isUpdated value equal to "true".
     */
    private void handleHomeUpdateCheck(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("UpgradeGuideListener", "processHomeUpdateCheckAPI: ");

        boolean success = false;
        if (mtopResponse != null && mtopResponse.isSuccess() && LoginBusiness.isLogin()
                && mtopResponse.data.data != null) {
            JSONObject jsonData;
            // A payload that is already a JSONObject is used as is. Anything else is parsed from
            // its string form. A parse failure leaves jsonData null, so success stays false.
            if (mtopResponse.data.data instanceof JSONObject) {
                jsonData = (JSONObject)mtopResponse.data.data;
            } else {
                jsonData = null;
            }
            if (null == jsonData) {
                String json = mtopResponse.data.data.toString();
                try {
                    jsonData = JSON.parseObject(json);
                } catch (Exception e) {
                    ALog.e("UpgradeGuideListener", "onSuccess(): parseFailed ", e);
                }
            }
            if (null != jsonData) {
                String isUpdated = jsonData.getString("isUpdated");
                // The comparison is exact and case-sensitive, so "TRUE" or a missing field gives
                // false.
                boolean isUpdate = TextUtils.equals(isUpdated, "true");
                success = isUpdate;
                if (!TextUtils.isEmpty(isUpdated) && isUpdate) {
                    String userId = LoginBusiness.getUserId();
                    SharedPreferences sp = null;
                    try {
                        // Multi-process mode so other processes reload the stored flag; failure to
                        // open the preferences is logged and only skips saving.
                        sp = AlinkApplication.getInstance().getSharedPreferences("KEY_SHARE_FILENAME",
                                Context.MODE_MULTI_PROCESS);
                    } catch (Exception e) {
                        ALog.e("UpgradeGuideListener", "onSuccess: ", e);
                    }
                    // The key is kept per user. For example, user id 42 writes KEY_DATA_UPDATE_42
                    // = "true". Without a user id, nothing is stored.
                    if (null != sp && !TextUtils.isEmpty(userId)) {
                        try {
                            // commit() writes synchronously on the calling thread. Any exception
                            // is only logged and does not change the reported result.
                            sp.edit().putString("KEY_DATA_UPDATE_" + userId, isUpdated).commit();
                        } catch (Exception e) {
                            ALog.e("UpgradeGuideListener", "onSuccess() : saveKeyFailed ", e);
                        }
                    }
                }

            }
        }

        // The reported flag is the isUpdated outcome, not the raw response success. A successful
        // call that answers false is reported as false.
        if (callback != null) {
            callback.setHomeUpdateCheckResult(success, mtopResponse != null ? mtopResponse.reqContext : null);
        }
    }

    /**
     * The reload handler sends this message with code 11056 when the upgrade has already finished.
     */
    private final String MTOP_MSG_UPGRADE_ALREADY_DOWN = "already_done";
    private final String MTOP_CODE_UPGRADE_ALREADY_DOWN = "11056";

    /**
     * Prefers the response's description, then msg. It falls back to the fixed "unknown error"
     * text when the response or its data is null, or both fields are empty. It is also called for
     * successful responses.
     */
    private String getErrorMessage(MTopResponse mtopResponse) {
        String message = "未知错误";
        if (mtopResponse != null && mtopResponse.data != null) {
            if (!TextUtils.isEmpty(mtopResponse.data.description)) {
                message = mtopResponse.data.description;
            } else if (!TextUtils.isEmpty(mtopResponse.data.msg)) {
                message = mtopResponse.data.msg;
            }
        }

        return message;
    }

    /**
     * Returns the argument itself when it is already a JSONObject; otherwise it parses its
     * toString(). A null input or a parse exception gives null, and every caller checks for that.
     */
    private JSONObject toJsonObject(Object jsonObject) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        JSONObject result = null;
        if (jsonObject != null) {
            if (jsonObject instanceof JSONObject) {
                result = (JSONObject)jsonObject;
            } else {
                try {
                    result = JSON.parseObject(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
