// Stand-in for the maker's pooled image binder (outside code): an ImageBinder named by its page.
package android.taobao.imagebinder;

import android.app.Application;

public class ImagePoolBinder extends ImageBinder {
    public ImagePoolBinder(String name, Application application, int poolCount, int priority) {
    }

    public void showProgress(boolean show) {
    }
}
