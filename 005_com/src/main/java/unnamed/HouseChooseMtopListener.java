/*
 * Receives MTop responses for HouseChooseController and turns them into plain results. Both
 * success and failure go to dispatch, which picks a handler by the response's API name. The
 * handlers parse the house list, the risk flag, or the set-group outcome and call back into the
 * owning controller. A response without an API name, or with an unknown one, is dropped without
 * telling the controller.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public class HouseChooseMtopListener implements MTopBusiness.IListener {

    /**
     * The controller that sent the requests. Every handler reports its result back to it.
     */
    private HouseChooseController owner;

    public HouseChooseMtopListener(HouseChooseController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Success and failure share one path, and each handler checks response.isSuccess() itself.
        dispatch(request, response);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        dispatch(request, response);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    private void dispatch(IMTopRequest request, MTopResponse response) {
        String api = null;
        if (response != null) {
            api = response.getApi();
        }
        if (!TextUtils.isEmpty(api)) {
            if (api.equalsIgnoreCase("mtop.alink.home.account.house.list")) {
                handleHouseListResponse(request, response);
            } else if (api.equalsIgnoreCase("mtop.alink.app.device.change.home.warning")) {
                handleRiskResponse(request, response);
            } else if (api.equalsIgnoreCase("mtop.alink.uc.device.home.set")) {
                handleSetGroupResponse(request, response);
            }
        }
    }

    /**
     * A successful response counts as a successful house change, and so does a failed one whose
     * code is "3086". The error text is worked out either way, and the controller receives it
     * together with the result.
     */
    private void handleSetGroupResponse(IMTopRequest request, MTopResponse response) {
        boolean sucess = false;

        if (response != null && response.isSuccess()) {
            sucess = true;
        }else {

            if(null != response && null != response.data ){

                if( null != response.data.code && response.data.code.equalsIgnoreCase("3086")){
                    sucess = true ;
                }
            }

        }

        HouseChooseController tmp = owner;
        if (null != tmp) {
            tmp.notifyGroupSwitchResult(sucess , getErrorMessage(response));
        }
    }

    /**
     * Prefers the server's description, then its msg. If both are empty or the response carries no
     * data, a fixed fallback text is returned.
     */
    private String getErrorMessage(MTopResponse response){
        String msg = "未知错误";

        if ( null != response && null != response.data) {
            if (!TextUtils.isEmpty(response.data.description)) {
                msg = response.data.description;
            } else if (!TextUtils.isEmpty(response.data.msg)) {
                msg = response.data.msg;
            }
        }

        return msg;
    }

    /**
     * The house list is taken from the "houseList" array inside the response data and parsed into
     * HouseViewData objects. A failed response, missing data, a missing array or a parse error
     * gives an empty list. The controller is called in every case, so the screen always receives a
     * list.
     */
    private void handleHouseListResponse(IMTopRequest request, MTopResponse response) {

        String resultString = null;
        List<HouseViewData> houseList = null ;

        List<HouseViewData> resultList = new ArrayList<>();

        if (response != null && response.isSuccess()) {
            if (response.data.data != null) {
                JSONObject json = toJsonObject(response.data.data);
                if (null != json) {
                    JSONArray array = json.getJSONArray("houseList");
                    if (null != array) {
                        resultString = array.toString();

                        if(!TextUtils.isEmpty(resultString)){
                            try {
                                houseList = JSON.parseArray(resultString,HouseViewData.class);
                            }catch (Exception e){
                                ALog.e("HouseChoosePageListener","parse houseList error ");
                            }

                            if( null != houseList) {
                                resultList.addAll(houseList);
                            }

                        }
                    }
                }

            }
        }

        HouseChooseController tmp = owner;
        if (null != tmp) {
            tmp.notifyHouseList(resultList);
        }
    }

    /**
     * A warning is raised only when the string form of the response data equals "true", ignoring
     * case. For example, a Boolean true gives "true" and a warning, while "1" or missing data
     * gives none.
     */
    private void handleRiskResponse(IMTopRequest request, MTopResponse response) {
        boolean warning = false;

        String data = null;
        if (null != response && null != response.data && null != response.data.data) {
            data = response.data.data.toString();
        }

        if (null != data && data.equalsIgnoreCase("true")) {
            warning = true;
        }

        HouseChooseController tmp = owner;
        if (null != tmp) {
            tmp.notifyRiskResult(warning);
        }
    }

    /**
     * A JSONObject is returned as it is. Any other object is converted with toString and parsed. A
     * null input or text that fails to parse gives null.
     */
    private JSONObject toJsonObject(Object o) {
        JSONObject jo = null;
        try {
            if (null != o) {
                if (o instanceof JSONObject) {
                    jo = (JSONObject) o;
                } else {
                    jo = JSON.parseObject(o.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jo;
    }

}
