/*
 * When a search list image fails to load, its image view shows the loading drawable; the failure
 * event is not inspected.
 */
package unnamed;

import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

public class SearchItemImageFailListener implements IPhenixListener<ImageFailEvent> {
    final CookbookSearchListAdapter adapter;
    final ImageView imageView;
    public SearchItemImageFailListener(CookbookSearchListAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageFailEvent failEvent) {
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
