package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/** A GET of one URL. */
public class UrlNetworkRequest extends NetworkRequest {
    private final URL url;

    public UrlNetworkRequest(URL url) {
        this.url = url;
    }

    public UrlNetworkRequest(String url) throws MalformedURLException {
        this(new URL(url));
    }

    @Override
    public URL getURL() {
        return url;
    }
}
