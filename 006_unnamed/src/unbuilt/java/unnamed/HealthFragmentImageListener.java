/*
 * Image-load listener that makes a rounded-corner version of a loaded avatar bitmap and puts it in
 * the fragment's avatar view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.page.health.main.HealthFragment;
import com.taobao.phenix.intf.event.IPhenixListener;

public class HealthFragmentImageListener implements IPhenixListener<PhenixSuccessEvent> {
    final HealthFragment fragment;

    public HealthFragmentImageListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHappen(PhenixSuccessEvent successEvent) {
        if (successEvent.getDrawable() == null) {
            return true;
        }

        Bitmap bitmap = successEvent.getDrawable().getBitmap();
        if (bitmap == null) {
            HealthUtils.recycleBitmap(bitmap);
            return true;
        }

        // If rounding returns null, the avatar stays as it was. In either case the source bitmap
        // is then passed to recycleBitmap.
        Bitmap roundedBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 90);
        if (roundedBitmap == null) {
            HealthUtils.recycleBitmap(bitmap);
            return true;
        } else {
            HealthFragment.getAvatar(fragment).setImageBitmap(roundedBitmap);
            HealthUtils.recycleBitmap(bitmap);
            return true;
        }
    }
}
