// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.fragment;

/** The container's web page fragment; URL is the extra that carries the page's address. */
public class WVWebViewFragment {
    public static final String URL = "url";
}
