/*
 * Responds to a successful image load by making a rounded-corner square copy of the bitmap and
 * showing it in the target view. If any step yields nothing, the view shows the loading
 * placeholder instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.aliyun.alink.page.cookbook.views.search.CookbookSearchListMultiAdapter;
import com.taobao.phenix.intf.event.IPhenixListener;

/**
 * 图片加载成功
 */
public class ImageLoadSuccessListener implements IPhenixListener<ImageSuccessEvent> {
    final CookbookSearchListMultiAdapter adapter;

    final ImageView                                                                                 imageView;

    public ImageLoadSuccessListener(CookbookSearchListMultiAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onHappen(ImageSuccessEvent event) {
        // The drawable, its bitmap and the rounded copy can each be null. Any null drops to the
        // placeholder below, so the view never keeps a stale image.
        BitmapDrawable bitmapDrawable = event.getDrawable();
        if (bitmapDrawable != null) {
            final Bitmap bitmap = bitmapDrawable.getBitmap();
            if(bitmap != null) {
                Bitmap bitmap1 = BitmapUtils.getRoundedCornerSquareBitmap(bitmap, 15);
                if(bitmap1 != null) {
                    imageView.setImageBitmap(bitmap1);
                    return true;
                }
            }
        }
        // Reached only when one of the three checks above found null.
        imageView.setImageResource(R.drawable.soundbox_ic_loading);
        return true;
    }
}
