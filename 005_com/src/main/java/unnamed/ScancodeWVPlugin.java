/*
 * Exposes two WindVane JavaScript actions, scan and scanFace. execute routes by action name, and
 * each action starts Scancode.scan. When a result arrives, the callback reports its code and, if
 * present, its type as a success. scan passes the WVResult object and ignores params, while
 * scanFace passes params with ScancodeType.FACE and replies with the result's JSON string.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.WindVaneInterface;

import com.taobao.android.scancode.common.object.ScancodeResult;
import com.taobao.android.scancode.common.object.ScancodeType;
import com.taobao.android.scancode.common.util.Scancode;

public class ScancodeWVPlugin extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        // A null action throws here, since equals is called on it.
        if (action.equals("scan")) {
            scan(callbackContext, params);
        } else if (action.equals("scanFace")) {
            scanFace(callbackContext, params);
        } else {
            // False tells the bridge the action is not handled.
            return false;
        }
        // True means only that the scan was started. The outcome reaches JavaScript through the
        // callback.
        return true;
    }

    @WindVaneInterface
    public void scan(final WVCallBackContext callback, String params) {
        Scancode.scan(mContext, new Scancode.ScanCallback() {

            @Override
            public void process(ScancodeResult result) {
                WVResult wvResult = new WVResult();
                wvResult.addData("code", result.code);
                // Type is optional: without it the result carries only the code.
                if(result.type!=null){
                    wvResult.addData("type", result.type.toString());
                }
                wvResult.setSuccess();
                callback.success(wvResult);
            }
        });
    }

    @WindVaneInterface
    public void scanFace(final WVCallBackContext callback, String params) {
        Scancode.scan(mContext, new Scancode.ScanCallback() {

            @Override
            public void process(ScancodeResult result) {
                WVResult wvResult = new WVResult();
                wvResult.addData("code", result.code);
                if(result.type!=null){
                    wvResult.addData("type", result.type.toString());
                }
                wvResult.setSuccess();
                // Unlike scan, the reply is the JSON string rather than the WVResult object.
                callback.success(wvResult.toJsonString());
            }
        }, params, ScancodeType.FACE);
    }

}
