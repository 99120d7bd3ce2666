/*
 * Passed to request.setResponse by HttpResponseCallback. It hands the success bundle, or the
 * failure code and bundle, unchanged to the BindCallBack held by the HttpResponseCallback that
 * created it.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.pnf.dex2jar0;

class RequestResultCallback implements BindCallBack<Bundle>
{
    final HttpResponseCallback handler;


    RequestResultCallback(HttpResponseCallback handler)
    {
        this.handler = handler;
    }


    @Override
    public void onSuccess(Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.d("HttpManager", "request success : bundle =" + (result == null ? "" : result.toString()));
        handler.callback.onSuccess(result);
    }


    @Override
    public void onFailure(int retCode, Bundle result)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Logger2.e("HttpManager", "request failed : " + result.toString());
        handler.callback.onFailure(retCode, result);
    }
}
