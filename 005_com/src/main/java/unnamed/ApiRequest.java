/*
 * Abstract base for cloud API requests: it holds the credentials and declares what each request
 * must supply, namely query parameters, signing, body encryption, post parameters, host, URI and
 * full URL, plus handling of the response string through a callback.
 */
package unnamed;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public abstract class ApiRequest {
    /**
     * Runtime class name, so log lines carry the concrete subclass.
     */
    protected final String logTag = this.getClass().getSimpleName();
    protected String accessToken;
    protected String appId;
    protected String appKey;
    protected String src;
    protected String stamp;

    protected String createStamp() {
        // Fourteen digits, hours on the 24-hour clock, in the device's default time zone.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }

    protected abstract Map<String, String> getParams();

    protected abstract String sign();

    protected abstract String encrypt(String data);

    protected abstract String decrypt(String data);

    public abstract void setResponse(final String response, BindCallBack<Bundle> callBack);

    public abstract RequestParams getPostParams();

    public abstract String getHost();

    public abstract String getURI();

    public abstract String getURL();

    @Override
    public String toString() {
        // token and key are masked, this text goes to the log
        String result = ", accessToken='" + (accessToken == null ? null : "***") + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + (appKey == null ? null : "***") + '\'' +
                ", src='" + src + '\'' +
                ", stamp='" + stamp;
        return result;
    }
}
