/*
 * Decays the record bar's shown amplitude between real samples, redrawing the hold-to-speak image
 * each step and reposting itself every 150 ms until the value reaches zero.
 */
package unnamed;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordBar;

public class ChattingRecordBarFakeRefresher
  implements Runnable
{
  final ChattingRecordBar recordBar;

  public ChattingRecordBarFakeRefresher(ChattingRecordBar paramChattingRecordBar)
  {
    this.recordBar = paramChattingRecordBar;
  }

  @Override
  public void run()
  {
    Logger3.d(ChattingRecordBar.TAG, "recordImageFakeRefresh");
    // Let the shown amplitude decay until the next real sample arrives
    this.recordBar.amplitude = ((int)(0.8D * this.recordBar.amplitude));
    this.recordBar.setHoldToSpeakImage();
    // Example: 10 becomes 8, 6, 4, 3, 2, 1 and then 0 through int truncation, so the chain stops
    // on its own.
    if (this.recordBar.amplitude > 0)
      this.recordBar.handler.postDelayed(this.recordBar.recordImageFakeRefresh, 150L);
  }
}
