/*
 * Handles the reply to a device-info request by posting one GuideDeviceQueryEvent under the event
 * type given at construction. On success the response data is converted into a DeviceInfo and
 * attached with the flag set to true. On failure the event carries the error message instead.
 * onSuccess and onFailed each post exactly one event.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.event.GuideDeviceQueryEvent;

public class DeviceInfoCallback extends BaseListener{
	
	public DeviceInfoCallback(int eventType) {
		super(eventType);
	}
	
	/**
	 * 请求返回结果处理
	 * @param aRequest
	 * @param aResponse
	 */
	public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onSuccess(aRequest, aResponse);
		
		GuideDeviceQueryEvent guideQueryEvent = new GuideDeviceQueryEvent(11);
		if(success){
			// 成功
			// 解析json
			try{
				// Serializing data to a JSON string and parsing it back lets fastjson bind it to
				// DeviceInfo whatever form data arrives in. A parse error or a null result is
				// caught below, so the event is still posted, with no device info and the flag not
				// set to true.
				DeviceInfo deviceInfo = JSONObject.parseObject(JSONObject
						.toJSONString(aResponse.getResult().data), 
						DeviceInfo.class);
				
				log("device info:" + deviceInfo.toString());
				
				guideQueryEvent.setDeviceInfoFlag(true);
				guideQueryEvent.setmDeviceInfo(deviceInfo);
			}catch(Exception e){
				log("parse get deviceinfo json error:" + e.toString());
			}
		}else{
			// 更新失败
			log("get device info error");
			guideQueryEvent.setDeviceInfoFlag(false);
		}
		
		// 事件上抛到事务层
		log("post get device info  event");
		AlinkApplication.postEvent(
				this.eventType, 
				guideQueryEvent);
	}

	public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onFailed(aRequest, aResponse);
		log("get device info faild");
		GuideDeviceQueryEvent guideQueryDeviceEvent = new GuideDeviceQueryEvent(errorMessage,11);
		
		AlinkApplication.postEvent(this.eventType, guideQueryDeviceEvent);
	}

	

}
