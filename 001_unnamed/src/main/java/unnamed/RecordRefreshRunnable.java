/*
 * Posted to the record bar's handler on each recording progress update. It caches the on-screen
 * bounds of the record dialog and record button on the bar. From 50 seconds of recording onward,
 * it switches the dialog to a countdown of the seconds left out of 60.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordBar;

public class RecordRefreshRunnable implements Runnable{
    final ChattingRecordBar recordBar;

    public RecordRefreshRunnable(ChattingRecordBar recordBar) {
        this.recordBar = recordBar;
    }

    @Override
    public void run() {
        Logger3.logDebug(ChattingRecordBar.TAG, "recordRefresh");
        // A left of 0 or less, as before layout, leaves the cached dialog rect unchanged. The rect
        // stays null if no positive left has been seen yet.
        int left = this.recordBar.recordDialog.getLeft();
        if (left > 0) {
            // The rect is created only once and then reused, so recordDialogRect can be null until
            // the dialog has been laid out with a positive left.
            if (this.recordBar.recordDialogRect == null) {
                this.recordBar.recordDialogRect = new Rect();
            }
            this.recordBar.recordDialogRect.left = left;
            this.recordBar.recordDialogRect.top = this.recordBar.recordDialog.getTop();
            this.recordBar.recordDialogRect.right = this.recordBar.recordDialog.getRight();
            this.recordBar.recordDialogRect.bottom = this.recordBar.recordDialog.getBottom();
        }

        // getGlobalVisibleRect fills screen-relative bounds of the button's visible part. A width
        // of zero or less leaves recordButtonRect as it was, or null.
        Rect recordButtonGlobalVisibleRect = new Rect();
        this.recordBar.recordButton.getGlobalVisibleRect(recordButtonGlobalVisibleRect);
        if (recordButtonGlobalVisibleRect.right - recordButtonGlobalVisibleRect.left > 0) {
            if (this.recordBar.recordButtonRect == null) {
                this.recordBar.recordButtonRect = new Rect();
            }
            this.recordBar.recordButtonRect.left = recordButtonGlobalVisibleRect.left;
            this.recordBar.recordButtonRect.top = recordButtonGlobalVisibleRect.top;
            this.recordBar.recordButtonRect.right = recordButtonGlobalVisibleRect.right;
            this.recordBar.recordButtonRect.bottom = recordButtonGlobalVisibleRect.bottom;
        }

        //剩余10s提醒显示
        if (this.recordBar.recordTime >= 50 && !this.recordBar.recordCancelable && this.recordBar.toastRelease.getVisibility() == View.GONE) {
            // The countdown view appears only when the bar is not in cancel mode and the release
            // notice is hidden.
            this.recordBar.toastTime.setVisibility(View.VISIBLE);
        }

        // This block runs whatever the cancel state is, so the text and background update even
        // while the countdown view stays hidden.
        if (this.recordBar.recordTime >= 50) {
            String recordTimeString = this.recordBar.context.getResources().getString(ResourceIdHelper.getIdByName(recordBar.context, "string", "aliwx_record_time"));
            // Example: recordTime 53 gives 7 seconds left, and recordTime 64 gives -4, which is
            // clamped to 0.
            int finalrecordtime = 60 - this.recordBar.recordTime; // 计算秒数。
            if (finalrecordtime < 0) {
                finalrecordtime = 0;
            }
            // The aliwx_record_time string is used as a format pattern that receives the remaining
            // seconds.
            String showText = String.format(recordTimeString, finalrecordtime);
            this.recordBar.toastTime.setText(showText);
            this.recordBar.toastText.setVisibility(View.GONE);
            // The dialog switches to the second background here. RecordErrorRunnable sets it back
            // to aliwx_record_dialog_bg1.
            this.recordBar.recordDialog.setBackgroundResource(ResourceIdHelper.getIdByName(this.recordBar.context, "drawable", "aliwx_record_dialog_bg2"));
        }
    }
}
