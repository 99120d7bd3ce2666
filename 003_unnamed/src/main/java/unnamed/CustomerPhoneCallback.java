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
		// On success a missing or non-object data field is swallowed and the event is posted with
		// no phone.
		if(success){
			// 成功
			// 解析json
			try{
				JSONObject jsonObject = (JSONObject)aResponse.getResult().data;
				String phone = jsonObject.getString("maintenanceCall");
				guideCustomerPhone.setPhone(phone);
				
			}catch (Exception e) {
				// ignore exception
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
