/*
 * Drives a playback progress bar and elapsed and total time labels from a position that ticks
 * locally. A main-looper Handler with this class as callback runs updateProgress, which draws,
 * advances the position by one and re-posts itself after refreshInterval milliseconds; start
 * begins this loop and stop cancels it. setProgress feeds in reported positions, resyncing on
 * large jumps and otherwise nudging the tick interval so the local count keeps pace. In radio mode
 * the bar instead shows the position within the current clock hour.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class ProgressTimer implements Handler.Callback {

    ProgressBar progressBar;
    TextView progressText;
    TextView durationText;

    int position;
    int totalLength;

    boolean radioMode = false;

    /**
     * Delay in ms between ticks; it starts at 1000, and once setProgress adjusts it, it stays
     * between 500 and 2000.
     */
    int refreshInterval = 1000;

    Handler handler;

    private final static int MESSAGE_UPDATE_PROGRESS = 4096;

    public void setProgressBar(ProgressBar progressBar) {

        this.progressBar = progressBar;
    }

    public void setTextViewProgress(TextView textViewProgress) {

        this.progressText = textViewProgress;
    }

    public void setTextViewDuration(TextView textViewDuration) {

        this.durationText = textViewDuration;
    }

    /**
     * Changing mode forces an immediate redraw and starts the tick loop. progressBar must be set
     * beforehand because it is dereferenced directly; the two labels may be null.
     */
    public void setRadioMode(boolean mode) {

        if (this.radioMode != mode) {

            this.radioMode = mode;

            ensureHandler();
            // Removing first leaves exactly one update message queued, so two loops do not run
            // side by side.
            handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
            handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);

            if (this.radioMode) {

                this.progressBar.setVisibility(View.INVISIBLE);
                if (null != this.progressText) {

                    this.progressText.setVisibility(View.INVISIBLE);
                }

                if (null != this.durationText) {
                    this.durationText.setVisibility(View.INVISIBLE);
                }
            } else {

                this.progressBar.setVisibility(View.VISIBLE);
                if (null != this.progressText) {

                    this.progressText.setVisibility(View.VISIBLE);
                }

                if (null != this.durationText) {
                    this.durationText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void start() {

        // hasPendingUpdate also creates the handler, which is why handler is non-null on the next
        // line.
        if (!hasPendingUpdate()) {

            handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);
        }
    }

    public void stop() {

        // With no loop running, the labels are refreshed once only if the progress text is still
        // blank. In normal mode this refresh also advances position by one.
        if (!hasPendingUpdate()) {

            /**
             * 进度文本为空时，主动刷新一次时间。
             */
            if (null != this.progressText) {

                if (TextUtils.isEmpty(this.progressText.getText())) {

                    updateProgress();
                }
            }
        } else {

            handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
        }
    }

    public int getProgress() {

        return this.position;
    }

    /**
     * A zero or changed duration, or a jump of more than 10, resyncs both values. Otherwise the
     * local count is kept and only the tick interval changes. Example: local 30, reported 33, same
     * duration: the interval goes from 1000 to 900, and repeated calls step it down to a floor of
     * 500.
     */
    public void setProgress(int position, int duration) {

        if (0 == this.totalLength
                || this.totalLength != duration
                || Math.abs(this.position - position) > 10) {

            this.totalLength = duration;
            this.position = position;
        } else {

            if (position > this.position) {

                // The reported position is ahead. An interval above 1000 first drops to 1000, so
                // speeding up always starts from the default; for example 1500 becomes 900.
                if (this.refreshInterval > 1000) {

                    this.refreshInterval = 1000;
                }

                /// 进度追上来了，逐渐加快进度更新节奏
                this.refreshInterval -= 100;
                if (this.refreshInterval < 500) {

                    this.refreshInterval = 500;
                }
            } else if (position < this.position) {

                // The reported position is behind. The interval first snaps up to at least 1000,
                // then grows by 100 per call up to 2000; for example 700 becomes 1100.
                if (this.refreshInterval < 1000) {

                    this.refreshInterval = 1000;
                }

                /// 进度落后了，逐渐减慢一点进度更新节奏
                this.refreshInterval += 100;
                if (this.refreshInterval > 2000) {

                    this.refreshInterval = 2000;
                }
            }
        }
    }

    /**
     * Seeks to a percentage of totalLength and returns the new position, e.g. 240 * 25 / 100 = 60.
     * With no known length it returns 0 and changes nothing. The forced update message also
     * restarts the tick loop even if stop had cancelled it.
     */
    public int setPercent(int percent) {

        int result = 0;

        /// prevent divide zero
        if (0 == this.totalLength) {


        } else {

            this.position = this.totalLength * percent / 100;

            /// 强制拖动进度
            ensureHandler();
            handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
            handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);

            result = this.position;
        }

        return result;
    }

    /**
     * Returns to the starting state, so the next setProgress always resyncs because totalLength is
     * 0.
     */
    public void reset() {

        this.refreshInterval = 1000;

        this.position = 0;
        this.totalLength = 0;
    }

    void updateProgress() {

        if (this.radioMode) {

            /// 电台模式，根据当前时间算出时分秒配合分钟，填补完一个小时。
            Calendar calendar = Calendar.getInstance();
            // Example: at 12:30:15 totalSeconds is 1815 and the percent is 100 * 1815 / 3600 = 50.
            // The total label always shows 59:59.
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);
            int totalSeconds = 60 * minutes + seconds;
            int totalMax = 60 * 60;
            int percent = 100 * totalSeconds / totalMax;

            this.progressBar.setProgress(percent);
            if (null != this.durationText) {

                this.durationText.setText(formatTime(totalMax - 1));
            }
            if (null != this.progressText) {

                this.progressText.setText(formatTime(totalSeconds));
            }

        } else {

            int percent = 0;
            if (0 != this.totalLength) {

                // Integer division, e.g. 45 of 180 gives 25; a zero length leaves the bar at 0.
                percent = 100 * this.position / this.totalLength;
            }
            this.progressBar.setProgress(percent);

            if (null != this.durationText) {

                this.durationText.setText(formatTime(this.totalLength));
            }

            if (null != this.progressText) {

                this.progressText.setText(formatTime(this.position));
            }

            // Advances one unit per tick and never past totalLength; the labels treat this unit as
            // a second.
            this.position = Math.min(++this.position, this.totalLength);
        }
    }

    /**
     * Formats seconds as mm:ss and adds an hh: prefix only from one hour up: 125 gives 02:05 and
     * 3725 gives 01:02:05. Locale.ENGLISH keeps ASCII digits whatever the device locale.
     */
    String formatTime(int seconds) {

        /// 计算小时，不足 1 小时的不显示（即小时数为 0）
        int hour = seconds / 3600;
        /// 扣去小时剩下的不足 1 小时的部分
        seconds = seconds - hour * 3600;
        /// 计算分钟数
        int min = seconds / 60;
        /// 剩下的，即是秒数
        seconds = (seconds % 60);

        String time = String.format(Locale.ENGLISH, "%02d:%02d", min, seconds);
        if (hour > 0) {

            String hourText = String.format(Locale.ENGLISH, "%02d", hour);
            time = hourText + ":" + time;
        }

        return time;
    }

    boolean hasPendingUpdate() {

        ensureHandler();
        return handler.hasMessages(MESSAGE_UPDATE_PROGRESS);
    }

    /**
     * Every update re-posts itself after the current refreshInterval, so the loop runs until stop,
     * setPercent or setRadioMode removes the queued message. Other message codes are left
     * unhandled.
     */
    @Override
    public boolean handleMessage(Message msg) {

        boolean result = false;

        if (MESSAGE_UPDATE_PROGRESS == msg.what) {

            updateProgress();

            handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROGRESS, this.refreshInterval);

            result = true;
        }

        return result;
    }

    void ensureHandler() {

        if (null == this.handler) {

            // The main looper means all drawing runs on the UI thread, whichever thread first
            // needed the handler.
            this.handler = new Handler(Looper.getMainLooper(), this);
        }
    }
}
