/*
 * Asks a remote service for the package-app group ID and saves the returned value. startRequest
 * builds the request with a fixed version string and the global ttid, registers MyMtopListener,
 * and only then starts the call, so that the callbacks reach the listener. On success, the
 * listener reads the "result" string from the response data and stores it through ZipAppUtils.
 * Error paths only log, so the stored group ID stays as it was.
 */
package android.taobao.windvane.extra.packageapp;

import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.packageapp.zipapp.utils.ZipAppUtils;
import android.util.Log;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WVGroupIdMtopHelper {

    private static String TAG = "WVGroupIdMtopHelper";

    public static void startRequest() {
        MtopTaobaoWindvaneGetGroupRequest request = new MtopTaobaoWindvaneGetGroupRequest();
        request.setWvversion("6.4.0");

        RemoteBusiness mRemoteBusiness = RemoteBusiness.build(request, GlobalConfig.getInstance().getTtid());
        mRemoteBusiness.registeListener(new MyMtopListener());

        mRemoteBusiness.startRequest();
    }

    static class MyMtopListener implements IRemoteBaseListener {
        @Override
        public void onError(int requestType, MtopResponse response, Object context) {
            // Business errors are only logged. There is no retry, and the saved group ID is left
            // untouched.
            Log.d(TAG, "onError");
        }

        @Override
        public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object context) {
            Log.d(TAG, "onSuccess");
            if (response == null) {
                Log.d(TAG, "onSuccess  response==null");
            } else {
                JSONObject dataJsonObject = response.getDataJsonObject();
                if (dataJsonObject != null) {
                    try {
                        // getString throws JSONException when "result" is absent. That exception
                        // is caught below, so nothing is stored.
                        String resultStr = dataJsonObject.getString("result");

                        if (resultStr != null) {
                            // This stores through the static GlobalConfig.context, not the
                            // callback's context argument.
                            ZipAppUtils.setPackageAppgroupID(GlobalConfig.context, resultStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onSystemError(int requestType, MtopResponse response, Object context) {
            // System errors are handled like onError: they are logged and nothing else happens.
            Log.d(TAG, "onSystemError");
        }

    }
}
