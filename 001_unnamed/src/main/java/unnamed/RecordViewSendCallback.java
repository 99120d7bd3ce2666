/*
 * Passes recorder callbacks to the record view's handler. Progress stores the elapsed time and
 * posts the refresh and image-refresh runnables. A success carrying exactly two values posts
 * RecordViewSuccessTask; anything else goes through onError, which posts RecordViewErrorTask. UI
 * work is posted rather than run on the callback's thread.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.ui.chat.widget.ChattingRecordView;

public class RecordViewSendCallback
  implements IWxCallback
{
  final ChattingRecordView recordView;

  public RecordViewSendCallback(ChattingRecordView paramChattingRecordView)
  {
    this.recordView = paramChattingRecordView;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    Logger3.d(ChattingRecordView.TAG, "onError");
    this.recordView.handler.post(new RecordViewErrorTask(this));
  }

  @Override
  public void onProgress(int paramInt)
  {
    Logger3.d(ChattingRecordView.TAG, "onProgress");
    // Stored before posting so the refresh tasks read the new value.
    this.recordView.recordTime = paramInt;
    this.recordView.handler.post(this.recordView.recordRefresh);
    this.recordView.handler.post(this.recordView.recordImageRefresh);
  }

  @Override
  public void onSuccess(Object... paramArrayOfObject)
  {
    Logger3.d(ChattingRecordView.TAG, "onSuccess");
    // Expects the audio file path and its duration
    if ((paramArrayOfObject != null) && (paramArrayOfObject.length == 2))
    {
      this.recordView.handler.post(new RecordViewSuccessTask(this, paramArrayOfObject));
      return;
    }
    // A malformed success report is handled as an error.
    onError(0, "");
  }
}
