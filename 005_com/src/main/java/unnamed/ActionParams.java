/*
 * Mutable holder for one action call: the URL to dispatch, an optional context and extra object,
 * and two flags read by ActionManager. async defaults to true, so a call runs on a new thread
 * unless setAsync(false) is used. returnIntent defaults to false and is reset to false whenever no
 * callback is given.
 */
package unnamed;

import android.content.Context;

public class ActionParams {

    private String uri;
    private boolean async = true;
    private boolean returnIntent = false;
    private Context context;
    private Object objectParam;

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isReturnIntent() {
        return returnIntent;
    }

    public void setReturnIntent(boolean returnIntent) {
        this.returnIntent = returnIntent;
    }

    public void setObjectParam(Object objectParam) {
        this.objectParam = objectParam;
    }

    public Object getObjectParam() {
        return objectParam;
    }
}
