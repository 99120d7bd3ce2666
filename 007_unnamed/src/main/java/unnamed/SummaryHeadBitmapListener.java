/*
 * On a successful avatar load for the summary, rounds the bitmap with BitmapUtils and shows it in
 * the holder's headIconIV. If the drawable, the bitmap or the rounded result is null, it falls
 * back to the holder's default head icon.
 */
package unnamed;

import android.graphics.Bitmap;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailSummaryViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class SummaryHeadBitmapListener implements IPhenixListener<ImageSuccessEvent> {

	final CBDetailSummaryViewHolder holder;

	public SummaryHeadBitmapListener(CBDetailSummaryViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onHappen(ImageSuccessEvent event) {
		if (event.getDrawable() != null) {
			Bitmap bitmap = event.getDrawable().getBitmap();
			if (bitmap != null) {
				Bitmap roundBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, 90);
				if (roundBitmap != null) {
					holder.headIconIV.setImageBitmap(roundBitmap);
					return true;
				}
			}
		}

		holder.setDefaultHeadIcon();
		return true;
	}
}
