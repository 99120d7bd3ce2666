// Stand-in for the maker's image binder (outside code): binds a picture's URL to an image view,
// handing the loading on to the image loader stand-in (Phenix). Only the members this project calls.
package android.taobao.imagebinder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;

import java.util.ArrayList;
import java.util.List;

public class ImageBinder {
    /** Told of each picture bound: loaded (with it) or not (with what the view showed). */
    public interface ImageBinderListener {
        boolean onImageBind(String key, boolean success, Drawable drawable, View view);

        boolean onProgressBind(String key, Drawable drawable, View view);
    }

    private boolean destroyed;
    private boolean paused;
    private ImageBinderListener listener;
    /** the loads asked for while paused: {url, view} */
    private final List<Object[]> waiting = new ArrayList<Object[]>();

    public void setImageBinderListener(ImageBinderListener listener) {
        this.listener = listener;
    }

    /** Loads {@code url} into {@code view} (after a pause, once resumed); once destroyed, nothing is loaded. */
    public boolean setImageDrawable(final String url, final ImageView view) {
        if (destroyed || url == null || view == null) {
            return false;
        }
        if (paused) {
            waiting.add(new Object[] {url, view});
            return true;
        }
        PhenixCreator load = Phenix.instance().with(view.getContext()).load(url);
        final ImageBinderListener told = listener;
        if (told != null) {
            load.succListener(event -> told.onImageBind(url, true, event.getDrawable(), view))
                    .failListener(event -> told.onImageBind(url, false, view.getDrawable(), view));
        }
        load.into(view);
        return true;
    }

    public void pauseDownload() {
        paused = true;
    }

    public void resumeDownload() {
        paused = false;
        List<Object[]> loads = new ArrayList<Object[]>(waiting);
        waiting.clear();
        for (Object[] load : loads) {
            setImageDrawable((String) load[0], (ImageView) load[1]);
        }
    }

    public void destroy() {
        destroyed = true;
        waiting.clear();
    }
}
