/*
 * Creates the animator for a fragment transition from an animator resource id. An id of 0 means no
 * animation and returns null, and any other id is inflated. For the four slider ids, the inflated
 * animator's translationX values are replaced by a slide between 0 and the screen width in pixels.
 * For example, on a screen 1080 pixels wide, soundbox_slider_in_left runs from -1080 to 0 and
 * soundbox_slider_out_left runs from 0 to -1080.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.aliyun.alink.AlinkApplication;

public class SliderAnimations {
    public static Animator onCreateAnimator(Context context, int transit, boolean enter,
                                            int nextAnimation) {
        Animator v = null;

        if (0 == nextAnimation) {
            v = null;
        } else {
            v = AnimatorInflater.loadAnimator(AlinkApplication.getInstance(), nextAnimation);

            // The casts require these four resources to inflate to an ObjectAnimator; any other id
            // is returned as inflated.
            if (ResourceIds.Animator2.soundbox_slider_in_left == nextAnimation) {
                // enter from left side
                ((ObjectAnimator) v).setValues(PropertyValuesHolder.ofFloat("translationX", -DisplayUtils.getScreenWidth(context), 0));
            } else if (ResourceIds.Animator2.soundbox_slider_out_right == nextAnimation) {
                // exit to right side
                ((ObjectAnimator) v).setValues(PropertyValuesHolder.ofFloat("translationX", 0, DisplayUtils.getScreenWidth(context)));
            } else if (ResourceIds.Animator2.soundbox_slider_in_right == nextAnimation) {
                // enter from right side
                ((ObjectAnimator) v).setValues(PropertyValuesHolder.ofFloat("translationX", DisplayUtils.getScreenWidth(context), 0));
            } else if (ResourceIds.Animator2.soundbox_slider_out_left == nextAnimation) {
                // exit to left side
                ((ObjectAnimator) v).setValues(PropertyValuesHolder.ofFloat("translationX", 0, -DisplayUtils.getScreenWidth(context)));
            }
        }
        return v;
    }
}
