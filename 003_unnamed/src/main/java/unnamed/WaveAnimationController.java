/*
 * Animates a view's alpha and scale from a voice level and copies some of the animated values onto
 * a CircleArc. startWave cancels any running animator, maps the level to a target alpha and scale,
 * and runs a 100 ms animator. When that animator is fading, its updates are copied to the arc and
 * restart a two-second timer, and each timer finish copies the view's values to the arc and starts
 * the next timer.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.aliyun.alink.page.speech.views.CircleArc;
import com.aliyun.alink.utils.ALog;

public class WaveAnimationController {
    /**
     * scales[0] holds the target alpha and scales[1] the target scale; computeWaveScale writes
     * both, and startWave reads them right after.
     */
    private float[] scales = new float[2];
    private ObjectAnimator waveAnimator;
    private View view;
    private CircleArc arc;

    private LargeWaveTimer timer;

    public WaveAnimationController(View view,CircleArc arc){
        this.view = view;
        this.arc = arc;
    }

    private void cancelAnimator(ObjectAnimator objectAnimator) {
        if(objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
    }

    private void computeWaveScale(int level) {
        // Levels are capped at 80. For example, level 40 gives alpha 1 - 0.4 = 0.6 and scale 1 +
        // 40/80*2 = 2.0, while level 80 or more gives alpha 0.2 and scale 3.0.
        if(level >= 80){
            level = 80;
        }
        float midAlpha = (float)level/100.0f;
        float originalSize = 1.0f;
        scales[0] = originalSize-midAlpha;
        scales[1] = originalSize+(float)level/80.0f*2f;
    }

    private void applyWaveState(float alpha, float scale) {
        arc.setPaintAlpha(alpha);
        arc.setScaleX(scale);
        arc.setScaleY(scale);
    }

    public void restoreLargeWaveStatus() {
        applyWaveState(1.0f, 1.0f);
    }

    private synchronized void startLargeWaveTimer() {
        // Each timer lasts 2000 ms with a 1000 ms tick that does nothing; only onFinish has an
        // effect.
        timer = new LargeWaveTimer(2000, 1000);
        timer.start();
    }

    public synchronized void stopLargeWaveTimerCounter() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    public void startWave(int level){
        logMessage("start wave:"+level);
        cancelAnimator(waveAnimator);
        computeWaveScale(level);
        waveAnimator = createWaveAnimator(view,scales[0],scales[1],scales[1]);
        waveAnimator.start();
    }

    private ObjectAnimator createWaveAnimator(View view, float alpha, float scaleX, float scaleY){
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha",alpha),
                PropertyValuesHolder.ofFloat("scaleX",scaleX),
                PropertyValuesHolder.ofFloat("scaleY",scaleY)
        );
        animator.setDuration(100);
        boolean expanding = false;
        // Compared with the view's alpha before the animator starts; a lower target alpha, which
        // comes from a higher level, marks the animation as expanding.
        if( alpha < view.getAlpha()) {
            expanding = true;
        }
        animator.addUpdateListener(new WaveUpdateListener(expanding));
        return animator;
    }

    private void logMessage(String msg){
        ALog.i(getClass().getName(),msg);
    }

    class LargeWaveTimer extends CountDownTimer {

        public LargeWaveTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            // Copies the view's current alpha and scale to the arc, then starts another timer, so
            // this repeats every two seconds until stopLargeWaveTimerCounter is called.
            applyWaveState(view.getAlpha(), view.getScaleX());
            startLargeWaveTimer();
        }
    }

    class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        boolean expanding = false;
        public WaveUpdateListener(boolean expanding){
            this.expanding = expanding;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float)animation.getAnimatedValue("alpha");
            float scale = (float)animation.getAnimatedValue("scaleX");
            // Only updates that are expanding and below the arc's alpha are copied; each one
            // restarts the timer, so the next timed refresh comes two seconds after the last such
            // update.
            if(expanding && alpha < arc.getAlpha()){
                stopLargeWaveTimerCounter();
                applyWaveState(alpha, scale);
                startLargeWaveTimer();
            }
        }
    }
}
