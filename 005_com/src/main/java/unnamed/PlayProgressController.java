/*
 * Drives a playback progress bar and optional elapsed and total time labels with a self-repeating
 * main-thread Handler message. Each tick redraws and then moves local progress on by one second.
 * Device reports passed to setProgress either replace the local values or speed up or slow down
 * the tick so the local count drifts toward the device. Radio mode instead shows the position
 * within the current clock hour. setRadioMode, start and stop control the refresh loop, and any
 * one that sends a message needs setProgressBar to have been called first.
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

public class PlayProgressController implements Handler.Callback {
    ProgressBar progressBar;
    TextView progressText;
    TextView durationText;
    int progress;
    int duration;
    boolean radioMode = false;

    /**
     * Milliseconds between ticks. It starts at 1000, setProgress keeps it between 500 and 2000,
     * and reset returns it to 1000.
     */
    int refreshInterval = 1000;

    public void setProgressBar(ProgressBar bar) {
        this.progressBar = bar;
    }

    public void setTextViewProgress(TextView maybeNull) {
        progressText = maybeNull;
    }

    public void setTextViewDuration(TextView maybeNull) {
        durationText = maybeNull;
    }

    public void setRadioMode(boolean radioMode) {
        // Runs only when the mode actually changes. It restarts the loop with an immediate tick
        // and shows or hides the views to match. progressBar must already be set.
        if (this.radioMode != radioMode) {
            this.radioMode = radioMode;
            ensureHandler();
            handler.removeMessages(0x1000);
            handler.sendEmptyMessage(0x1000);
            if (this.radioMode) {
                progressBar.setVisibility(View.INVISIBLE);
                if (progressText != null) {
                    progressText.setVisibility(View.INVISIBLE);
                }
                if (durationText != null) {
                    durationText.setVisibility(View.INVISIBLE);
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                }
                if (durationText != null) {
                    durationText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void start() {
        // hasPendingRefresh creates the handler, so the send below never runs on a null handler,
        // and calling start twice does not queue a second loop.
        if (!hasPendingRefresh()) {
            handler.sendEmptyMessage(0x1000);
        }
    }

    public void stop() {
        if (!hasPendingRefresh()) {
            // When nothing is queued, the loop is already stopped. One frame is drawn only if the
            // elapsed label is still blank, so a stopped player does not show empty text.
            if (progressText != null && TextUtils.isEmpty(progressText.getText())) {
                updateUi();
            }
        } else {
            handler.removeMessages(0x1000);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress, int duration) {
        // Replaces the local values outright when the duration is unknown (0), when the track
        // length changes, or when the two positions differ by more than 10 seconds. For example,
        // local 30 and reported 45 snaps to 45.
        if (this.duration == 0 || this.duration != duration
                || Math.abs(this.progress - progress) > 10) {
            this.duration = duration;
            this.progress = progress;
            return;
        }
        // For small drift the local position is kept and only the tick rate changes. When the
        // device is ahead the interval is capped at 1000 and cut by 100, to no less than 500. When
        // it is behind the interval is raised to at least 1000 and grows by 100, up to 2000. From
        // 1000, two "ahead" reports give 800. A "behind" report at 700 jumps to 1100.
        if (progress > this.progress) {
            if (refreshInterval > 1000) {
                refreshInterval = 1000;
            }
            refreshInterval -= 100;
            if (refreshInterval < 500) {
                refreshInterval = 500;
            }
        } else if (progress < this.progress) {
            if (refreshInterval < 1000) {
                refreshInterval = 1000;
            }
            refreshInterval += 100;
            if (refreshInterval > 2 * 1000) {
                refreshInterval = 2 * 1000;
            }
        }
    }

    /**
     * Seeks to a percentage of the known duration and redraws at once. Duration 200 and i 25 give
     * progress 50. With no duration it returns 0 and leaves the loop alone.
     */
    public int setPercent(int i) {
        if (duration == 0) {
            return 0;
        } else {
            progress = duration * i / 100;
            ensureHandler();
            handler.removeMessages(0x1000);
            handler.sendEmptyMessage(0x1000);
            return progress;
        }
    }

    public void reset() {
        refreshInterval = 1000;
        this.progress = 0;
        this.duration = 0;
    }

    void updateUi() {
        int progressPercent;
        if (radioMode) {
            // radio mode shows the position within the current hour
            Calendar calendar = Calendar.getInstance();
            // At 12:30 this gives 1800 seconds and 50 percent. The total label is fixed at 59:59.
            int seconds = calendar.get(Calendar.SECOND) + calendar.get(Calendar.MINUTE) * 60;
            progressPercent = 100 * seconds / 3600;
            progressBar.setProgress(progressPercent);
            if (durationText != null) {
                durationText.setText(formatTime(3600 - 1));
            }
            if (progressText != null) {
                progressText.setText(formatTime(seconds));
            }
        } else {
            // Integer math. For example, 45 of 180 seconds gives 25 percent.
            progressPercent = (duration == 0 ? 0 : 100 * progress / duration);
            progressBar.setProgress(progressPercent);
            if (durationText != null) {
                durationText.setText(formatTime(duration));
            }
            if (progressText != null) {
                progressText.setText(formatTime(progress));
            }
        }
        if (!radioMode) {
            // Each tick adds one second after drawing and never passes the duration. Radio mode
            // leaves progress unchanged.
            progress = Math.min(progress + 1, duration);
        }
    }

    /**
     * Shows minutes and seconds, and adds hours only when there are any. For example, 3725 gives
     * "01:02:05" and 125 gives "02:05".
     */
    String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds - 3600 * hours) / 60;
        seconds = seconds % 60;
        String strTime = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
        if (hours > 0) {
            String strHours = String.format(Locale.ENGLISH, "%02d", hours);
            strTime = strHours + ":" + strTime;
        }
        return strTime;
    }

    Handler handler;

    boolean hasPendingRefresh() {
        ensureHandler();
        return handler.hasMessages(0x1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each handled tick queues the next one after the current interval, so the loop keeps
        // running until stop or a restart removes the pending message.
        if (0x1000 == msg.what) {
            updateUi();
            handler.sendEmptyMessageDelayed(0x1000, refreshInterval);
            return true;
        }
        return false;
    }

    void ensureHandler() {
        if (handler == null) {
            // Bound to the main looper so that updateUi touches views on the UI thread whatever
            // thread calls in.
            handler = new Handler(Looper.getMainLooper(), this);
        }
    }
}
