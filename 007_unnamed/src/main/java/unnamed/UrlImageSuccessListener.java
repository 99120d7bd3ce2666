/*
 * Hands the loaded bitmap to the view's handleResult once the event, its drawable and the bitmap
 * are all present.
 */
package unnamed;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.UrlTouchImageView;
import com.taobao.phenix.intf.event.IPhenixListener;

public class UrlImageSuccessListener implements IPhenixListener<ImageSuccessEvent> {

    final UrlTouchImageView view;

    public UrlImageSuccessListener(UrlTouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onHappen(ImageSuccessEvent imageEvent) {
        // Any missing piece returns true without calling the view, unlike the failure listener,
        // which passes null.
        if (imageEvent == null) {
            return true;
        }
        if (imageEvent.getDrawable() == null) {
            return true;
        }
        if (imageEvent.getDrawable().getBitmap() == null) {
            return true;
        }
        view.handleResult(imageEvent.getDrawable().getBitmap());
        return true;
    }
}
