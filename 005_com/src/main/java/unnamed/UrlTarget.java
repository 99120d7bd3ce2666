/*
 * Mutable pair of a URL and an optional Bundle. Both fields are package-visible and can also be
 * changed through setters.
 */
package unnamed;

import android.os.Bundle;

public class UrlTarget {

    String url;
    Bundle bundle;

    public UrlTarget(String url, Bundle bundle) {
        this.url = url;
        this.bundle = bundle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
