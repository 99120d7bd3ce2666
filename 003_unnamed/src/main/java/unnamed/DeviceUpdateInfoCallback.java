/*
 * Handles the reply to a device-update query and posts one GuideDeviceUpdateInfoEvent under the
 * constructor's event type in either case. Success parses the data object into a
 * DeviceUpdateInfoDetail and attaches it; failure carries the error message.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.devicedetail.data.DeviceUpdateInfoDetail;
import com.aliyun.alink.page.guide.event.GuideDeviceUpdateInfoEvent;

public class DeviceUpdateInfoCallback extends BaseListener{

	public DeviceUpdateInfoCallback(int eventType) {
		super(eventType);
	}
	
	/**
	 * 请求返回结果处理
	 * @param aRequest
	 * @param aResponse
	 */
	public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onSuccess(aRequest, aResponse);
		
		GuideDeviceUpdateInfoEvent guideQueryEvent = new GuideDeviceUpdateInfoEvent();
		if(success){
			// 成功
			// 解析json
			try{
				// The cast needs data to be a JSONObject. A null or other type throws here, and
				// the catch below still lets the event post without update info.
				String updataInfo = ((JSONObject)aResponse.getResult().data).toJSONString();
				DeviceUpdateInfoDetail deviceUpdateInfoDetail = JSONObject
						.parseObject(updataInfo, 
								DeviceUpdateInfoDetail.class);
				
				log(deviceUpdateInfoDetail.toString());
				
				guideQueryEvent.setmDeviceUpdateInfo(deviceUpdateInfoDetail);
			}catch(Exception e){
				log("parse device updata json error:" + e.toString());
			}
		}else{
			// 更新失败
			log("get deviceUpdate error");
		}
		
		// 事件上抛到事务层
		log("post get deviceUpdate event");
		AlinkApplication.postEvent(
				this.eventType, 
				guideQueryEvent);
	}

	public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onFailed(aRequest, aResponse);
		
		GuideDeviceUpdateInfoEvent guideQueryEvent = new GuideDeviceUpdateInfoEvent(errorMessage);
		// An error message of exactly "13000" sets the event's OTA-support flag to false. Any
		// other failure leaves that flag as the constructor set it.
		if("13000".equals(errorMessage)){
			guideQueryEvent.setSupportOTA(false);
		}
		
		AlinkApplication.postEvent(this.eventType, guideQueryEvent);
	}

	

}
