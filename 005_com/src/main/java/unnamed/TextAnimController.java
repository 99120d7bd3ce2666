/*
 * Drives the speech screen's text animations: a slide-and-fade of the action text, a slide of the
 * hint panel with staggered fades of the hint views, and a typewriter marquee that writes a
 * message into hintTextView over at most two lines. Animators are built afresh on each start and
 * kept in fields so stopTextAnim can cancel them. The marquee runs on a java.util.Timer thread and
 * reaches the view through the activity's UI thread. After destroy clears the activity, marquee
 * ticks no longer change the text.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TextAnimController {
    private View hintView;
    private View[] hintViews;
    private TextView actionTextView;

    private TextView hintTextView;

    private ObjectAnimator actionAnimator;

    private AnimatorSet hintAnimatorSet;

    private TimerTask marqueeTask;

    private Timer marqueeTimer;

    /**
     * Marquee line width; once a message passes twice this length, only its last 20 characters
     * stay visible.
     */
    private int charsPerLine = 10;

    private Activity activity;

    public TextAnimController(Activity activity, TextView actionTextview, View hintView, TextView hintTextView, View[] hintViews) {
        this.activity = activity;
        this.actionTextView = actionTextview;
        this.hintView = hintView;
        this.hintTextView = hintTextView;
        this.hintViews = hintViews;
    }

    /**
     * Only end values are given, so the animation starts from the view's current state: reverse
     * slides to -500 and fades to 0, otherwise it returns to 0 and full opacity, over 800 ms.
     */
    private ObjectAnimator createActionAnimator(final boolean reverse) {
        PropertyValuesHolder holder_y = PropertyValuesHolder.ofFloat("translationY", reverse?-500:0);
        PropertyValuesHolder holder_alpha = PropertyValuesHolder.ofFloat("alpha", reverse?0:1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(actionTextView, holder_y, holder_alpha);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When hiding a view with no text, its background is cleared first; the end
                // handlers restore the translucent background after hiding it, ready for the next
                // show.
                if(reverse){
                    if(TextUtils.isEmpty(actionTextView.getText())){
                        actionTextView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                    }
                }
                actionTextView.setVisibility(View.VISIBLE);     
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                if(reverse){
                    actionTextView.setVisibility(View.GONE);
                    actionTextView.setBackgroundColor(activity.getResources().getColor(R.color.translucent_blur));
                }else{
                    // Even after a show animation, the view stays gone while
                    // SpeechConfig.isSpeaking is set.
                    if(SpeechConfig.isSpeaking){
                        actionTextView.setVisibility(View.GONE);
                    }else{
                        actionTextView.setVisibility(View.VISIBLE);                 
                    }
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(reverse){
                    actionTextView.setVisibility(View.GONE);
                    actionTextView.setBackgroundColor(activity.getResources().getColor(R.color.translucent_blur));
                }else{
                    if(SpeechConfig.isSpeaking){
                        actionTextView.setVisibility(View.GONE);
                    }else{
                        actionTextView.setVisibility(View.VISIBLE);                 
                    }
                }
            }
        });
        return animator;
    }

    public void startActionTextAnim(boolean hide) {
    	// Passing true runs the hiding variant; the field keeps only the newest animator, which is
    	// the one stopTextAnim can cancel.
    	actionAnimator = this.createActionAnimator(hide);
        actionAnimator.start();
    }

    /**
     * Reverse brings hintView to translationY 0 and fades the hint views in; otherwise it pushes
     * the panel down 500 and fades them out. With an empty hintViews array only the slide runs.
     */
    private AnimatorSet createHintAnimator(final boolean reverse) {

        PropertyValuesHolder holder_y = PropertyValuesHolder.ofFloat("translationY", reverse?0:500);
        ObjectAnimator animator0 = ObjectAnimator.ofPropertyValuesHolder(hintView, holder_y);
        animator0.setDuration(800);

        PropertyValuesHolder holder_alpha = PropertyValuesHolder.ofFloat("alpha", reverse?1:0);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = animatorSet.play(animator0);
        for(int i=0; i<hintViews.length; i++) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hintViews[i], holder_alpha);
            if(!reverse){
                // View i gets 800/n*(n-i) ms; for 4 views that is 800, 600, 400 and 200, so when
                // hiding, the later views vanish first.
                animator.setDuration(800/hintViews.length * (hintViews.length - i));
            }else{
                animator.setDuration(800/hintViews.length * (hintViews.length - i));
                // Delays of 800/n*i make every fade-in end together, e.g. view 3 of 4 waits 600 ms
                // and runs 200 ms.
                animator.setStartDelay(800/hintViews.length * i);
            }
            builder.with(animator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hintView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                // The panel stays visible after showing and gone after hiding, whether the set
                // ends or is cancelled.
                if(reverse){
                    hintView.setVisibility(View.VISIBLE);
                }else{
                    hintView.setVisibility(View.GONE);                  
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(reverse){
                    hintView.setVisibility(View.VISIBLE);
                }else{
                    hintView.setVisibility(View.GONE);                  
                }
            }
        });

        return animatorSet;
    }

    public void startHintTextAnim(boolean hide) {
    	// Passing true runs the reverse variant, which shows the hint panel rather than hiding it.
    	hintAnimatorSet = this.createHintAnimator(hide);
        hintAnimatorSet.start();
    }

    public void stopTextAnim() {
        if(hintAnimatorSet != null && hintAnimatorSet.isRunning()) {
            hintAnimatorSet.cancel();
        }
        if(actionAnimator != null && actionAnimator.isRunning()) {
            actionAnimator.cancel();
        }
    }

    /**
     * Cancels any running marquee, then reveals one more character every 50 ms starting at once.
     */
    public void startActionTextAnim(String message) {
    	stopMarqueenAnim();
    	marqueeTimer = new Timer();
    	marqueeTask = new MarqueeTask(message);
        marqueeTimer.schedule(marqueeTask, 0, 50);
    }

    /**
     * Works when nothing is scheduled; both fields are nulled so the next start builds a new
     * Timer, since a cancelled Timer cannot schedule again.
     */
    public void stopMarqueenAnim() {
        if(null != marqueeTask) {
            marqueeTask.cancel();
        }
        if(null != marqueeTimer) {
            marqueeTimer.cancel();
        }
        marqueeTimer = null;
        marqueeTask = null;
    }

    /**
     * Traced for 25 characters at width 10: ticks 1 to 10 show the first charIndex characters,
     * ticks 11 to 20 show 10 characters plus a newline plus the rest, and from tick 21 offset
     * grows so a 20-character window slides forward. Tick 26 stops the timer; empty text stops on
     * the first tick.
     */
    class MarqueeTask extends TimerTask {
        String text;
        int charIndex = 1;
        int offset = 0;
        public MarqueeTask(String text) {
            this.text = text;
        }
            @Override
            public void run() {
                if(charIndex > text.length()) {
                    stopMarqueenAnim();
                }else{
                    if(charIndex <= charsPerLine){
                        showMarqueeText(text.substring(0, charIndex));
                    }else if(charIndex <= charsPerLine * 2){
                        String line1 = text.substring(0, charsPerLine) + "\n";
                        line1 += text.substring(charsPerLine, charIndex);
                        showMarqueeText(line1);
                    }else if(charIndex > charsPerLine * 2){
                        offset++;
                        String showText = text.substring(offset, charIndex);
                        String allText = showText.substring(0, charsPerLine) + "\n" + showText.substring(charsPerLine);
                        showMarqueeText(allText);
                    }
                    charIndex++;                                                        
                }
            }
    }

    /**
     * Runs on the timer thread, so the text is posted to the UI thread; it is skipped once the
     * activity is gone or finishing.
     */
    private void showMarqueeText(final String text) {
        final Activity current = this.activity;
        if (current == null || current.isFinishing()) {
            return;
        }
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintTextView.setText(text);
            }
        });
    }

    public void destroy() {
        stopTextAnim();
        actionAnimator = null;
        hintAnimatorSet = null;
        // A marquee still running afterwards finds activity null and stops touching the view.
        activity = null;
    }
}
