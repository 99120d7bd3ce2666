/*
 * Base for callbacks whose reply carries a JSON body. onSuccess takes the body from a
 * CascRspSiteApp result and passes the raw string to the subclass's success only when its "code"
 * is 0; every other outcome becomes onError on the wrapped delegate. Channel errors and progress
 * pass through unchanged, and parseResult is declared but not called in this class.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;
import com.pnf.dex2jar2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResultCallback
    implements IWxCallback
{

    /**
     * May be null; every call on it is null-checked, so with no delegate, failures go unreported.
     */
    IWxCallback delegate;

    public JsonResultCallback(IWxCallback callback)
    {
        delegate = callback;
    }

    @Override
    public void onError(int code, String info)
    {
        if (delegate != null)
            delegate.onError(code, info);
    }

    @Override
    public void onProgress(int progress)
    {
        if (delegate != null)
            delegate.onProgress(progress);
    }

    @Override
    public void onSuccess(Object... result)
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // An empty result array is reported as an error.
        if (result != null && result.length > 0 && result[0] instanceof CascRspSiteApp)
        {
            CascRspSiteApp rsp = (CascRspSiteApp) result[0];
            try
            {
                // The body is parsed here only to read "code" and "message"; success receives the
                // raw string, so subclasses parse it again themselves.
                JSONObject json = new JSONObject(rsp.getRspData());
                // A body without "code" is reported to the delegate as an error.
                if (json.has("code"))
                {
                    int code = json.getInt("code");
                    // optString gives "" when "message" is missing, so code 0 still reaches success.
                    String message = json.optString("message");
                    if (code == 0)
                        success(rsp.getRspData());
                    else if (delegate != null)
                        delegate.onError(code, message);
                }
                else if (delegate != null)
                {
                    delegate.onError(0, "");
                }
            }
            catch (JSONException e)
            {
                // Unparseable JSON is reported with the same (0, "") as a missing "code" or a
                // result of the wrong type, so the delegate cannot tell these cases apart.
                if (delegate != null)
                    delegate.onError(0, "");
            }
        }
        else if (delegate != null)
        {
            delegate.onError(0, "");
        }
    }

    public abstract void parseResult(String s);

    public abstract void success(String s);
}
