/*
 * Sits between the house-choose screen and the MTop service. It sends three requests: the personal
 * house list, a warning check for moving a device to another house, and the actual house change
 * for a device. Responses come back through HouseChooseMtopListener, which calls the
 * package-private notify methods. Those methods filter or pass on the results and post them to the
 * attached activity on the UI thread. The activity must be attached through setActivity for any
 * result to reach the screen.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.guidance.housechoose.HouseChooseActivity;
import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.guidance.MtopAlinkAppDeviceChangeHomeWarningRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.mtop.alink.guidance.MtopAlinkUcDeviceHomeSetRequest;

public class HouseChooseController {

    /**
     * Receives results on the UI thread. While it is null, the notify methods drop their results.
     */
    HouseChooseActivity activity;

    public void setActivity(HouseChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * Created only in requestHouseList and reused by the other requests. requestHouseSwitchRisk
     * and setDeviceGroup therefore need requestHouseList to have run first, or they throw
     * NullPointerException.
     */
    MTopBusiness mtopBusiness;

    public void requestHouseList() {

        if (mtopBusiness == null) {
            mtopBusiness = new MTopBusiness(new HouseChooseMtopListener(this));
        }

        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        request.setPersonal("true");
        // The tags passed to request() are not used for routing. The listener picks the handler
        // from the API name in the response.
        mtopBusiness.request(request, "house_list");
    }

    public void requestHouseSwitchRisk(String uuid, String groupId) {

        // "other_group" (any case) is a placeholder for devices without a house and is sent to the
        // server as a null group id. setDeviceGroup does the same.
        if(!TextUtils.isEmpty(groupId) && groupId.equalsIgnoreCase("other_group")){
            groupId = null ;
        }

        MtopAlinkAppDeviceChangeHomeWarningRequest request = new MtopAlinkAppDeviceChangeHomeWarningRequest();
        request.setUuid(uuid);
        request.setGroupId(groupId);

        mtopBusiness.request(request, "warning");
    }

    public void setDeviceGroup(String groupId, String uuid) {

        if("other_group".equalsIgnoreCase(groupId)){
            groupId = null ;
        }

        MtopAlinkUcDeviceHomeSetRequest request = new MtopAlinkUcDeviceHomeSetRequest();
        request.setGroupId(groupId);
        request.setUuid(uuid);

        mtopBusiness.request(request, "setGroupId");
    }

    void notifyRiskResult(final boolean hasRisk) {

        // The activity is copied into a final local so that the runnable uses the one attached
        // now, even if setActivity changes it before the runnable runs.
        final HouseChooseActivity act = activity;
        if (null != act) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    act.setRiskResult(hasRisk);
                }
            });
        }
    }

    /**
     * Keeps houses that have a non-empty ownerId, plus the "other_group" entry even when it has no
     * owner. Null entries are dropped. For example, [owned A, unowned B, other_group C] becomes
     * [A, C]. The list itself must not be null, and the listener always passes a non-null list.
     */
    void notifyHouseList(List<HouseViewData> houseList) {
        List<HouseViewData> resultList = new ArrayList();
        LoginBusiness.getAuid();
        for (HouseViewData houseViewData : houseList) {
            if (null != houseViewData && !TextUtils.isEmpty(houseViewData.ownerId)) {
                resultList.add(houseViewData);
            } else if (null != houseViewData && "other_group".equalsIgnoreCase(houseViewData.groupId)) {
                resultList.add(houseViewData);
            }
        }

        final HouseChooseActivity act = activity;
        if (null != act) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == act) {
                        return;
                    }
                    act.setHouseList(resultList);
                }
            });

        }

    }


    /**
     * Passes the house-change outcome and the server's error text to the activity on the UI
     * thread.
     */
    void notifyGroupSwitchResult(final boolean success, final String errorMessage) {
        final HouseChooseActivity thiz = this.activity;
        if (null != thiz) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == thiz) {
                        return;
                    }
                    thiz.setGroupSwitchResult(success, errorMessage);
                }
            });
        }
    }
}
