/*
 * Clears the image view's tag when a Phenix image load fails, dropping any URL tag set on success,
 * and returns false.
 */
package unnamed;

import android.widget.ImageView;

import com.taobao.phenix.intf.event.IPhenixListener;

public class ClearTagListener implements IPhenixListener<ImageFailEvent> {
    final ImageView imageView;
    public ClearTagListener(ImageView imageView) {
        this.imageView = imageView;
    }


    @Override
    public boolean onHappen(ImageFailEvent succPhenixEvent) {
        this.imageView.setTag(null);
        return false;
    }
}
