/*
 * Maps a gravity to a slide animation resource, choosing the in or out variant; only bottom
 * gravity is handled, and any other gravity yields -1.
 */
package unnamed;

import android.view.Gravity;

public class AnimationResolver {
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int resId = -1;
        switch (gravity) {
            case Gravity.BOTTOM:
                resId = isInAnimation ? ResourceIds.Anim.slide_in_bottom : ResourceIds.Anim.slide_out_bottom;
                break;
        }
        return resId;
    }
}
