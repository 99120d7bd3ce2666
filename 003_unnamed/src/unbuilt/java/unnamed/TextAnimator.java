/*
 * Runs the speech screen's text effects on views supplied by the caller: an 800 ms slide-and-fade
 * of the action text, a staggered hint panel animation, and a marquee that reveals text in up to
 * two lines of charsPerLine characters. Animators are rebuilt on each start and kept in fields so
 * stopTextAnim can cancel them. The marquee runs on a Timer thread and posts each frame to the UI
 * thread.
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

public class TextAnimator {
    TextView actionText;
    View hintView;
    private View[] hintViews;
    TextView hintText;
    Activity activity;
    private Timer timer;
    private TimerTask marqueeTask;

    /**
     * Width of each marquee line in characters; the marquee shows at most two lines.
     */
    private int charsPerLine = 10;

    public TextAnimator(Activity activity, TextView actionText, View hintView, TextView hintText, View[] hintViews) {

        this.activity = activity;
        this.actionText = actionText;
        this.hintView = hintView;
        this.hintText = hintText;
        this.hintViews = hintViews;
    }

    private ObjectAnimator actionAnimator;

    private ObjectAnimator createActionAnimator(final boolean dismiss) {

        String propertyY = "translationY";

        // A dismiss moves the text up by 500 and fades it out; otherwise it returns to offset 0 at
        // full opacity.
        PropertyValuesHolder translationYProp = PropertyValuesHolder.ofFloat(propertyY, dismiss ? -500 : 0);
        PropertyValuesHolder alphaProp = PropertyValuesHolder.ofFloat(("alpha"), dismiss ? 0 : 1);
        ObjectAnimator actionAnimator = ObjectAnimator.ofPropertyValuesHolder(actionText, translationYProp, alphaProp);
        actionAnimator.setDuration(800);
        actionAnimator.addListener(new TextVisibilityListener(TextAnimator.this,dismiss));

        return actionAnimator;
    }

    public void startActionTextAnim(boolean dismiss) {
        actionAnimator = createActionAnimator(dismiss);
        actionAnimator.start();
    }

    private AnimatorSet hintAnimator;

    private AnimatorSet createHintAnimator(final boolean dismiss) {
        // When dismiss is true the panel slides to offset 0 and the hint views fade in; otherwise
        // it slides down by 500 and they fade out.
        PropertyValuesHolder translationYProp = PropertyValuesHolder.ofFloat("translationY", dismiss ? 0 : 500);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hintView, translationYProp);
        animator.setDuration(800);

        PropertyValuesHolder alphaProp = PropertyValuesHolder.ofFloat(("alpha"), dismiss ? 1 : 0);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(animator);
        for (int i = 0; i < hintViews.length; i++) {
            ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(hintViews[i], alphaProp);
            if (!dismiss) {
                // Each step is 800 / n ms with integer division. With four views, view i runs 200
                // × (4 − i) ms, so view 0 takes 800 ms and view 3 takes 200 ms, and all of them
                // start together.
                animator1.setDuration(800 / hintViews.length * (hintViews.length - i));
            } else {
                animator1.setDuration(800 / hintViews.length * (hintViews.length - i));
                // With the added delay of 200 × i ms, the four views start one after another and
                // all end at 800 ms.
                animator1.setStartDelay(800 / hintViews.length * i);
            }

            builder.with(animator1);
        }
        set.addListener(new VisibilityAnimatorListener(this,dismiss));
        return set;
    }

    public void startHintTextAnim(boolean dismiss) {
        hintAnimator = createHintAnimator(dismiss);
        hintAnimator.start();
    }

    /**
     * Only running animators are cancelled; the marquee is stopped separately by stopMarqueenAnim.
     */
    public void stopTextAnim() {
        if (hintAnimator!= null && hintAnimator.isRunning()) {
            hintAnimator.cancel();
        }

        if (actionAnimator != null && actionAnimator.isRunning()) {
            actionAnimator.cancel();
        }
    }

    /**
     * Stops any earlier marquee first so that only one timer runs, then reveals one more character
     * every 50 ms, starting at once.
     */
    public void startActionTextAnim(String text) {
        stopMarqueenAnim();
        timer = new Timer();
        marqueeTask = new MarqueeTask(text);
        timer.schedule(marqueeTask, 0, 50);
    }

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

    class MarqueeTask extends TimerTask {
        String text;

        /**
         * position counts the characters shown so far; offset counts the leading characters that
         * have scrolled out once the text passes two lines.
         */
        int position = 1;
        int offset = 0;

        public MarqueeTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {

            // Past the end the task stops. Only the current task tears down the shared timer, so a
            // stale task cancels just itself and leaves a newer marquee running. An empty text
            // stops on the first tick without any update.
            if (position > text.length()) {
                if (marqueeTask == this) {
                    stopMarqueenAnim();
                } else {
                    cancel();
                }

            } else {
                String newText;
                // For a 25-character text, positions 1-10 grow the first line and 11-20 fill the
                // second. From 21 on, a 20-character window scrolls: position 21 shows characters
                // 2-21 split 10/10. The task ends on the 26th tick.
                if (position <= charsPerLine) {
                    newText = text.substring(0, position);

                } else if (position <= charsPerLine * 2) {
                    newText = text.substring(0, charsPerLine) + "\n" + text.substring(charsPerLine, position);
                } else {
                    offset += 1;
                    String offsetText = text.substring(offset, position);
                    newText = offsetText.substring(0, charsPerLine) + "\n" + offsetText.substring(charsPerLine);
                }
                postTextToUi(newText);
                position += 1;
            }
        }
    }

    /**
     * Timer callbacks run off the UI thread, so each frame is handed to runOnUiThread wrapped in
     * UpdateTextRunnable.
     */
    private void postTextToUi(String text) {
        activity.runOnUiThread(new UpdateTextRunnable(TextAnimator.this,text));
    }

}
