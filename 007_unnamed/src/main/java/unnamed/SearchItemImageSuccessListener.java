/*
 * Shows a loaded search list image cropped to a square with corners of radius 15, or the loading
 * drawable when no usable bitmap can be made.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

public class SearchItemImageSuccessListener implements IPhenixListener<ImageSuccessEvent> {
    final CookbookSearchListAdapter adapter;
    final ImageView imageView;
    public SearchItemImageSuccessListener(CookbookSearchListAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageSuccessEvent event) {
        // A null drawable, a null bitmap or a null cropped result each drop through to the
        // fallback below.
        if (event.getDrawable() != null) {
            Bitmap bitmap = event.getDrawable().getBitmap();
            if (bitmap != null) {
                int cornerRadius = 15;
                Bitmap bp = BitmapUtils.getRoundedCornerSquareBitmap(bitmap, cornerRadius);
                if (bp != null) {
                    imageView.setImageBitmap(bp);
                    return true;
                }
            }
        }
        // Reached only when one of those steps yielded null; both paths return true.
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
