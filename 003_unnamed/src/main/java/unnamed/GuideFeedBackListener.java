/*
 * Turns the reply to the support-enabled MTop request into a GuideFeedBackEvent posted on the
 * GuideBusiness channel. A successful reply posts an event whose support flag comes from
 * isSupportEnabled. An unsuccessful reply or a parse error still posts an event with the default
 * flag. The failure callback posts an event carrying the server message, but only when both the
 * response and its data are present.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.guide.event.GuideFeedBackEvent;

class GuideFeedBackListener implements MTopBusiness.IListener {
	final GuideBusiness guideBusiness;

	GuideFeedBackListener(GuideBusiness guideBusiness) {
		this.guideBusiness = guideBusiness;
	}

	public boolean needUISafety() {
		return false;
	}

	public void onSuccess(IMTopRequest request, MTopResponse response) {
		GuideFeedBackEvent event = new GuideFeedBackEvent();
		if ((response != null) && (response.isSuccess())) {
			// If the isSupportEnabled key is missing, getBoolean returns null and unboxing throws;
			// the catch swallows this, and the flag keeps its default.
			try {
				JSONObject data = (JSONObject) response.data.data;
				if (data != null) {
					boolean isSupport = data.getBoolean("isSupportEnabled").booleanValue();
					event.setSupportFlag(isSupport);
				}
			} catch (Exception e) {
			}
		} else {
			guideBusiness.log("get feed back error");
		}
		guideBusiness.log("post gfeed back event");
		AlinkApplication.postEvent(guideBusiness.channelId, event);
	}

	public void onFailed(IMTopRequest request, MTopResponse response) {
		// When the response or its data is null, nothing is posted at all.
		if ((response != null) && (response.data != null)) {
			GuideFeedBackEvent event = new GuideFeedBackEvent(response.data.msg);
			AlinkApplication.postEvent(guideBusiness.channelId, event);
		}
	}
}
