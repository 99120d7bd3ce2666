/*
 * Handler that drives the start-of-run countdown one message at a time. Each message reads the
 * activity's countdown value, shows the number or "Go", and reschedules itself one second later
 * while the value is between 0 and 3. Any other value starts the run and hides the countdown text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.health.run.RunActivity;

/**开始时倒计时Handler
 *
 */
public class RunCountdownHandler extends Handler {
    final RunActivity activity;

    public RunCountdownHandler(RunActivity run){
        activity = run;
    }

    @Override
    public void handleMessage(Message message) {
        int i = RunActivity.getCountdown(activity);
        if (i > 0) {
            // Values 1 to 3 show the digit, for example 3 becomes "3".
            activity.countdownText.setText(new StringBuilder().append("").append(i).toString());
        } else if (i == 0) {
            activity.countdownText.setText("Go");
        }
        // The chain continues only while the value read stays within 0 to 3, so it ends at the
        // first message that reads a value outside that range.
        if (i <= 3 && i >= 0) {
            activity.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
            activity.startAnimation();
        } else {
            RunActivity.invokeStartRun(activity);
            // 8 is View.GONE.
            activity.countdownText.setVisibility(8);
        }
    }
}
