/*
 * Runs a synchronous device-risk check for one device index and answers a JavaScript bridge
 * callback: success carries the check's detail data as JSON, and any failure calls error.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import org.json.JSONObject;

class RiskCheckTask implements Runnable {

  final RiskBridge bridge;
  final int deviceIndex;
  final WVCallBackContext callbackContext;

  RiskCheckTask(RiskBridge bridge, int index, WVCallBackContext cb) {
    super();
    this.bridge = bridge;
    this.deviceIndex = index;
    this.callbackContext = cb;
  }

  @Override
  public void run() {
    try {
      CheckResult ret = RiskManager.getInstance(bridge.context)
          .checkDeviceRiskSync(deviceIndex);
      WVResult result = new WVResult();
      final JSONObject data = new JSONObject(ret.getDetailData());
      result.setData(data);
      callbackContext.success(result);
    } catch (Exception e) {
      callbackContext.error();
    }
  }
}
