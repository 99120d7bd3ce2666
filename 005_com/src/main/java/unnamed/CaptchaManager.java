/*
 * Fetches a click-style captcha from the captcha SDK and checks a user's tap on it, reporting
 * results through an IWxCallback. getAuthCaptcha returns the image URL, the image id and up to two
 * tag strings. authCheckCode sends the tap point and canvas size to the SDK. When the SDK answers
 * with a check code, sendVerifyRequest asks the IM socket channel to verify that code for the
 * account. Both public calls run their work on the WXThreadPoolMgr pool, so callbacks arrive on a
 * pool thread and never on the caller's thread.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.AuthCodeRsp;
import com.alibaba.mobileim.channel.itf.mimsc.MiscRspGetRequest;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.taobao.omeo.CaptchaSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaManager {

    private static final String TAG = CaptchaManager.class.getSimpleName();

    /**
     * Maps the IM domain value to an SDK environment. Domain values 1, 3 and 5 select environment
     * 1, and any other value selects 0.
     */
    private CaptchaManager(){
        int environment = IMChannel.getDomain(IMChannel.getApplication()).getValue();
        if(environment==1 || environment==3 || environment==5){
            CaptchaSDK.getInstance().setEnvironment(1);
        } else{
            CaptchaSDK.getInstance().setEnvironment(0);
        }
    }

    /**
     * 获取验证码
     */
    public static void getAuthCaptcha(final String userId, final IWxCallback callback){
        // The SDK call runs asynchronously. The method logs and returns before the callback fires.
        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
            @Override
            public void run() {
                JSONObject info = CaptchaSDK.getInstance().getCaptcha(userId,"wangxin_click","wangxin_click",null);
                // If the SDK returns null or lacks imgurl or imgid, the callback gets an error.
                if(info!=null && info.has("imgurl") && info.has("imgid")){
                    String imgUrl = info.optString("imgurl");
                    String imgId = info.optString("imgid");
                    String text = "";
                    String tips = "";
                    if(info.has("tag")){
                        try {
                            JSONArray tagArray = info.getJSONArray("tag");
                            // A tag array of length 1 fills only text. Length 2 fills text and
                            // tips. Any other length, including 0 or 3, leaves both empty.
                            if(tagArray.length()==1){
                                text = tagArray.optString(0);
                            } else if(tagArray.length()==2){
                                text = tagArray.optString(0);
                                tips = tagArray.optString(1);
                            }
                        } catch (JSONException e){
                            LogUploader2.w("CheckCodeActivity", e.getMessage());
                        }
                    }
                    callback.onSuccess(imgUrl, imgId , text, tips);
                } else {
                    callback.onError(0, "captcha unavailable");
                }
            }
        });
        LogUploader2.i(TAG, "getAuthCaptcha");
    }

    /**
     * 验证验证码
     */
    public static void authCheckCode(final ImAccountSession account, final String captchaId, final String captchaCode,
                               final float userX, final float userY, final float cW, final float cH,
                               final IWxCallback callback){
        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
            @Override
            public void run() {
                try{
                    // The tap point (userX, userY) and the size values cW and cH are passed to the
                    // SDK unchanged.
                    JSONObject res = CaptchaSDK.getInstance().checkCaptcha(captchaId, "wangxin_click",captchaCode, userX, userY, cW, cH,null);
                    // A missing response or missing "message" gives error code 0; a message other
                    // than "SUCCESS." or an exception gives code 5.
                    if(res!=null && res.has("message")){
                        String result = res.optString("message");
                        LogUploader2.d("check2 captch", "captch result:" + result);
                        // On "SUCCESS." with neither checkcode nor index, error code 5 is given.
                        if (result.equalsIgnoreCase("SUCCESS.")) {
                            // checkcode takes priority over index. With a checkcode, no callback
                            // fires here; success or failure comes later from sendVerifyRequest.
                            if(res.has("checkcode")){
                                String authCode = res.optString("checkcode");

                                sendVerifyRequest(account, captchaId, authCode, callback);

                            } else if(res.has("index")){
                                // getInt throws if "index" is not numeric. The catch below turns
                                // that into onError(5, "").
                                int index = res.getInt("index");
                                callback.onSuccess(index);
                            } else{
                                callback.onError(5, "");
                            }
                        }

                        // Any message other than "SUCCESS." produces error code 5.
                        if(!result.equalsIgnoreCase("SUCCESS.")){
                            callback.onError(5, "");
                        }
                    } else{
                        callback.onError(0,"");
                    }
                } catch (Exception e){
                    callback.onError(5, "");
                    LogUploader2.w(TAG, e);
                }
            }
        });

    }

    /**
     * im服务验证code
     */
    private static void sendVerifyRequest(final ImAccountSession account, final String sessionId, String captchaCode, final IWxCallback callback){
        // Adapts the channel reply. A MiscRspGetRequest with retcode 0 becomes
        // callback.onSuccess() with no arguments. A nonzero retcode whose result unpacks into an
        // AuthCodeRsp with a non-null session id becomes onError(5, newSessionId). Every other
        // reply shape becomes onError(5, "").
        IWxCallback iwxCallback = new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if(objects!=null && objects.length==1 && objects[0] instanceof MiscRspGetRequest){
                    MiscRspGetRequest rsp = (MiscRspGetRequest) objects[0];
                    if (rsp.getRetcode() == 0) {
                        LogUploader2.d(TAG, "验证码验证成功");
                        callback.onSuccess();
                        return;
                    } else{
                        AuthCodeRsp authCodeRsp = new AuthCodeRsp();
                        int retcode = authCodeRsp.unpackData(rsp.getResult());
                        if(retcode == 0){
                            String newSessionId = authCodeRsp.getSessionId();
                            if(newSessionId!=null){
                                callback.onError(5,newSessionId);
                                return ;
                            }
                        }
                    }
                }
                // This calls the adapter's own onError, which forwards the error to the caller's
                // callback.
                onError(5,"");
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }

            @Override
            public void onProgress(int i) {

            }
        };

        // The captchaId received by authCheckCode is sent as the session id. The last argument,
        // 10, is passed as is.
        SocketChannelApi.getInstance().verifyCheckCode(account, iwxCallback, sessionId, captchaCode, 10);
    }
}
