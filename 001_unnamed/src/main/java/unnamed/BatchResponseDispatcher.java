/*
 * Runnable that flushes every batched response held in imageLoader.e. Under that map's monitor it
 * walks each entry and each container in it, gives the container's listener either the entry's
 * result or its error, and then empties the map. Once the lock is released it sets imageLoader.g
 * to null.
 */
package unnamed;

import com.alibaba.android.volley.toolbox.ImageLoader;

public class BatchResponseDispatcher implements Runnable {
    final ImageLoader imageLoader;

    public BatchResponseDispatcher(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run() {
        synchronized (imageLoader.e) {
            Logger3.d(ImageLoader.b(), "mRunnable ThreadID=" + Thread.currentThread().getId());
            // Deliver each batched result to the listeners of its containers.
            for (ImageLoader.a batchResponse : imageLoader.e.values()) {
                for (ImageLoader.b container : batchResponse.d) {
                    // Containers whose listener lookup returns null are skipped silently.
                    if (ImageLoader.b.a(container) != null) {
                        if (batchResponse.getError() == null) {
                            // The result is stored on the container before onResponse, so the
                            // listener can read it back; false is passed as the isImmediate flag.
                            ImageLoader.b.a(container, batchResponse.b);
                            ImageLoader.b.a(container).onResponse(container, false);
                        } else {
                            ImageLoader.b.a(container).onErrorResponse(batchResponse.getError());
                        }
                    }
                }
            }
            // Clearing inside the same synchronized block means each batched entry is delivered
            // only once.
            imageLoader.e.clear();
        }
        imageLoader.g = null;
    }
}
