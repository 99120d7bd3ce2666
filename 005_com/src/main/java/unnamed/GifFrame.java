/*
 * Pairs one decoded frame bitmap with its delay, which GifDecoder supplies in milliseconds; both
 * fields can be replaced through setters.
 */
package unnamed;

import android.graphics.Bitmap;

public class GifFrame {
	private transient Bitmap image;
	private int delay;

	public GifFrame(Bitmap image, int delay) {
		this.image = image;
		this.delay = delay;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

}
