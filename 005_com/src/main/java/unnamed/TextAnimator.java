/*
 * Drives the show and hide animations of an action text and a group of hint views, plus a
 * typewriter-style marquee that writes a string into displayText two lines at a time.
 * startActionTextAnim(boolean) and startHintTextAnim build fresh 800 ms animators on each call and
 * keep them so that stopTextAnim can cancel them. The marquee runs on a java.util.Timer thread
 * every 50 ms and passes each frame to the activity's UI thread through setDisplayText. Starting a
 * marquee stops the previous one. Once destroy clears the activity, marquee frames are discarded.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Anim for hint text scrambling
 * Anim include action & hint text
 */
public class TextAnimator {
    TextView actionText;

    View hintView;
    private View[] hintViews;

    TextView displayText;

    private ObjectAnimator actionAnimator;
    private AnimatorSet hintAnimatorSet;
    Activity activity;

    private Timer timer;
    private TimerTask marqueeTask;
    /**
     * Width of one marquee line; two lines of this width are shown at most.
     */
    private int charsPerLine = 10;

    public TextAnimator(Activity activity, TextView actionText, View hintView, TextView displayText, View[] hintViews) {
        this.activity = activity;
        this.actionText = actionText;
        this.hintView = hintView;
        this.displayText = displayText;
        this.hintViews = hintViews;
    }


    /**
     * With show true the text slides 500 px up and fades to alpha 0. With false it returns to
     * translationY 0 and alpha 1. Each holder has one value, so the animation starts from the
     * view's current state.
     */
    private ObjectAnimator createActionAnimator(final boolean show) {

        PropertyValuesHolder transY =
                PropertyValuesHolder.ofFloat("translationY", show ? -500 : 0);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", show ? 0 : 1);
        ObjectAnimator oAnimator = ObjectAnimator.ofPropertyValuesHolder(actionText, transY, alpha);


        oAnimator.setDuration(800);
        oAnimator.addListener(new TextVisibilityListener(this, show));


        return oAnimator;
    }


    public void startActionTextAnim(boolean show) {
        actionAnimator = createActionAnimator(show);
        actionAnimator.start();
    }

    private AnimatorSet createHintAnimator(final boolean show) {

        PropertyValuesHolder transY =
                PropertyValuesHolder.ofFloat("translationY", show ? 0 : 500);
        ObjectAnimator oAnimator = ObjectAnimator.ofPropertyValuesHolder(hintView, transY);
        oAnimator.setDuration(800);


        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", show ? 1 : 0);

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(oAnimator);

        // Staggers the hint views over 800 ms. With 4 views the slice is 200 ms. When showing,
        // view i waits 200*i ms and runs 800-200*i ms, so all finish together at 800 ms. When
        // hiding, all start at once and view i ends at 800-200*i ms.
        for (int i = 0; i < hintViews.length; i++) {
            ObjectAnimator itemAnimator = ObjectAnimator.ofPropertyValuesHolder(hintViews[i], alpha);
            if (!show) {
                // Integer division: with 3 views the slice is 266, so view 0 runs 798 ms. An empty
                // array skips the loop, so no division happens.
                itemAnimator.setDuration(800 / hintViews.length * (hintViews.length - i));
            } else {
                itemAnimator.setDuration(800 / hintViews.length * (hintViews.length - i));
                itemAnimator.setStartDelay(800 / hintViews.length * i);
            }

            builder.with(itemAnimator);

        }

        animatorSet.addListener(new VisibilityAnimatorListener(this, show));

        return animatorSet;
    }


    public void startHintTextAnim(boolean show) {
        hintAnimatorSet = createHintAnimator(show);
        hintAnimatorSet.start();
    }


    /**
     * Only the property animations are cancelled; the marquee timer stops only through
     * stopMarqueenAnim.
     */
    public void stopTextAnim() {
        if (hintAnimatorSet != null && hintAnimatorSet.isRunning()) {
            hintAnimatorSet.cancel();
        }

        if (actionAnimator != null && actionAnimator.isRunning()) {
            actionAnimator.cancel();
        }
    }

    /**
     * 跑马灯效果
     *
     * @param text
     */

    public void startActionTextAnim(String text) {
        // Each call stops the previous timer before it starts a new one.
        stopMarqueenAnim();
        timer = new Timer();
        marqueeTask = new MarqueeTask(text);

        // The first frame runs immediately, then one frame every 50 ms on the timer's own thread.
        timer.schedule(marqueeTask, 0, 50);
    }

    /**
     * Cancels both the task and the timer, then drops them so the next start creates a new timer.
     */
    public void stopMarqueenAnim() {
        if (marqueeTask != null) {
            marqueeTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        timer = null;
        marqueeTask = null;
    }

    /**
     * Called from the timer thread, so the TextView update is posted to the UI thread. Frames are
     * dropped when destroy has cleared activity or the activity is finishing.
     */
    private void setDisplayText(final String text) {
        final Activity current = activity;
        if (current != null && !current.isFinishing()) {
            current.runOnUiThread(new UpdateTextRunnable(this, text));
        }
    }


    public void destroy() {
        stopTextAnim();

        actionAnimator = null;
        hintAnimatorSet = null;
        activity = null;
    }

    /**
     * Each tick shows one more character. For a 25-character text, ticks 1–10 show a growing first
     * line and ticks 11–20 add a second line. Ticks 21–25 slide a 20-character window along the
     * text, and tick 26 stops the timer, about 1.25 s in all.
     */
    class MarqueeTask extends TimerTask {
        String text;
        int position = 1;
        int offset = 0;

        public MarqueeTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            // The identity check keeps a task that has already been replaced from stopping the
            // newer timer. An empty string stops on the first tick.
            if (position > text.length()) {
                if (marqueeTask == this) {
                    stopMarqueenAnim();
                }
                return;
            }

            if (position <= charsPerLine) {
                setDisplayText(text.substring(0, position));
            } else if (position <= charsPerLine * 2) {

                String s = text.substring(0, charsPerLine) + "\n";
                s += text.substring(charsPerLine, position);
                setDisplayText(s);

            } else {
                // offset and position both grow by one per tick, so the window stays 20 characters
                // and splits into two 10-character lines.
                offset += 1;

                String s = text.substring(offset, position);
                String key = s.substring(0, charsPerLine) + "\n" + s.substring(charsPerLine);

                setDisplayText(key);
            }

            position += 1;
        }
    }

}
