/*
 * Sends the app's HTTP GET and POST calls through one shared static AsyncHttpClient. Before each
 * request, a helper re-applies settings to that shared client. Timed GETs allow one connection and
 * one retry, and use the given seconds for every timeout. The other calls set only a five-second
 * overall timeout. Because the client is shared, settings from one call carry over to later ones.
 * An exception thrown while starting a request becomes an onFailure call on the handler with
 * status 0.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class HttpHelper {
  public static AsyncHttpClient client= new AsyncHttpClient();
  /**
   * Seconds become milliseconds: 15 gives 15000 ms for the overall, connect and response timeouts
   * and for the wait before the single allowed retry.
   */
  private static void applyTimeouts(int timeoutSeconds){
    client.setMaxConnections(1);
    client.setTimeout(timeoutSeconds * 1000);
    client.setResponseTimeout(timeoutSeconds * 1000);
    client.setMaxRetriesAndTimeout(1, timeoutSeconds * 1000);
    client.setConnectTimeout(timeoutSeconds * 1000);
    client.addHeader("Accept-Language", LocaleHelper.makeAcceptLanguage());
    // Lets the underlying client follow a redirect chain that revisits a URL rather than rejecting
    // it as circular.
    client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
  }
  
  /**
   * Changes only the overall timeout, to 5 seconds. The connection limit, the retries and the
   * connect and response timeouts keep whatever the last timed GET set.
   */
  private static void applyDefaults(){
    client.setTimeout(5 * 1000);
    client.addHeader("Accept-Language", LocaleHelper.makeAcceptLanguage());
    client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
  }
  
  public static void get(String url, AsyncHttpResponseHandler handler){
    applyTimeouts(15);
    try {
      // A handler made on a thread without a looper (the speakers' commands) answers on the client's
      // thread: the client refuses such a handler otherwise.
      if (handler != null && handler.getUseSynchronousMode()) {
        handler.setUsePoolThread(true);
      }
      client.get(url, handler);
    } catch(Exception e){
      if(handler != null){
        // Status 0 with null headers and body marks a failure raised before any response existed,
        // and the exception is passed on as the cause.
        handler.onFailure(0, null, null, e);
      }
    }
  }

  /**
   * Works like the 15-second GET, but the caller chooses the timeout and the synchronous-mode
   * handling is not applied.
   */
  public static void get(int timeoutSecond, String url, AsyncHttpResponseHandler handler){
    applyTimeouts(timeoutSecond);
    try {
      client.get(url, handler);
    } catch(Exception e){
      if(handler != null){
        handler.onFailure(0, null, null, e);
      }
    }
  }

  public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler){
    applyDefaults();
    try {
      client.get(url, params, handler);
    } catch(Exception e){
      if(handler != null){
        handler.onFailure(0, null, null, e);
      }
    }
  }

  public static void get(Context context, String url, Header[] headers, RequestParams params, AsyncHttpResponseHandler handler){
    applyDefaults();
    try {
      client.get(context, url, headers, params, handler);
    } catch(Exception e){
      if(handler != null){
        handler.onFailure(0, null, null, e);
      }
    }
  }

  public static void post(String url, AsyncHttpResponseHandler handler){
    applyDefaults();
    try {
      client.post(url, handler);
    } catch(Exception e){
      if(handler != null){
        handler.onFailure(0, null, null, e);
      }
    }
  }

  public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler){
    applyDefaults();
    try {
      client.post(url, params, handler);
    } catch(Exception e){
      if(handler != null){
        handler.onFailure(0, null, null, e);
      }
    }
  }

  public static void cancel(Context context, boolean mayInterruptIfRunning){
    try {
      client.cancelRequests(context, mayInterruptIfRunning);
    }catch(Exception ignore){}
  }
}
