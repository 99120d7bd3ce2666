/*
 * Animates a voice-volume wave: each startWave maps a volume to a target alpha and scale and
 * animates waveView there in 100 ms. When the new alpha is lower than the view's current one, the
 * update listener copies frames onto circleArc and restarts a two-second CountDownTimer. When that
 * timer finishes, circleArc takes waveView's current alpha and scale and the timer starts again,
 * so circleArc keeps re-syncing until stopLargeWaveTimerCounter or destroy.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.aliyun.alink.page.speech.views.CircleArc;
import com.aliyun.alink.utils.ALog;

public class WaveAnimator {
    private CircleArc circleArc;

    /**
     * Index 0 holds the target alpha, index 1 the target scale for both axes.
     */
    private float[] waveScales = new float[2];

    private View waveView;

    private ObjectAnimator waveAnimator;

    private LargeWaveTimer largeWaveTimer;

    public WaveAnimator(View waveView, CircleArc circleArc) {
        this.waveView = waveView;
        this.circleArc = circleArc;
    }

    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Volume is capped at 80: 0 gives alpha 1 and scale 1, 40 gives alpha 0.6 and scale 2, and 80
     * or more gives alpha 0.2 and scale 3.
     */
    private void setWaveScale(int volume) {
        if (volume >= 80) {
            volume = 80;
        }
        waveScales[0] = 1 - volume / 100f;
        waveScales[1] = 1 + 2 * volume / 80f;
    }

    private void applyWaveState(float alpha, float scale) {
        circleArc.setPaintAlpha(alpha);
        circleArc.setScaleX(scale);
        circleArc.setScaleY(scale);
    }

    public void restoreLargeWaveStatus() {
        applyWaveState(1, 1);
    }

    /**
     * Replaces the field without cancelling the old timer, so callers stop it first or call it
     * from the finished timer itself.
     */
    private synchronized void startLargeWaveTimer() {
        largeWaveTimer = new LargeWaveTimer(2000, 1000);
        largeWaveTimer.start();
    }

    public synchronized void stopLargeWaveTimerCounter() {
        if (largeWaveTimer != null) {
            largeWaveTimer.cancel();
        }
        largeWaveTimer = null;
    }

    public void startWave(int volume) {
        logMessage("start wave:" + volume);
        cancelAnimator(waveAnimator);
        setWaveScale(volume);
        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        waveAnimator = createWaveAnimator(waveView, waveScales[0], waveScales[1], waveScales[1]);
        waveAnimator.start();
    }

    private ObjectAnimator createWaveAnimator(View target, float alpha, float scaleX, float scaleY) {
        PropertyValuesHolder holder_alpha = PropertyValuesHolder.ofFloat("alpha", alpha);
        PropertyValuesHolder holder_scale_x = PropertyValuesHolder.ofFloat("scaleX", scaleX);
        PropertyValuesHolder holder_scale_y = PropertyValuesHolder.ofFloat("scaleY", scaleY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, holder_alpha, holder_scale_x, holder_scale_y);
        objectAnimator.setDuration(100);
        // True when the target alpha is below the view's current alpha, which by setWaveScale
        // means a louder volume than the view now shows.
        objectAnimator.addUpdateListener(new WaveUpdateListener(alpha < target.getAlpha()));
        return objectAnimator;
    }

    class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        boolean expanding = false;

        public WaveUpdateListener(boolean expanding) {
            this.expanding = expanding;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue("alpha");
            float scale = (float) animation.getAnimatedValue("scaleX");
            // Each copied frame restarts the countdown, so the two seconds count from the last
            // frame whose alpha was below circleArc.getAlpha().
            if (this.expanding && alpha < circleArc.getAlpha()) {
                stopLargeWaveTimerCounter();
                applyWaveState(alpha, scale);
                startLargeWaveTimer();
            }
        }
    }

    class LargeWaveTimer extends CountDownTimer {

        public LargeWaveTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Copies waveView's state onto circleArc and schedules again, so the loop only ends
            // through stopLargeWaveTimerCounter.
            applyWaveState(waveView.getAlpha(), waveView.getScaleX());
            startLargeWaveTimer();
        }
    };

    public void destroy() {
        stopLargeWaveTimerCounter();
        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        waveAnimator = null;
        waveView = null;
        circleArc = null;
    }

    private void logMessage(String msg) {
        ALog.i("WaveAnimation", msg);
    }
}
