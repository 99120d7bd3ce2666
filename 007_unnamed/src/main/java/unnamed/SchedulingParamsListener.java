/*
 * Turns the scheduling-parameters response into one call on the presenter's adjustView. A success
 * passes true with type, start and end taken from result.data. A failed request, or a response
 * that cannot be walked, passes false with zeros.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

class SchedulingParamsListener implements ALinkBusiness.IListener {
   final CookbookAdjustPresenter presenter;

   SchedulingParamsListener(CookbookAdjustPresenter presenter) {
      this.presenter = presenter;
   }

   public void onFailed(ALinkRequest request, ALinkResponse response) {
      this.presenter.adjustView.getAppSchedulingParamsResult(false, 0, 0L, 0L);
   }

   public void onSuccess(ALinkRequest request, ALinkResponse response) {
      // An exception while walking result.data, such as a missing nested object, is logged and
      // reported as false with zeros, the same as a failed request.
      try {
         JSONObject data = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data");
         // A missing key gives 0 from these fastjson getters instead of throwing, so only missing
         // objects reach the catch.
         int type = data.getIntValue("type");
         long start = data.getLongValue("start");
         long end = data.getLongValue("end");
         this.presenter.adjustView.getAppSchedulingParamsResult(true, type, start, end);
      } catch (Exception e) {
         ALog.d("CookbookAdjustPresenter", "getAppSchedulingParams" + "(),parse fail");
         this.presenter.adjustView.getAppSchedulingParamsResult(false, 0, 0L, 0L);
      }
   }

   public boolean needUISafety() {
      return true;
   }
}
