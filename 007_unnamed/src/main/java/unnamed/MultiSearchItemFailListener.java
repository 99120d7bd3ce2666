/*
 * On an image load failure, the image view bound to a row in the multi search list shows the
 * loading drawable instead of the image.
 */
package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

public class MultiSearchItemFailListener implements IPhenixListener<ImageFailEvent>  {
    final CookbookSearchListMultiAdapter adapter;
    final ImageView imageView;
    public MultiSearchItemFailListener(CookbookSearchListMultiAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageFailEvent successEvent) {
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        // Returns true whatever the failure event holds.
        return true;
    }
}
