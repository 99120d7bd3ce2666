/*
 * Decays the record view's shown amplitude by 20% every 150 ms, redrawing the hold-to-speak image
 * each step and stopping once it truncates to zero.
 */
package unnamed;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordView;

public class RecordViewFakeRefresher
  implements Runnable
{
  final ChattingRecordView recordView;

  public RecordViewFakeRefresher(ChattingRecordView paramChattingRecordView)
  {
    this.recordView = paramChattingRecordView;
  }

  @Override
  public void run()
  {
    Logger3.d(ChattingRecordView.TAG, "recordImageFakeRefresh");
    // Let the shown amplitude decay until the next real sample arrives
    this.recordView.amplitude = ((int)(0.8D * this.recordView.amplitude));
    this.recordView.setHoldToSpeakImage();
    // Example: 5 becomes 4, 3, 2, 1 and then 0, which ends the chain.
    if (this.recordView.amplitude > 0)
      this.recordView.handler.postDelayed(this.recordView.recordImageFakeRefresh, 150L);
  }
}
