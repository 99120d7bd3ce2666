/*
 * When an image load fails for a list item, the holder's image view falls back to the loading
 * drawable; nothing in the event is read.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.list.CookbookListItemViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class ListItemImageFailListener implements IPhenixListener<ImageFailEvent> {
    final CookbookListItemViewHolder holder;
    public ListItemImageFailListener(CookbookListItemViewHolder holder){
        this.holder = holder;
    }
    @Override
    public boolean onHappen(ImageFailEvent successEvent) {
        holder.imgView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
