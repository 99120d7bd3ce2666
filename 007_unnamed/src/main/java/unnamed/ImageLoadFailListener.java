/*
 * Responds to a failed image load by showing the loading placeholder drawable in the target view.
 */
package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * 图片加载失败
 */
public class ImageLoadFailListener implements IPhenixListener<ImageFailEvent> {
    final CookbookSearchListMultiAdapter                                                            adapter;

    final ImageView                                                                                 imageView;

    public ImageLoadFailListener(CookbookSearchListMultiAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onHappen(ImageFailEvent event) {
        // Replaces whatever the view showed before with the same placeholder that the success
        // listener uses as its fallback.
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
