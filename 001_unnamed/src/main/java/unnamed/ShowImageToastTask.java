/*
 * Runnable that shows a short toast whose view is an ImageView holding the bitmap decoded from the
 * given bytes.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.mobileim.utility.ToastHelper;

public final class ShowImageToastTask implements Runnable {

	final byte[] imageBytes;

	public ShowImageToastTask(byte[] imageBytes) {
		this.imageBytes = imageBytes;
	}

	@Override
	public void run() {
		Toast toastImage = Toast.makeText(ToastHelper.a, "图片", Toast.LENGTH_SHORT);

		ImageView view = new ImageView(ToastHelper.a);
		// Bytes that do not decode give a null bitmap, which leaves the image empty.
		view.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0,
				imageBytes.length));
		toastImage.setView(view);

		toastImage.show();
	}
}
