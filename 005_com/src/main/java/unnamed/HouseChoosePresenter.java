/*
 * Presenter for the house-choosing screen. It sends three kinds of server request through one
 * MTopBusiness: the personal house list, a risk warning check before a device moves house, and the
 * call that sets a device's house group. Each request has its own tag. requestHouseList creates
 * the business object on first use, so it has to run before the other two requests. The notify
 * methods filter or forward the results and post them to the attached activity on the UI thread.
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

/** @description 房子选择页面逻辑
 */
public class HouseChoosePresenter extends HouseChooseController {
    /**
     * May be null or replaced at any time through setActivity; the notify methods read it once
     * into a local before posting.
     */
    HouseChooseActivity activity = null;

    public void setActivity(HouseChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * Created only by requestHouseList; requestHouseSwitchRisk and setDeviceGroup use it without
     * creating it, so they depend on requestHouseList having been called first.
     */
    MTopBusiness business;

    public void requestHouseList(){
        if(null == business) {
            // The listener is given this presenter; later requests reuse the same business object
            // and listener.
            business = new MTopBusiness(new HouseChooseMtopListener(this));
        }

        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        request.setPersonal("true");
        // The "house_list" tag lets the listener tell this response apart from the "warning" and
        // "setGroupId" ones.
        business.request(request, "house_list");
    }


    /** @description 进入房子前需要先检查进入的房子是否有风险
     */
    public void requestHouseSwitchRisk(String iotId,String groupId){
        // "other_group" (in any letter case) stands for a device with no house, so it is sent as a
        // null group id; for example, "OTHER_GROUP" becomes null, while "g1" is sent as is.
        if(!TextUtils.isEmpty(groupId) && groupId.equalsIgnoreCase("other_group")){
            groupId = null;
        }
        MtopAlinkAppDeviceChangeHomeWarningRequest request = new MtopAlinkAppDeviceChangeHomeWarningRequest();
        request.setUuid(iotId);
        request.setGroupId(groupId);
        business.request(request, "warning");
    }


    public void setDeviceGroup(String groupId,String iotId ){
        // Calls equalsIgnoreCase on the literal, so a null groupId is simply passed through as
        // null.
        if("other_group".equalsIgnoreCase(groupId)) {
            groupId = null;
        }

        MtopAlinkUcDeviceHomeSetRequest request =  new MtopAlinkUcDeviceHomeSetRequest();
        request.setGroupId(groupId);
        request.setUuid(iotId);
        business.request(request, "setGroupId");
    }


    void notifyRiskResult(final boolean riskResult){
        // Captured before posting, so the runnable uses the activity attached at this moment even
        // if setActivity changes the field later.
        final HouseChooseActivity currentActivity = activity;
        if(null != currentActivity) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentActivity.setRiskResult(riskResult);
                }
            });
        }
    }

    /**
     * list must not be null, since the loop iterates it directly.
     */
    void notifyHouseList(List<HouseViewData> list){
        final ArrayList<HouseViewData> houseList = new ArrayList<HouseViewData>();

        LoginBusiness.getAuid();

        // Keeps non-null entries that have an owner id, or whose group is "other_group"; for
        // example, ownerId "" with groupId "g1" is dropped, and ownerId "" with groupId
        // "Other_Group" is kept.
        for(HouseViewData info: list){
            if( info != null && !TextUtils.isEmpty(info.ownerId)) {
                // 添加有拥有者的房子
                houseList.add(info);
            }else if(info!=null && "other_group".equalsIgnoreCase(info.groupId )){
                // 添加其它分组
                houseList.add(info);
            }
        }


        // The filtered list is built on the calling thread, and only the handoff to the activity
        // runs on the UI thread.
        final HouseChooseActivity currentActivity = activity;
        if(null != currentActivity){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(currentActivity != null) {
                        currentActivity.setHouseList(houseList);
                    }
                }
            });
        }

    }

    /**
     * Forwards success and the error text unchanged; when no activity is attached, the result is
     * dropped.
     */
    void notifyGroupSwitchResult(final boolean success ,final String err){
        final HouseChooseActivity currentActivity = activity;
        if(null != currentActivity){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(currentActivity != null) {
                        currentActivity.setGroupSwitchResult( success , err);
                    }
                }
            });
        }
    }
}
