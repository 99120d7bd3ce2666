/*
 * Drives the alarm settings screen, which holds a leave-home delay and an enter-home delay. The
 * constructor reads the gateway uuid from the activity's Intent and at once asks for that device's
 * properties. Clicks on the two delay rows ask the options callback to show a picker, and the
 * set... methods attach listener objects that carry this presenter to each picker. A confirmed
 * picker value comes back through onTimePickerSureClick, which turns it into text and writes it
 * into the options for the matching delay. The activity and options can be swapped with setViews,
 * and later results go to the new pair.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.container.web.wvplugin.globalplugins.component.timerpicker.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import unnamed.DelayAwayTimeSelectListener;
import unnamed.DelayEnterTimeSelectListener;
import unnamed.ResourceIds;

public class SecAlarmSettingPresenter implements View.OnClickListener, TimePickerView.OnTimeSelectListener {
    
    private Activity activity;
    private String uuid;
    private SecAlarmSettingActivityOptions options;
    public SecAlarmSettingPresenter(Activity activity,SecAlarmSettingActivityOptions options) {
        super();
        this.activity = activity;
        this.options=options;
        // initUuid must run before queryDevice, because the request is built from the uuid field.
        initUuid();
        queryDevice();
    }


    
    private void initUuid() {
        // uuid stays null when the extra is missing or empty, and that null is what the device
        // request then carries.
        if(!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("uuid"))){
            this.uuid=this.activity.getIntent().getStringExtra("uuid");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on any other view are ignored; each row only asks options to open its picker, and
        // the chosen value comes back later through onTimePickerSureClick.
        if (id == ResourceIds.Id.sec_alarm_setting_delay_away_time_view) {
            options.showTimePikcerAway();
        } else if (id == ResourceIds.Id.sec_alarm_setting_delay_enter_time_view) {
            options.showTimePikcerEnter();
        } 
    }

    /**
     * Static accessors return the activity and options of the presenter passed in, not of the
     * current instance.
     */
    public static Activity getActivity(SecAlarmSettingPresenter presenter) {
        return presenter.activity;
    }

    public static SecAlarmSettingActivityOptions getOptions(SecAlarmSettingPresenter presenter) {
        return presenter.options;
    }

    public void setOnTimePickerAwaySeleced(final TimePickerView mPickerView) {
        // A fresh listener holding this presenter and the picker is made on each call, replacing
        // whatever listener the picker had before.
        mPickerView.setOnTimeSelectListener(new DelayAwayTimeSelectListener(this, mPickerView));
    }

    public void setOnTimePickerEnterSeleced(final TimePickerView mPickerView) {
        mPickerView.setOnTimeSelectListener(new DelayEnterTimeSelectListener(this, mPickerView));
    }

    @Override
    public void onTimeSelect(Date date) {

    }
    
    
//    <--------------------离场在家延时时间控件（TimePickerView）回调------------------------------------>
    public void onTimePickerSureClick(int times,int dialogShowTimeType) {
        // dialogShowTimeType picks the target field. For example, times 30 with type 1 gives the
        // number 30 followed by the seconds label from string resources, passed to
        // setDelayAwayTime; any type other than 1 or 2 changes nothing.
        switch (dialogShowTimeType) {
            // 离家延时时间
            case 1:
                this.options.setDelayAwayTime(times + activity.getString(ResourceIds.Strings.timing_second));
                break;
            // 在家延时时间
            case 2:
                this.options.setDelayEnterTime(times + activity.getString(ResourceIds.Strings.timing_second));
                break;
            default:
                break;
        }

    }
    
    public void setViews(Activity activity, SecAlarmSettingActivityOptions options) {
        // Both the activity and the options passed in are replaced.
        this.activity = activity;
        this.options = options;
    }
    public interface SecAlarmSettingActivityOptions{
     
     void setDelayAwayTime(String time);
     
     void setDelayEnterTime(String time);
           
     void showTimePikcerAway();
     
     void showTimePikcerEnter();
     
   }
   
    // 获取设备信息
    private void queryDevice() {
        requestDeviceProperty(uuid);
    }
    private void requestDeviceProperty(String uuid) {
        // The request body has the shape {"items":[{"uuid":<uuid>}]}, asking for one device's
        // properties.
        ALinkRequest req = new ALinkRequest("getDeviceProperty");

        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("uuid", uuid);
        array.add(jsonobject);
        params.put("items", array);
        req.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                // Returning true asks the business layer to deliver the callbacks safely for the
                // UI.
                return true;
            }
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                parseDevice(response);
            }
            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
            }
        });
        business.request(req);
    }
    
    private void parseDevice(ALinkResponse response) {
        try {
            if (null != response) {
                ALinkResponse.Result result = response.getResult();
                if (null != result) {
                    if (null != result.data) {
                        // result.data is serialized and parsed again, so whatever type it has is
                        // read as a plain JSONObject.
                        String data = JSONObject.toJSONString(result.data);
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsondata = JSONObject.parseObject(data);

                            if (null != jsondata && jsondata.containsKey("items")) {
                                JSONArray jsonarray = jsondata.getJSONArray("items");
                                
                                // 找到列表
                                if(null != jsonarray &&jsonarray.size() >=1) {
                                    
                                    // Only the first element of items is read, matching the single
                                    // uuid sent in the request.
                                    JSONObject itemJO = jsonarray.getJSONObject(0);
                                
                                    if (null != itemJO&&itemJO.containsKey("properties")) {
                                        JSONObject propertiesJO = itemJO.getJSONObject("properties");
                                        if (null != propertiesJO&&propertiesJO.containsKey("associatedCameras")) {
                                            // The path followed is
                                            // items[0].properties.associatedCameras.value, and
                                            // each step is checked before use; a missing or empty
                                            // camera array returns at once.
                                            JSONObject jocameraList = propertiesJO.getJSONObject("associatedCameras");
                                            
                                           if(null != jocameraList&&jocameraList.containsKey("value")){
                                               JSONArray jaarraycameralist=jocameraList.getJSONArray("value");
                                               if(null == jaarraycameralist || jaarraycameralist.size()<1){
                                                   return;
                                               }
                                           }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

}
