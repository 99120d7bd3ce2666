/*
 * On an image load failure, passes null to the view's handleResult so the view gets a result for
 * failures too, and returns true.
 */
package unnamed;

import com.aliyun.alink.page.ipc.touchgallery.TouchView.UrlTouchImageView;
import com.taobao.phenix.intf.event.IPhenixListener;

public class UrlImageFailureListener implements IPhenixListener<ImageFailEvent> {

    final UrlTouchImageView view;

    public UrlImageFailureListener(UrlTouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onHappen(ImageFailEvent imageLoadEvent) {
        view.handleResult(null);
        return true;
    }

}
