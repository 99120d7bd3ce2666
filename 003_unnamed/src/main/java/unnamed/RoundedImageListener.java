/*
 * On a successful Phenix load, rounds the corners of the loaded bitmap, shows it in the image view
 * and tags the view with the image URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.taobao.phenix.intf.event.IPhenixListener;

public class RoundedImageListener implements IPhenixListener<ImageSuccessEvent> {
	final ImageView imageView;
	public RoundedImageListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onHappen(ImageSuccessEvent succPhenixEvent) {
		// Stays false, leaving the view unchanged, when the event, drawable, bitmap or rounded
		// result is missing.
		boolean ret = false;

		BitmapDrawable bitmapDrawable = null;
		if (null != succPhenixEvent) {
			bitmapDrawable = succPhenixEvent.getDrawable();
			if (null != bitmapDrawable) {
				Bitmap bitmap = bitmapDrawable.getBitmap();
				if (null != bitmap) {
					Bitmap roundedCornerBitmap = null;
					roundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 90);
					if (null != roundedCornerBitmap) {
						this.imageView.setImageBitmap(roundedCornerBitmap);
						this.imageView.setTag(succPhenixEvent.getUrl());

						ret = true;
					}
				}
			}
		}
		return ret;
	}
}
