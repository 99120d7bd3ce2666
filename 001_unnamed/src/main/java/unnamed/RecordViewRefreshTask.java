/*
 * Updates the record view on each progress tick. It caches the dialog's layout bounds and the
 * record button's visible bounds into shared Rect fields. Once recordTime reaches 50, it shows a
 * countdown to 60 and switches the dialog background. Each Rect is overwritten only when the new
 * bounds look laid out, so an unmeasured view keeps the last good values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordView;

public class RecordViewRefreshTask
  implements Runnable
{
  final ChattingRecordView recordView;

  public RecordViewRefreshTask(ChattingRecordView paramChattingRecordView)
  {
    this.recordView = paramChattingRecordView;
  }

  @Override
  public void run()
  {
    Logger3.d(ChattingRecordView.TAG, "recordRefresh");
    int i = this.recordView.recordDialog.getLeft();
    // A left of 0 or less is treated as not laid out, and the previous rect is kept.
    if (i > 0)
    {
      // The Rect is created once and then reused on later ticks.
      if (this.recordView.recordDialogRect == null)
        this.recordView.recordDialogRect = new Rect();
      this.recordView.recordDialogRect.left = i;
      this.recordView.recordDialogRect.top = this.recordView.recordDialog.getTop();
      this.recordView.recordDialogRect.right = this.recordView.recordDialog.getRight();
      this.recordView.recordDialogRect.bottom = this.recordView.recordDialog.getBottom();
    }
    Rect localRect = new Rect();
    // These bounds are in global (root-view) coordinates, unlike the dialog's parent-relative
    // getLeft and getTop.
    this.recordView.recordButton.getGlobalVisibleRect(localRect);
    // Zero width means the button is not visible, so the old bounds are kept.
    if (localRect.right - localRect.left > 0)
    {
      if (this.recordView.recordButtonRect == null)
        this.recordView.recordButtonRect = new Rect();
      this.recordView.recordButtonRect.left = localRect.left;
      this.recordView.recordButtonRect.top = localRect.top;
      this.recordView.recordButtonRect.right = localRect.right;
      this.recordView.recordButtonRect.bottom = localRect.bottom;
    }
    // The countdown view is shown only outside the cancel state and while the release toast is
    // hidden.
    if ((this.recordView.recordTime >= 50) && (!this.recordView.recordCancelable) && (this.recordView.toastRelease.getVisibility() == View.GONE))
      this.recordView.toastTime.setVisibility(View.VISIBLE);
    // Show the remaining seconds of the 60 second limit
    if (this.recordView.recordTime >= 50)
    {
      String str = this.recordView.context.getResources().getString(ResourceIdHelper.getIdByName(this.recordView.context, "string", "aliwx_record_time"));
      // Example: recordTime 53 shows 7; past 60 the value is clamped to 0 rather than going
      // negative.
      int j = 60 - this.recordView.recordTime;
      if (j < 0)
        j = 0;
      this.recordView.toastTime.setText(String.format(str, new Object[] { Integer.valueOf(j) }));
      this.recordView.toastText.setVisibility(View.GONE);
      this.recordView.recordDialog.setBackgroundResource(ResourceIdHelper.getIdByName(this.recordView.context, "drawable", "aliwx_record_dialog_bg2"));
    }
  }
}
