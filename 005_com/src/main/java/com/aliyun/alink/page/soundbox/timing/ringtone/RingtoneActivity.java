/*
 * Lets the user pick a ringtone for a timing entry and hands back the edited device info. onCreate
 * takes the device info JSON from the data URI's KEY_DEVICE_INFO query parameter, falling back to
 * the intent extra of the same name, and closes at once if neither parses. selectRingtone writes
 * the chosen item into that object and returns it as JSON with RESULT_OK, the form
 * TimingActivity.onActivityResult reads.
 */
package com.aliyun.alink.page.soundbox.timing.ringtone;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;

import java.util.Map;

import unnamed.ResourceIds;

public class RingtoneActivity extends AActivity {
    DeviceInfo deviceInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_soundbox_ringtone);
        Intent intent=getIntent();
        if (intent.getData()!=null){
            Uri uri=intent.getData();
            String deviceJsonString=uri.getQueryParameter("KEY_DEVICE_INFO");
            try {
                if (!TextUtils.isEmpty(deviceJsonString)){
                    deviceInfo= JSONObject.parseObject(deviceJsonString,DeviceInfo.class);
                }
            }catch (Exception e){
                deviceInfo=null;
            }
        }
        // The extra is read only when the URI gave no usable device info, so the URI wins if both
        // are present.
        if (deviceInfo==null && intent.hasExtra("KEY_DEVICE_INFO")){
            String deviceJsonString=intent.getStringExtra("KEY_DEVICE_INFO");
            try {
                if (!TextUtils.isEmpty(deviceJsonString)){
                    deviceInfo= JSONObject.parseObject(deviceJsonString,DeviceInfo.class);
                }
            }catch (Exception e){
                deviceInfo=null;
            }

        }
        if (deviceInfo==null){
            finish();
        } else {
            // The list fragment is added only on a fresh start; after recreation the fragment
            // manager restores it, and adding again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = Fragment.instantiate(this, RingtoneListFragment.class.getName());
                ft.add(ResourceIds.id.framelayout_timing_container, fragment, "ringtone");
                ft.commit();
            }
        }
    }

    public void selectRingtone(Item item){
        try {
            // The item id, as a string, goes into actions["on"]["SwitchAudio"]["value"]. If any
            // level is missing, no result is set; a wrong type there throws and is caught. Either
            // way the activity finishes with no result set.
            if (deviceInfo.actions!=null && deviceInfo.actions.get("on")!=null){
                Map<String,Object> actionMap= (Map<String, Object>) deviceInfo.actions.get("on");
                if (actionMap.get("SwitchAudio")!=null){
                    Map<String,Object> audioMap=(Map<String,Object>)actionMap.get("SwitchAudio");
                    audioMap.put("value",String.valueOf(item.getId()));
                    deviceInfo.name=item.getName();
                    Intent intent=new Intent();
                    intent.putExtra("KEY_DEVICE_INFO",JSON.toJSONString(deviceInfo));
                    setResult(RESULT_OK,intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Adds on top of the current fragment and records a back-stack entry, so Back removes only the
     * added fragment.
     */
    void addFragment(Fragment fragment, String id) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(ResourceIds.id.framelayout_timing_container, fragment, id);
        ft.addToBackStack(id);
        ft.commit();
    }
}
