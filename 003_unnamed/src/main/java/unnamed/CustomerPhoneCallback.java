package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.guide.event.GuideCustomerPhoneEvent;

public class CustomerPhoneCallback extends BaseListener{

	public CustomerPhoneCallback(int eventType) {
		super(eventType);
	}
	
	/**
	 * 请求返回结果处理
	 * @param aRequest
	 * @param aResponse
	 */
	public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
		// The base call runs first; it sets success and errorMessage, which are read below.
		super.onSuccess(aRequest, aResponse);
		
		GuideCustomerPhoneEvent guideCustomerPhone =  new GuideCustomerPhoneEvent();
		// On success a missing or non-object data field turns the event into a failure event.
		if(success){
			// 成功
			// 解析json
			try{
				JSONObject jsonObject = (JSONObject)aResponse.getResult().data;
				String phone = jsonObject.getString("maintenanceCall");
				guideCustomerPhone.setPhone(phone);
				
			}catch (Exception e) {
				// data missing or not an object: report as failure
				log("parse customer phone info error");
				guideCustomerPhone = new GuideCustomerPhoneEvent("invalid customer phone response");
			}

		}else{
			// 更新失败
			log("get customer phone info error");
		}
		
		// 事件上抛到事务层
		log("post get customer phone  event");
		// An event is posted on both branches, so listeners always get a reply.
		AlinkApplication.postEvent(
				this.eventType, 
				guideCustomerPhone);
	}

	public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
		super.onFailed(aRequest, aResponse);
		
		// Failure events carry the error message in place of a phone.
		GuideCustomerPhoneEvent guideCustomerPhone = new GuideCustomerPhoneEvent(errorMessage);
		
		AlinkApplication.postEvent(this.eventType, guideCustomerPhone);
	}

	

}
