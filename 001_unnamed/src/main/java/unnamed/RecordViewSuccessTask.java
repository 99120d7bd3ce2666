/*
 * Finishes a successful recording on the handler. It hides the dialog, cancels pending refresh
 * runnables and creates the audio message from the path and duration. It then stops the reply's
 * prepare state and resets recordTime.
 */
package unnamed;

import android.view.View;

class RecordViewSuccessTask
  implements Runnable
{
  final RecordViewSendCallback sendCallback;
  /**
   * A two-element array checked by RecordViewSendCallback: a String path followed by an Integer.
   */
  final Object[] replyArgs;

  RecordViewSuccessTask(RecordViewSendCallback paramRecordViewSendCallback, Object[] paramArrayOfObject)
  {
    this.sendCallback = paramRecordViewSendCallback;
    this.replyArgs = paramArrayOfObject;
  }

  @Override
  public void run()
  {
    this.sendCallback.recordView.recordDialog.setVisibility(View.GONE);
    // Cancelled so no queued redraw runs after the dialog is hidden.
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordRefresh);
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordImageRefresh);
    this.sendCallback.recordView.handler.removeCallbacks(this.sendCallback.recordView.recordImageFakeRefresh);
    this.sendCallback.recordView.createAudioMessage((String)this.replyArgs[0], (Integer)this.replyArgs[1]);
    this.sendCallback.recordView.reply.stopPrepareMsg(this.sendCallback.recordView.recordButton, 2);
    this.sendCallback.recordView.recordTime = 0;
  }
}
