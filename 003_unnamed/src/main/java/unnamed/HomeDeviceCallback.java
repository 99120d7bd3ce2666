/*
 * Handles the reply to a home-device request and posts one GuideHomeDeviceEvent under the
 * constructor's event type. On success it reads layout, layoutVersion and nvExtData from the
 * response's nested data object. On failure it posts a false flag with the error message.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.event.GuideHomeDeviceEvent;

public class HomeDeviceCallback extends BaseListener{

	public HomeDeviceCallback(int eventType) {
		super(eventType);
	}
	
	/**
	 * 请求返回结果处理
	 * @param aRequest
	 * @param aResponse
	 */
	public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onSuccess(aRequest, aResponse);
		
		 GuideHomeDeviceEvent event;
		if(success) {
			log("get home device success");
			event = new  GuideHomeDeviceEvent(true);
			// Empty-string defaults mean that a missing data object or a parse error still posts a
			// success event, with empty layout fields.
			String layoutId = "";
			String layoutVersion = "";
		    try {
				// The response data is re-parsed from its string form. The wanted fields sit one
				// level deeper, under its own "data" key.
				JSONObject sourcejson = JSONObject.parseObject(aResponse
						.getResult().data.toString());
				if(sourcejson.containsKey("data")) {
					JSONObject json = sourcejson.getJSONObject("data");
					if (json.containsKey("layout")) {
						 layoutId = json.getString("layout");
					}
					
					if (json.containsKey("layoutVersion")) {
						layoutVersion = json.getString("layoutVersion");
					}
					
					if(json.containsKey("nvExtData")) {
						event.nvExtData = json.getString("nvExtData");
					}
				}
			} catch (Exception e) {
				log("parse get layout id json error:" + e.toString());
			}
		    event.setLayoutVersion(layoutVersion);
		    event.setLayoutId(layoutId);
		}else {
			log("et home device failed");
			event = new GuideHomeDeviceEvent(false,errorMessage);
		}

		// 事件上抛到事务层
		AlinkApplication.postEvent(
				this.eventType, 
				event);

		
	}

	public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onFailed(aRequest, aResponse);
		GuideHomeDeviceEvent event = new GuideHomeDeviceEvent(false,errorMessage);
		super.onFailed(aRequest, aResponse);
		log("unbind device faild");
		AlinkApplication.postEvent(this.eventType,event);
	}

	

}
