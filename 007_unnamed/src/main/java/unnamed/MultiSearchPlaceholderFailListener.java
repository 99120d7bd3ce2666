package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * Image load failure for this multi-type search row. It shows the cookbook placeholder drawable
 * and returns true.
 */
public class MultiSearchPlaceholderFailListener implements IPhenixListener<ImageLoadEvent> {
    final CookbookSearchListMultiAdapter adapter;
    final ImageView imageView;
    public MultiSearchPlaceholderFailListener(CookbookSearchListMultiAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView  =imageView;
    }
    @Override
    public boolean onHappen(ImageLoadEvent failEvent) {
        imageView.setImageResource(ResourceIds2.DrawableConstants.cookbookImagePlaceholder);
        return true;
    }
}
