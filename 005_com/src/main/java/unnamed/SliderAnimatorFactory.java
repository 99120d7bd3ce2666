/*
 * Builds the fragment transition animator for a resource id and returns null when the id is 0. The
 * animator is inflated from the application's resources. For the four soundbox slider animators,
 * its translationX values are replaced so the view slides by exactly one screen width; for
 * example, if getScreenWidth returns 1080, slider_in_left runs from -1080 to 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.aliyun.alink.AlinkApplication;

public class SliderAnimatorFactory {


    public static Animator onCreateAnimator(Context context, int transit, boolean enter, int nextAnim) {
        Animator anim = null;

        if (nextAnim != 0) {

            anim = AnimatorInflater.loadAnimator(AlinkApplication.getInstance(), nextAnim);

            // These four resources are cast to ObjectAnimator, so each must define an object
            // animator; any other id keeps its inflated values.
            if (R.animator.soundbox_slider_in_left == nextAnim) {

                ((ObjectAnimator) anim).setValues(PropertyValuesHolder.ofFloat("translationX",
                    -1 * DisplayUtils.getScreenWidth(context), 0.0f));
            } else if (R.animator.soundbox_slider_out_right == nextAnim) {
                ((ObjectAnimator) anim).setValues(PropertyValuesHolder.ofFloat("translationX", 0.0f,
                    DisplayUtils.getScreenWidth(context)));
            } else if (R.animator.soundbox_slider_in_right == nextAnim) {
                ((ObjectAnimator) anim).setValues(PropertyValuesHolder.ofFloat("translationX",
                    1 * DisplayUtils.getScreenWidth(context), 0.0f));
            } else if (R.animator.soundbox_slider_out_left == nextAnim) {
                ((ObjectAnimator) anim).setValues(PropertyValuesHolder.ofFloat("translationX", 0.0f,
                    -1 * DisplayUtils.getScreenWidth(context)));
            }
        }

        return anim;

    }

}
