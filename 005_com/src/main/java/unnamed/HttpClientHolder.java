/*
 * Supplies AndroidHttpClient instances, either one lazily created shared client or a fresh one per
 * call. Both methods synchronize on the class, so the shared client is created only once even
 * under concurrent first calls.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

public class HttpClientHolder
{
    
    
    private static AndroidHttpClient singleHttpClient = null;

    /**
     * The first call creates the shared client and every later call returns that same object.
     */
    public synchronized static AndroidHttpClient getSingleHttpClient()
    {
        if (singleHttpClient == null)
        {
            singleHttpClient = getNewHttpClient();

        }
        return singleHttpClient;
    }

    /**
     * Builds a separate client on every call, so the caller holds it alone.
     */
    public synchronized static AndroidHttpClient getNewHttpClient()
    {

        AndroidHttpClient httpclient=null;
        if (httpclient == null)
        {

            httpclient = AndroidHttpClient.newInstance("apehills-android");
        }
        return httpclient;
    }
    
}
