/*
 * Drives a progress bar and optional position and duration texts from a main-looper Handler. The
 * handler redraws on message code 4096 and then reschedules itself. In normal mode the position
 * advances by one per tick, and setProgress nudges the tick interval between 500 and 2000 ms to
 * stay close to the reported progress. In radio mode the bar tracks the seconds past the current
 * hour. The progress bar must be set before setRadioMode or the first redraw, while both texts may
 * stay null.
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

public class PlaybackProgress implements Handler.Callback {

    ProgressBar progressBar;
    TextView progressText;
    TextView durationText;

    /**
     * In radio mode the views are hidden and the progress follows the clock within the current hour.
     */
    boolean radioMode = false;

    Handler handler;

    /**
     * Delay in milliseconds between redraws; setProgress moves it in steps of 100, and reset puts
     * it back to 1000.
     */
    int updateInterval = 1000;

    /**
     * Both values count seconds, matching formatTime; a totalDuration of 0 means no duration is
     * known yet.
     */
    int totalDuration;
    int currentPosition;

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTextViewProgress(TextView progressText) {
        this.progressText = progressText;
    }

    public void setTextViewDuration(TextView durationText) {
        this.durationText = durationText;
    }

    public void setRadioMode(boolean on) {
        if (radioMode != on) {
            radioMode = on;
            ensureHandler();
            // Removing the queued message first keeps a single redraw loop alive; the immediate
            // send then shows the new mode at once.
            handler.removeMessages(4096);
            handler.sendEmptyMessage(4096);
            if (radioMode) {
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
        if (!isUpdating()) {
            handler.sendEmptyMessage(4096);
        }
    }

    public void stop() {
        // When no loop is running, stop only fills an empty position text once, so that view does
        // not stay blank.
        if (!isUpdating()) {
            if (progressText != null && TextUtils.isEmpty(progressText.getText())) {
                updateDisplay();
            }
        } else {
            handler.removeMessages(4096);
        }
    }

    public void setProgress(int progress, int duration) {
        // A small drift (at most 10) against the same known duration tunes the speed. Anything
        // else is taken as a jump and stored directly.
        if (totalDuration != 0 && totalDuration == duration
                && (Math.abs(currentPosition - progress) <= 10)) {
            // Try to modify the refresh loop.
            if (progress > currentPosition) {
                // Need faster.
                if (updateInterval > 1000) {
                    updateInterval = 1000;
                }
                // Example: with interval 1000, reported 105 and local 103, the interval becomes
                // 900; repeated calls go down to 500. From above 1000 it first snaps back to 1000.
                updateInterval -= 100;
                if (updateInterval < 500) {
                    updateInterval = 500;
                }
            } else if (progress < currentPosition) {
                // Need slower.
                if (updateInterval < 1000) {
                    updateInterval = 1000;
                }
                // Example: with interval 800, reported 100 and local 103, it snaps to 1000 and
                // then becomes 1100, capped at 2000.
                updateInterval += 100;
                if (updateInterval > 2000) {
                    updateInterval = 2000;
                }
            }
        } else {
            totalDuration = duration;
            currentPosition = progress;
        }
    }

    public int setPercent(int percent) {
        if (totalDuration == 0) {
            return 0;
        } else {
            // Uses integer maths: duration 250 at 40 percent gives position 100. The loop restarts
            // so the seek shows immediately.
            currentPosition = totalDuration * percent / 100;
            ensureHandler();
            handler.removeMessages(4096);
            handler.sendEmptyMessage(4096);
            return currentPosition;
        }
    }

    public void reset() {
        updateInterval = 1000;
        currentPosition = 0;
        totalDuration = 0;
    }

    void updateDisplay() {
        int percent;
        if (radioMode) {
            Calendar calendar = Calendar.getInstance();
            int position = calendar.get(Calendar.MINUTE) * 60
                    + calendar.get(Calendar.SECOND);
            // Example: 12:30 past the hour is 750 seconds, which gives 20 percent; the duration
            // text is fixed at 59:59.
            percent = position * 100 / 3600;
            progressBar.setProgress(percent);
            if (durationText != null) {
                durationText.setText(formatTime(3599));
            }
            if (progressText != null) {
                progressText.setText(formatTime(position));
            }
        } else {
            if (totalDuration == 0) {
                percent = 0;
            } else {
                percent = currentPosition * 100 / totalDuration;
            }
            progressBar.setProgress(percent);
            if (durationText != null) {
                durationText.setText(formatTime(totalDuration));
            }
            if (progressText != null) {
                progressText.setText(formatTime(currentPosition));
            }
            // Advances one second per tick and never past totalDuration, so with duration 0 the
            // position stays 0.
            currentPosition = Math.min(++currentPosition, totalDuration);

        }
    }

    /**
     * Formats the seconds to (hh:)mm:ss time format.
     */
    String formatTime(int seconds) {

        int hours = seconds / 3600;

        int thisMinute = seconds - (3600 * hours);
        int minutes = thisMinute / 60;

        // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5, formatted as 01:02:05;
        // under an hour the hours part is left out.
        int remainSeconds = seconds % 60;

        String pattern = "%02d:%02d";

        String time = String.format(Locale.ENGLISH, pattern, minutes, remainSeconds);
        if (hours > 0) {
            time = String.format(Locale.ENGLISH, "%02d", hours) + ":" + time;
        }
        return time;
    }

    boolean isUpdating() {
        // The handler is created lazily; methods that use it call this or ensureHandler first.
        ensureHandler();
        return handler.hasMessages(4096);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        if (4096 == msg.what) {
            updateDisplay();
            // Continue sending, only the current received message is removed.
            handler.sendEmptyMessageDelayed(4096, updateInterval);
            handled = true;
        }
        return handled;
    }

    void ensureHandler() {
        if (handler == null) {
            // Bound to the main looper, so redraws run on the UI thread whichever thread calls
            // start or setPercent.
            handler = new Handler(Looper.getMainLooper(), this);
        }
    }
}
