/*
 * Key listener that stores a pressed Ctrl key through a(bar, keyCode) and reads it back with
 * d(bar). Enter pressed down after Ctrl counts as a shortcut: the listener calls e(bar), resets
 * the stored code to 0, and consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarKeyListener implements View.OnKeyListener {
    final ChattingReplayBar bar;

    public ReplayBarKeyListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // c(bar) runs for every key event, before any filtering.
        ChattingReplayBar.c(bar);
        if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
            ChattingReplayBar.a(bar, keyCode);
        }
        // Any key other than Enter or Ctrl clears the stored code. So Ctrl, then another key, then
        // Enter does not fire the shortcut.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_CTRL_LEFT && keyCode != KeyEvent.KEYCODE_CTRL_RIGHT) {
            ChattingReplayBar.a(bar, 0);
        }
        // Example: Ctrl-left stores its code, and the next Enter down matches and returns true.
        // The Enter up that follows finds 0 stored and returns false.
        if ((ChattingReplayBar.d(bar) == KeyEvent.KEYCODE_CTRL_LEFT || ChattingReplayBar.d(bar) == KeyEvent.KEYCODE_CTRL_RIGHT) && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            ChattingReplayBar.e(bar);
            ChattingReplayBar.a(bar, 0);
            return true;
        }
        return false;
    }
}
