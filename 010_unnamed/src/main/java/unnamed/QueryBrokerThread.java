/*
 * Sends one form-encoded POST query for a user on its own thread and reports the outcome through a
 * QueryCallback. run creates a random key for the request, passes every field through
 * DesCrypto.encrypt with that key, sends the key itself Base64-encoded in extra, and adds a check
 * value made by hashing the device id, app key, Bluetooth MAC and key twice. abort may be called
 * from another thread: it stops any later callback and aborts the HttpPost if one exists. Each run
 * fires at most one callback, and fires none when the context is null.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.zalnolio.smartsdk.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class QueryBrokerThread extends Thread {

    private Logger logger = Logger.getInstance();

    private String user;

    private HttpPost post;

    private QueryCallback callback;

    /**
     * Set by abort. Once it is true, run skips sending if it has not reached the request yet, and
     * it reports nothing to the callback.
     */
    private boolean aborted = false;

    /**
     * onResponse is called only for status 200, with the body text. onFailure receives the
     * exception and its toString, or null and "fail" for any other status.
     */
    public static abstract class QueryCallback {

        public abstract void onResponse(int statusCode, String responseBody);

        public abstract void onFailure(Throwable error, String content);
    }

    /**
     * The user is sent in the user field, after DesCrypto.encrypt. A null context makes run do
     * nothing at all.
     */
    public QueryBrokerThread(Context context, String user, QueryCallback callback) {
        this.user = user;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Aborting the HttpPost makes a blocked execute fail. That failure lands in the catch in run,
     * where the aborted flag keeps onFailure from being called.
     */
    public void abort() {
        aborted = true;
        if (post != null && !post.isAborted()) {
            this.post.abort();
        }
    }

    private Context context;

    @Override
    public void run() {

        if (context != null) {
            // A new random key is made on each run. It goes into every encrypt call below, into
            // the check string, and, Base64-encoded, into the extra field.
            String key = DesCrypto.generateRandomString();

            DeviceInfoProvider jiamiUtils = new DeviceInfoProvider();
            String app_key = jiamiUtils.getAppKey(context);
            String deviceId = jiamiUtils.getDeviceId(context);
            String btMac = DeviceUtils.getBtMac(context);
            String hashstr = "querybroker_check_smart" + deviceId + "_" + app_key + btMac + key + "_examplecorp";
            // The MD5 hex digest is hashed a second time. Any change to the order or the literals
            // in hashstr changes this value.
            String check_key = DeviceInfoProvider.md5Hex(DeviceInfoProvider.md5Hex(hashstr));

            UrlEncodedFormEntity formEntity = null;
            String projectName = "SmartSDK";

            List<NameValuePair> pairs = new ArrayList<NameValuePair>();

            NameValuePair userPair = new BasicNameValuePair("user", DesCrypto.encrypt(key, user));
            NameValuePair projectNamePair = new BasicNameValuePair("project_name",
                    DesCrypto.encrypt(key, projectName));
            NameValuePair appKeyPair = new BasicNameValuePair("app_key",
                    DesCrypto.encrypt(key, app_key));
            // extra is the only field that is not passed through encrypt. key.getBytes uses the
            // platform default charset, and Base64.DEFAULT adds a line break at the end.
            NameValuePair extraPair = new BasicNameValuePair("extra",
                    Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
            NameValuePair checkKeyPair = new BasicNameValuePair("check_key",
                    DesCrypto.encrypt(key, check_key));
            NameValuePair deviceIdPair = new BasicNameValuePair("device_id",
                    DesCrypto.encrypt(key, deviceId));
            NameValuePair btMacPair = new BasicNameValuePair("btmac",
                    DesCrypto.encrypt(key, btMac));

            pairs.add(userPair);
            pairs.add(projectNamePair);
            pairs.add(appKeyPair);
            pairs.add(extraPair);
            pairs.add(checkKeyPair);
            pairs.add(deviceIdPair);
            pairs.add(btMacPair);

            try {
                // If this fails, formEntity stays null and the request is still built and sent,
                // with no entity attached.
                formEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                logger.e("" + e1.getMessage());
            }
            DebugLog.d("QueryBrokerThread url="+ServerUrls.queryUrl);
            // The request is stored in the field before execute. This lets abort cancel it while
            // execute is blocked.
            this.post = new HttpPost(ServerUrls.queryUrl);
            post.setEntity(formEntity);

            if (!aborted) {
                logger.d(this.getName() + "start post");
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpResponse response;
                try {
                    // The connect timeout and the read timeout are both 6000 ms, so a stalled
                    // server ends in the exception path.
                    httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 6000);
                    httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 6000);
                    response = httpClient.execute(post);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.e("" + e.getMessage());
                    // The flag is checked again, so a failure caused by abort produces no
                    // callback.
                    if (!aborted && callback != null) {
                        callback.onFailure(e, e.toString());
                    }
                    logger.d(this.getName() + "post exception :" + e.getMessage());
                    httpClient.getConnectionManager().shutdown();
                    return;
                }
                logger.d(this.getName() + "finish post code =" + response.getStatusLine().getStatusCode());
                // The body is read only for status 200. Any other status calls onFailure(null,
                // "fail") and leaves the body unread.
                if(response.getStatusLine().getStatusCode() == 200) {
                    if (!aborted) {
                        String responseBody;
                        try {
                            // No charset is given, so EntityUtils uses the charset from the
                            // response's content type, or ISO-8859-1 when there is none.
                            responseBody = EntityUtils.toString(response.getEntity());
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            if (!aborted && callback != null) {
                                callback.onFailure(e, e.toString());
                            }
                            httpClient.getConnectionManager().shutdown();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (!aborted && callback != null) {
                                callback.onFailure(e, e.toString());
                            }
                            httpClient.getConnectionManager().shutdown();
                            return;
                        }
                        if (!aborted && callback != null) {
                            callback.onResponse(200, responseBody);
                        }
                    }
                } else {
                    if (!aborted && callback != null) {
                        callback.onFailure(null, "fail");
                    }
                }
                // Shuts the client down on the normal paths. Each early return above does its own
                // shutdown.
                httpClient.getConnectionManager().shutdown();
            }

        }
    }

}
