// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.content.Context;

/** What the bridge and plugins need from a web view, whichever core draws it. */
public interface IWVWebView {
    Context getContext();

    String getUrl();

    void loadUrl(String url);

    void refresh();

    /** Goes back a page; false when there is none. */
    boolean back();

    void fireEvent(String name, String data);

    Object getJsObject(String name);

    void addJsObject(String name, Object object);
}
