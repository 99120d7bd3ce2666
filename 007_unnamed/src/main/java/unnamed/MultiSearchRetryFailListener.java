/*
 * When the image for a multi search retry item fails to load, its image view shows the loading
 * drawable; the event is not read.
 */
package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

public class MultiSearchRetryFailListener implements IPhenixListener<ImageFailEvent> {
    final CookbookSearchListMultiAdapter adapter;
    final ImageView imageView;
    public MultiSearchRetryFailListener(CookbookSearchListMultiAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageFailEvent failEvent) {
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
