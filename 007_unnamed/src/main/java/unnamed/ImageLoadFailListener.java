package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * 图片加载失败
 */
public class ImageLoadFailListener implements IPhenixListener<ImageLoadEvent> {
    final CookbookSearchListMultiAdapter                                                            adapter;

    final ImageView                                                                                 imageView;

    public ImageLoadFailListener(CookbookSearchListMultiAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onHappen(ImageLoadEvent event) {
        // Any failed load swaps in the placeholder drawable; returning true marks the event as
        // handled.
        imageView.setImageResource(ResourceIds2.DrawableConstants.placeholderDrawable);
        return true;
    }
}
