package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * Image load failure for a multi-type search item. It shows the placeholder drawable and returns
 * true.
 */
public class MultiSearchItemFailListener implements IPhenixListener<ImageLoadEvent>  {
    final CookbookSearchListMultiAdapter adapter;
    final ImageView imageView;
    public MultiSearchItemFailListener(CookbookSearchListMultiAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageLoadEvent successEvent) {
        imageView.setImageResource(ResourceIds2.DrawableConstants.cookbookImagePlaceholder);
        return true;
    }
}
