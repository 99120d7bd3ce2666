// Stand-in for the image loader SDK under the name the app's code gives it: it hands each load to the Phenix stand-in.
package unnamed;

import android.content.Context;

import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;

/** {@code ImageLoader3.instance().with(ctx).load(url).placeholder(id).error(id).into(view)}. */
public class ImageLoader3 {
    private static final ImageLoader3 INSTANCE = new ImageLoader3();
    private final DiskCacheBuilder diskCacheBuilder = new DiskCacheBuilder();

    public static ImageLoader3 instance() {
        return INSTANCE;
    }

    public ImageLoader3 with(Context context) {
        Phenix.instance().with(context);
        return this;
    }

    public Context applicationContext() {
        return Phenix.instance().applicationContext();
    }

    public PhenixCreator load(String url) {
        return Phenix.instance().load(url);
    }

    public DiskCacheBuilder diskCacheBuilder() {
        return diskCacheBuilder;
    }

    /** Holds the disk cache the loader keeps its files in, and its size limits. */
    public static class DiskCacheBuilder {
        private ImageDiskCache cache;

        public synchronized DiskCacheBuilder with(ImageDiskCache cache) {
            this.cache = cache;
            return this;
        }

        /** Caps the cache of the given priority at maxBytes. */
        public synchronized DiskCacheBuilder maxSize(int priority, int maxBytes) {
            if (cache == null) {
                cache = new ImageDiskCache();
            }
            cache.setMaxSize(priority, maxBytes);
            return this;
        }
    }
}
