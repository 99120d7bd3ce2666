/*
 * Runs on the record view's handler after a send error. It switches the dialog to the too-short
 * toast and schedules the dialog to hide, showing it first if it is hidden. It then cancels every
 * pending refresh runnable and resets the recording state.
 */
package unnamed;

import android.view.View;

class RecordViewErrorTask
  implements Runnable
{
  final RecordViewSendCallback sendCallback;

  RecordViewErrorTask(RecordViewSendCallback paramRecordViewSendCallback)
  {
    this.sendCallback = paramRecordViewSendCallback;
  }

  @Override
  public void run()
  {
    // Stays true until RecordViewHideDialogTask clears it when the dialog hides.
    this.sendCallback.recordView.recordshortable = true;
    this.sendCallback.recordView.toastImage.setVisibility(View.GONE);
    this.sendCallback.recordView.holdToSpeakImage.setVisibility(View.GONE);
    this.sendCallback.recordView.recordDialog.setBackgroundResource(ResourceIdHelper.getIdByName(this.sendCallback.recordView.context, "drawable", "aliwx_record_dialog_bg1"));
    this.sendCallback.recordView.toastText.setVisibility(View.GONE);
    this.sendCallback.recordView.toastTime.setVisibility(View.GONE);
    this.sendCallback.recordView.toastRelease.setVisibility(View.GONE);
    this.sendCallback.recordView.tooShortToastText.setVisibility(View.VISIBLE);
    // Hide delay in ms when the dialog is already visible.
    int i = 1000;
    // If the dialog is hidden, show it briefly first and delay hiding accordingly
    if (this.sendCallback.recordView.recordDialog.getVisibility() != View.VISIBLE)
    {
      this.sendCallback.recordView.recordDialog.postDelayed(new RecordViewShowDialogTask(this), 300L);
      // Example: the dialog shows at 300 ms and hides at 1300 ms, so the toast stays up 1000 ms
      // either way.
      i = 1300;
    }
    this.sendCallback.recordView.recordDialog.postDelayed(new RecordViewHideDialogTask(this), i);
    // All three refreshes are cancelled so no queued runnable redraws the dialog after the error.
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordRefresh);
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordImageRefresh);
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordImageFakeRefresh);
    this.sendCallback.recordView.reply.stopPrepareMsg(this.sendCallback.recordView.recordButton, 2);
    // Reset so the next recording's progress starts from zero.
    this.sendCallback.recordView.recordTime = 0;
  }
}
