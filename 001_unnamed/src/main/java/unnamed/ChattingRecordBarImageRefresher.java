/*
 * Reads one real amplitude from the bar's recorder and redraws the hold-to-speak image. It then
 * schedules the decay runnable 150 ms later so the image fades until the next reading.
 */
package unnamed;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordBar;

public class ChattingRecordBarImageRefresher
  implements Runnable
{
  final ChattingRecordBar recordBar;

  public ChattingRecordBarImageRefresher(ChattingRecordBar paramChattingRecordBar)
  {
    this.recordBar = paramChattingRecordBar;
  }

  @Override
  public void run()
  {
    Logger3.d(ChattingRecordBar.TAG, "recordImageRefresh");
    // Cancels any pending decay step so it cannot overwrite the fresh reading.
    this.recordBar.handler.removeCallbacks(this.recordBar.recordImageFakeRefresh);
    // Reset first so that with no recorder the image shows zero rather than a stale level.
    this.recordBar.amplitude = 0;
    if (this.recordBar.mRecorder != null)
      this.recordBar.amplitude = this.recordBar.mRecorder.getAmplitude();
    this.recordBar.setHoldToSpeakImage();
    this.recordBar.handler.postDelayed(this.recordBar.recordImageFakeRefresh, 150L);
  }
}
