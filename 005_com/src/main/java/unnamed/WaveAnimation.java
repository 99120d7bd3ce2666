/*
 * Animates a view's alpha and scale from a sound level and keeps a CircleArc in step with it. Each
 * startWave call maps the level to a target alpha and scale and animates the view there over 100
 * ms; when that animation lowers the alpha, its update listener copies the values to the arc and
 * restarts a two-second CountDownTimer. When the timer finishes it copies the view's current alpha
 * and scale to the arc and starts again, so the cycle repeats until stopLargeWaveTimerCounter or
 * destroy cancels it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.aliyun.alink.page.speech.views.CircleArc;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar2;

/**
 * 波动动画
 */

public class WaveAnimation {

    private ObjectAnimator waveAnimator;
    private LargeWaveTimer timer;

    private float[] waveValues = new float[2];
    private View view;
    private CircleArc circleArc;

    public WaveAnimation(View view, CircleArc circleArc) {
        this.view = view;
        this.circleArc = circleArc;
    }

    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * [1, 0] 透明度
     * [1, 1.5, 2]
     * 粗略计算，把声音波长转化为透明度，波动
     *
     * @param wave 声音波长
     */
    private void computeWaveValues(int wave) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        int minSpeed = 0;
        int maxSpeed = 80;

        if (wave >= maxSpeed) {
            wave = maxSpeed;
        }

        // With the level clamped to 80, alpha runs from 1 down to 0.2 and scale from 1 up to 3;
        // e.g. wave 40 gives alpha 1 - 0.4 = 0.6 and scale 1 + 40/80*2 = 2.0.
        waveValues[0] = 1 - wave / 100f;
        waveValues[1] = 1 + wave / (float) (maxSpeed - minSpeed) * 2;
    }

    private void setWaveState(float alpha, float scale) {
        circleArc.setPaintAlpha(alpha);
        circleArc.setScaleX(scale);
        circleArc.setScaleY(scale);
    }

    public void restoreLargeWaveStatus() {
        // Resets only the arc to full opacity and normal size; the view keeps its animated values.
        setWaveState(1, 1);
    }

    private void startLargeWaveTimer() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // Locked on this, like the synchronized stopLargeWaveTimerCounter, so replacing and
        // cancelling the timer do not interleave.
        synchronized (this) {
            // Two seconds in all with one-second ticks; onTick is empty, so only onFinish matters.
            timer = new LargeWaveTimer(2000, 1000);
            timer.start();
        }
    }

    /**
     * 关闭定时器
     */
    public synchronized void stopLargeWaveTimerCounter() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 给定波动值，启动波动动画
     *
     * @param wave 波动的幅度
     */
    public void startWave(int wave) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        logMessage("start wave:" + wave);
        cancelAnimator(waveAnimator);
        computeWaveValues(wave);
        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
        // The same scale goes to both axes, so the view grows evenly.
        waveAnimator = createWaveAnimator(view, waveValues[0], waveValues[1], waveValues[1]);
        waveAnimator.start();
    }

    private ObjectAnimator createWaveAnimator(View view, float alpha, float scale, float scaleY) {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        ObjectAnimator waveAnimator = ObjectAnimator
                .ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("alpha", alpha),
                        PropertyValuesHolder.ofFloat("scaleX", scale),
                        PropertyValuesHolder.ofFloat("scaleY", scaleY)
                );
        waveAnimator.setDuration(100);
        // fadingOut is fixed here by comparing the target alpha with the view's alpha at creation,
        // e.g. view at 0.8 and target 0.6 gives true; rising animations never touch the arc.
        waveAnimator.addUpdateListener(new WaveUpdateListener(alpha < view.getAlpha()));
        return waveAnimator;
    }

    /**
     * 接受到识别开始的响应后，需要销毁掉无用的资源
     */
    public void destroy() {
        dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
        // The timer goes first because its onFinish reads view and circleArc, which are cleared
        // below.
        stopLargeWaveTimerCounter();

        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }

        waveAnimator = null;
        view = null;
        circleArc = null;
    }

    /**
     * 计时结束时把圆弧同步为视图当前的透明度和缩放，并重新计时
     */
    class LargeWaveTimer extends CountDownTimer {

        public LargeWaveTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
            setWaveState(view.getAlpha(), view.getScaleX());
            // Starting a new timer from onFinish makes the two-second resync repeat.
            startLargeWaveTimer();
        }
    }

    /**
     * 渐隐时，把动画的透明度和缩放同步到圆弧上
     */
    class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        boolean fadingOut = false;

        public WaveUpdateListener(boolean fadingOut) {
            this.fadingOut = fadingOut;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            dex2jar2.mark(dex2jar2.isEnabled() ? 1 : 0);
            // Values are fetched by the property names given to PropertyValuesHolder in
            // createWaveAnimator; scaleX also serves for Y since both axes were animated to the
            // same value.
            float alpha = (float) animation.getAnimatedValue("alpha");
            float scale = (float) animation.getAnimatedValue("scaleX");
            // Copying only when the value is below the arc's own alpha means the arc only dims
            // here, and each such update pushes the next timer resync two seconds out.
            if (fadingOut && alpha < circleArc.getAlpha()) {
                stopLargeWaveTimerCounter();
                setWaveState(alpha, scale);
                startLargeWaveTimer();
            }
        }
    }

    private void logMessage(String msg) {
        ALog.i("WaveAnimation", msg);
    }
}
