package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * Image load failure for a search list item. It shows the placeholder drawable and returns true to
 * signal the event is handled.
 */
public class SearchItemImageFailListener implements IPhenixListener<ImageLoadEvent> {
    final CookbookSearchListAdapter adapter;
    final ImageView imageView;
    public SearchItemImageFailListener(CookbookSearchListAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageLoadEvent failEvent) {
        imageView.setImageResource(ResourceIds2.DrawableConstants.cookbookImagePlaceholder);
        return true;
    }
}
