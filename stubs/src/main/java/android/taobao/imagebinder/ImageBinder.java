// Stand-in for the maker's image binder (outside code): binds a picture's URL to an image view,
// handing the loading on to the image loader stand-in (Phenix). Only the members this project calls.
package android.taobao.imagebinder;

import android.widget.ImageView;

import com.taobao.phenix.intf.Phenix;

public class ImageBinder {
    private boolean destroyed;

    /** Loads {@code url} into {@code view}; once destroyed, nothing is loaded. */
    public boolean setImageDrawable(String url, ImageView view) {
        if (destroyed || url == null || view == null) {
            return false;
        }
        Phenix.instance().with(view.getContext()).load(url).into(view);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
