/*
 * Reads one real amplitude from the record view's recorder, redraws the hold-to-speak image and
 * schedules the decay runnable 150 ms later. Each new reading cancels any pending decay first, so
 * the two never interleave.
 */
package unnamed;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordView;

public class RecordViewImageRefresher
  implements Runnable
{
  final ChattingRecordView recordView;

  public RecordViewImageRefresher(ChattingRecordView paramChattingRecordView)
  {
    this.recordView = paramChattingRecordView;
  }

  @Override
  public void run()
  {
    Logger3.d(ChattingRecordView.TAG, "recordImageRefresh");
    this.recordView.handler.removeCallbacks(this.recordView.recordImageFakeRefresh);
    // With no recorder the image shows zero.
    this.recordView.amplitude = 0;
    if (this.recordView.mRecorder != null)
      this.recordView.amplitude = this.recordView.mRecorder.getAmplitude();
    this.recordView.setHoldToSpeakImage();
    this.recordView.handler.postDelayed(this.recordView.recordImageFakeRefresh, 150L);
  }
}
