package unnamed;

import com.aliyun.alink.page.cookbook.views.list.CookbookListItemViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * Image load failure for a list item. It always shows the cookbook placeholder drawable and
 * returns true.
 */
public class ListItemImageFailListener implements IPhenixListener<ImageLoadEvent> {
    final CookbookListItemViewHolder holder;
    public ListItemImageFailListener(CookbookListItemViewHolder holder){
        this.holder = holder;
    }
    @Override
    public boolean onHappen(ImageLoadEvent successEvent) {
        holder.imgView.setImageResource(ResourceIds2.DrawableConstants.cookbookImagePlaceholder);
        return true;
    }
}
