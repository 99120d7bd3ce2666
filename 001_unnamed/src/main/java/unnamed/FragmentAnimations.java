/*
 * Creates the animator for a fragment transition from an animator resource id and returns null
 * when the id is 0. For the four slider resources it replaces the loaded animator's values with a
 * translationX sweep of one screen width, measured at call time, so the slide distance matches the
 * current display.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;

import com.aliyun.alink.AlinkApplication;

public class FragmentAnimations {
    public static Animator onCreateAnimator(Context context, int transit, boolean enter,
                                            int nextAnim){
        Animator anim = null;
        if (nextAnim == 0) {
        } else {
            // Loads with the application context; the passed context is used only for the screen
            // width. The cast below requires these slider resources to inflate to an
            // ObjectAnimator. For example, slider_in_left on a screen 1080 wide runs translationX
            // from -1080 to 0.
            anim = AnimatorInflater.loadAnimator(AlinkApplication.getInstance(), nextAnim);
            if(ResourceIds.Animator2.soundbox_slider_in_left == nextAnim){
                ((ObjectAnimator)anim).setValues(PropertyValuesHolder.ofFloat("translationX", -DisplayUtils.getScreenWidth(context) , 0));
            }else if(ResourceIds.Animator2.soundbox_slider_out_right == nextAnim){
                ((ObjectAnimator)anim).setValues(PropertyValuesHolder.ofFloat("translationX", 0 , DisplayUtils.getScreenWidth(context)));
            }else if(ResourceIds.Animator2.soundbox_slider_in_right == nextAnim){
                ((ObjectAnimator)anim).setValues(PropertyValuesHolder.ofFloat("translationX", DisplayUtils.getScreenWidth(context) ,0 ));
            }else if(ResourceIds.Animator2.soundbox_slider_out_left == nextAnim){
                ((ObjectAnimator)anim).setValues(PropertyValuesHolder.ofFloat("translationX",  0 , - DisplayUtils.getScreenWidth(context)));
            }
        }
        return anim;
    }
}
