package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.utils.ALog;

/**
 * Adapts a WindVane bridge callback into a ResultCallBack call for an image upload. In success,
 * the reply is parsed as JSON. A non-empty resourceURL is passed to onSuccess, and the method
 * returns. Otherwise errorCode and errorMsg are read from the same object. error reads only those
 * two fields. A parse exception is swallowed, leaving the object null and the fields unset. Both
 * methods then fill any empty code with a fixed default code and any empty message with a fixed
 * "unknown error" text. So each call ends in exactly one callback invocation, and onFailure always
 * receives non-empty strings. For example, a success reply of "{}" ends as onFailure with both
 * defaults.
 */
class UploadCallback2 extends WVCallBackContext{

    final ResultCallBack callback;

    UploadCallback2(IWVWebView webView, ResultCallBack callback) {
        super(webView);
        this.callback = callback;
    }

    @Override
    public void success(String str) {
        ALog.i("Model", " success result=" + str);

        String errorMsg = null;
        String errorCode = null;

        if(!TextUtils.isEmpty(str)){
            JSONObject jsonObject = null;

            try{
                jsonObject = JSON.parseObject(str);
            }catch (Exception e){

            }

            if(null != jsonObject){
                String picUrl = jsonObject.getString("resourceURL");

                if(!TextUtils.isEmpty(picUrl)){
                    callback.onSuccess(picUrl); // 上传成功返回
                    return;

                }else{
                    errorCode = jsonObject.getString("errorCode");
                    errorMsg = jsonObject.getString("errorMsg");
                }
            }

        }

        if(TextUtils.isEmpty(errorCode)){
            errorCode = "6666";
        }

        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = "未知错误";
        }

        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void error(String str) {
        ALog.i("Model", " error result=" + str);

        String errorMsg = null;
        String errorCode = null;

        if(!TextUtils.isEmpty(str)){
            JSONObject jsonObject = null;

            try{
                jsonObject = JSON.parseObject(str);
            }catch (Exception e){
            }

            if(null != jsonObject){
                errorCode = jsonObject.getString("errorCode");
                errorMsg = jsonObject.getString("errorMsg");
            }
        }

        if(TextUtils.isEmpty(errorCode)){
            errorCode = "6666";
        }
        if(TextUtils.isEmpty(errorMsg)){
            errorMsg = "未知错误";
        }
        callback.onFailure(errorCode, errorMsg);

    }
}
