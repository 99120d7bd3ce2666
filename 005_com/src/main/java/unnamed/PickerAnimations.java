/*
 * Maps a gravity and a direction to a slide animation resource. Only BOTTOM is mapped, and every
 * other gravity yields -1.
 */
package unnamed;

import android.view.Gravity;

public class PickerAnimations {

	public static int getAnimationResource(int gravity, boolean isInAnimation) {
		switch (gravity) {
		case Gravity.BOTTOM: {
			return isInAnimation ? AppResources.AnimIds.slide_in_bottom : AppResources.AnimIds.slide_out_bottom;
		}
		default: {
			return -1;
		}
		}
	}
}
