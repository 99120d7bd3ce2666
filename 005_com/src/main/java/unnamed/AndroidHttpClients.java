/*
 * Hands out Android HTTP clients: one lazily created instance shared by all callers, or a fresh
 * one on each request.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

public class AndroidHttpClients
{
    private static AndroidHttpClient sharedHttpClient;

    /**
     * Synchronized so that concurrent first calls create only one shared client; every later call
     * returns that same instance.
     */
    public static synchronized AndroidHttpClient getSingleHttpClient()
    {
        if (sharedHttpClient == null)
        {
            sharedHttpClient = getNewHttpClient();
        }
        return sharedHttpClient;
    }

    public static synchronized AndroidHttpClient getNewHttpClient()
    {
        boolean userapacheclient = false;
        if (userapacheclient)
        {
            return null;
        } else
        {
            return AndroidHttpClient.newInstance("apehills-android");
        }
    }
}
