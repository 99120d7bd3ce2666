/*
 * Displays a loaded image for a multi search retry item as a square with corners of radius 15, or
 * the loading drawable when any step yields no bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

public class MultiSearchRetrySuccessListener implements IPhenixListener<ImageSuccessEvent> {
    final CookbookSearchListMultiAdapter adapter;
    final ImageView imageView;
    public MultiSearchRetrySuccessListener(CookbookSearchListMultiAdapter adapter,ImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public boolean onHappen(ImageSuccessEvent successEvent) {
        // Drawable, bitmap and cropped result are each checked for null before use.
        if (successEvent.getDrawable() != null) {
            Bitmap bitmap = successEvent.getDrawable().getBitmap();
            if (bitmap != null) {
                int cornerRadius = 15;
                Bitmap bp = BitmapUtils.getRoundedCornerSquareBitmap(bitmap, cornerRadius);
                if (bp != null) {
                    imageView.setImageBitmap(bp);
                    return true;
                }
            }
        }
        // Covers every null case above; true is returned on both paths.
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
