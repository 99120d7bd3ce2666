/*
 * Shows a successfully loaded image in a list item after reshaping it through BitmapUtils with a
 * corner radius of 12 and a fixed aspect ratio value.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.page.cookbook.views.list.CookbookListItemViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class ListItemImageSuccessListener implements IPhenixListener<ImageSuccessEvent> {
    final CookbookListItemViewHolder holder;
    public ListItemImageSuccessListener(CookbookListItemViewHolder holder){
        this.holder = holder;
    }
    @Override
    public boolean onHappen(ImageSuccessEvent successEvent) {
        // A missing drawable, a null bitmap or a null reshaped result each fall through to the
        // loading drawable below.
        if (successEvent.getDrawable() != null) {
            Bitmap bitmap = successEvent.getDrawable().getBitmap();
            if (bitmap != null) {
                int cornerRadius = 12;
                Bitmap bp = BitmapUtils.getRoundedSquareBitmapAspectRatio(bitmap, cornerRadius, 0.751445);
                if (bp != null) {
                    holder.imgView.setImageBitmap(bp);
                    return true;
                }
            }
        }
        // Both the reshaped image path and this fallback return true.
        holder.imgView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
