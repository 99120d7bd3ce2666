/*
 * Turns an HTTP response into a BindCallBack result for one request. A 200 response body goes to
 * request.setResponse together with a RequestResultCallback that wraps this handler and forwards
 * the outcome to callback. Any other status, and every transport failure, is reported to callback
 * as PARSE_HTTP_RESPONSE_FAILED. The bundle's "msg" text holds the status and body, plus the
 * throwable on failure.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.pnf.dex2jar0;

import org.apache.http.Header;

class HttpResponseCallback extends AsyncResponseHandler
{
    final HttpManagerImpl client;
    final BaseRequest request;
    final BindCallBack callback;


    HttpResponseCallback(HttpManagerImpl client, BaseRequest request, BindCallBack callBack)
    {
        this.client = client;
        this.request = request;
        this.callback = callBack;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A null body becomes an empty string; the bytes are decoded with the platform default
        // charset.
        String response = responseBody == null ? "" : new String(responseBody);

        if (statusCode == 200)
        {
            request.setResponse(response, new RequestResultCallback(this));
        }
        else
        {
            // For example, status 404 with body "x" gives the message "HttpStatus : 404 ; response
            // :x".
            String errMsg = "HttpStatus : " + statusCode + " ; response :" + response;
            Logger2.e("HttpManager", "request failed : " + errMsg);
            Bundle bundle = new Bundle();
            bundle.putString("msg", errMsg);
            BindHelper.callOnFailure(this.callback, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, bundle);
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String response = responseBody == null ? "" : new String(responseBody);
        String msg = error == null ? "" : error.toString();

        String errMsg = "HttpStatus : " + statusCode + " ; response :" + response + " ; throwMsg : " + msg;
        Logger2.e("HttpManager", "request failed : " + errMsg);
        Bundle bundle = new Bundle();
        bundle.putString("msg", errMsg);
        BindHelper.callOnFailure(this.callback, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, bundle);
    }
}
