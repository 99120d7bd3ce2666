// Stand-in for the maker's pooled image binder (outside code): an ImageBinder named by its page.
package android.taobao.imagebinder;

import android.app.Application;

public class ImagePoolBinder extends ImageBinder {
    public ImagePoolBinder(String name, Application application, int poolCount, int priority) {
    }

    /** A binder whose pictures come in with the animation {@code loadAnim} (this loader shows them at once). */
    public ImagePoolBinder(int loadAnim, String name, Application application, int poolCount, int priority) {
    }

    public void showProgress(boolean show) {
    }

    /** The wait before a load starts: this loader starts each at once. */
    public void setDelayTime(int millis) {
    }
}
