/*
 * Runs the recording's timers as self-rescheduling messages on the activity's handler. Message 1
 * grows the record length once a second while recording is not paused, and stops at the maximum.
 * Message 4 stops recording and marks it finished. Message 3 refreshes the mm:ss elapsed label
 * every second. Each loop continues only while its case posts it again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

import java.text.DecimalFormat;

public class RecordTimerHandler extends Handler {
    final RecordActivity activity;

    public RecordTimerHandler(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // While paused, message 1 is not posted again, so the length loop halts until
                // something sends message 1 again.
                if (!RecordActivity.isRecordPaused(activity)) {
                    RecordActivity.increaseRecordLength(activity);

                    // The limit is 60 * 15000 = 900000, or 2 * 15000 = 30000 in debug builds. On
                    // reaching it, recording pauses and message 4 stops it half a second later.
                    if (RecordActivity.getRecordLength(activity) >= (AConfigure.debugble() ? 2 : 60) * 15000) {
                        // 录音时间已到最长时间
                        ToastHolder.instance().toast(activity, "最大录音长度15分钟，请保存录音");
                        RecordActivity.pauseRecord(activity);
                        RecordActivity.getHandler(activity).sendEmptyMessageDelayed(4, 500);
                    } else {
                        RecordActivity.getHandler(activity).sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;

            case 4:
                RecordActivity.stopRecord(activity);
                RecordActivity.setRecordFinished(activity, true);
                break;

            case 3:
                RecordActivity.setElapsedTime(activity, System.currentTimeMillis() - RecordActivity.getTimerStartTime(activity));
                // The cast applies before the division. For example, 125400 elapsed gives 125,
                // split into 2 and 5, and the two-digit format shows "02:05".
                int remindTime = (int) RecordActivity.getElapsedTime(activity) / 1000;
                int remindMinute = remindTime / 60;
                int reminderSecond = remindTime % 60;

                DecimalFormat df = new DecimalFormat("00");
                activity.recordTimeView.setText(df.format(remindMinute) + ":" + df.format(reminderSecond));

                RecordActivity.getHandler(activity).sendEmptyMessageDelayed(3, 1000);
                break;
        }
    }
}
