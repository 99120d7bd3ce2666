/*
 * On a successful avatar load for a comment, rounds the bitmap with BitmapUtils and shows it in
 * the holder's headIV. If the drawable, the bitmap or the rounded result is null, it falls back to
 * the holder's default head icon.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailCommentViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class CommentHeadBitmapListener implements IPhenixListener<ImageSuccessEvent> {

	final CBDetailCommentViewHolder holder;

	public CommentHeadBitmapListener(CBDetailCommentViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onHappen(ImageSuccessEvent event) {
		if (event.getDrawable() != null) {
			Bitmap bitmap = event.getDrawable().getBitmap();
			if (bitmap != null) {
				Bitmap roundedBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 90);
				if (roundedBitmap != null) {
					holder.headIV.setImageBitmap(roundedBitmap);
					return true;
				}
			}
		}

		holder.setDefaultHeadIcon();
		return true;
	}
}
