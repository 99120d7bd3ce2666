/*
 * Sends form-encoded HTTP POST requests through the shared client from HttpClientHolder and hands
 * back the response body as a stream or a string. Every public fetch method funnels into
 * openPostStream, which first normalizes the URL with urlEncode and then applies headers and form
 * parameters. Returned streams stay open; only getUrlContent closes its stream, by passing it to
 * readInputStream2String.
 */
package unnamed;

import android.net.http.AndroidHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class HttpUtil
{
    
    public static int connectTimeout=10*1000;
    
    public static int readTimeout=15*1000;
    

    /**
     * A non-200 status throws HttpResponseException before any reading starts; on success the
     * whole body is read, and the stream is closed by readInputStream2String.
     */
    public static String getUrlContent(String urlStr, HashMap<String, String> params,
            HashMap<String, String> headers) throws IOException
    {
        InputStream postStream = getUrlInputStream(urlStr, params, headers);
        return readInputStream2String(postStream);
    }
    
    /**
     * Despite the name, the request is a POST with no body and no extra headers; the caller must
     * close the returned stream.
     */
    public static InputStream getUrlInputStream(String urlStr) throws IOException  {
        
        return getUrlInputStream(urlStr, null, null);
    }
    
    /**
     * Behaves like the three-argument form with no form parameters.
     */
    public static InputStream getUrlInputStreamWithHeaders(String urlStr,
             HashMap<String, String> headers) throws IOException  {
        
        InputStream postStream = openPostStream(urlStr, null, headers);
        return postStream;
    }
    public static InputStream getUrlInputStream(String urlStr, HashMap<String, String> params,
            HashMap<String, String> headers) throws IOException
    {
        InputStream postStream = openPostStream(urlStr, params, headers);
        return postStream;
    }

    /**
     * Returns the encoded URL string, or the input unchanged when it cannot be parsed as a URL at
     * all.
     */
    public static String urlEncode(String url)
    {
        URL urlObj = urlEncodeAnd2URL(url);
        if (urlObj != null)
        {
            return urlObj.toString();
        }
        return url;
    }

    /**
     * A string that already parses as a URI is kept as parsed. Otherwise, rebuilding through the
     * multi-argument URI constructor quotes illegal characters in path,
     * query and fragment. Returns null only when urlStr is not a valid URL at all. Re-encoding
     * failures fall back to the parsed URL.
     */
    public static URL urlEncodeAnd2URL(String urlStr)
    {
        URL url = null;
        try
        {
            url = new URL(urlStr);
        } catch (MalformedURLException e)
        {
            return url;
        }
        try
        {
            // Parsed only to test validity; the URI object itself is discarded.
            new URI(urlStr);
            return url;
        } catch (URISyntaxException e)
        {
        }
        // Example: a space in the path fails the URI parse above, and the rebuilt URI writes it as
        // %20.
        try
        {
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), url.getRef());
            return uri.toURL();
        } catch (URISyntaxException e)
        {
            return url;
        } catch (MalformedURLException e)
        {
            return url;
        }
    }

    private static InputStream openPostStream(String urlStr,
            HashMap<String, String> map, HashMap<String, String> headers)
            throws IOException
    {
        // All requests share this one client, so nothing here closes it.
        AndroidHttpClient httpclient = HttpClientHolder.getSingleHttpClient();

        String urlString = urlEncode(urlStr);
        HttpPost httppost = new HttpPost(urlString);
        // setHeader replaces any earlier header of the same name; a null or empty map adds no
        // headers.
        if (headers != null && !headers.isEmpty())
        {
            Set<Entry<String, String>> headerEntrys = headers.entrySet();
            for (Iterator iterator = headerEntrys.iterator(); iterator
                    .hasNext();)
            {
                Entry<String, String> hEntry = (Entry<String, String>) iterator
                        .next();
                httppost.setHeader(hEntry.getKey(), hEntry.getValue());
            }
        }
        // Parameters become an application/x-www-form-urlencoded body in UTF-8; with no parameters
        // the POST carries no entity.
        if (map != null && !map.isEmpty())
        {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            Set<Entry<String, String>> entryset = map.entrySet();
            for (Iterator iterator = entryset.iterator(); iterator.hasNext();)
            {
                Entry<String, String> entry = (Entry<String, String>) iterator
                        .next();
                nvps.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
            if (!nvps.isEmpty())
            {
                httppost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
            }
        }
        HttpResponse response = httpclient.execute(httppost);
        int statusCode = response.getStatusLine().getStatusCode();
        // Any status other than 200, including other 2xx codes such as 204, aborts the request and
        // throws with the code in the exception.
        if (statusCode != HttpStatus.SC_OK)
        {
            httppost.abort();
            throw new HttpResponseException(statusCode, "respose:"
                    + statusCode);
        } else
        {
            // The caller owns the returned content stream and must close it.
            HttpEntity entity = response.getEntity();
            return entity.getContent();
        }
    }

    /**
     * Returns null for a null stream. readLine strips line terminators and none are re-added, so a
     * body of a, newline, b comes back as ab. A read error ends the loop and the text read so far
     * is returned. Bytes are decoded with the platform default charset.
     */
    public static String readInputStream2String(InputStream inputStream)
    {
        if (inputStream == null)
        {
            return null;
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(
                inputStream));
        StringBuilder buffer = new StringBuilder();

        String t = "";
        try
        {
            while ((t = br.readLine()) != null)
            {
                buffer.append(t);
            }
        } catch (IOException e)
        {

        }
        // Both closes run even after a read error, and their failures are ignored.
        try
        {
            br.close();
        } catch (IOException e1)
        {

        }
        try
        {
            inputStream.close();
        } catch (IOException e1)
        {

        }
        return buffer.toString();
    }

}
