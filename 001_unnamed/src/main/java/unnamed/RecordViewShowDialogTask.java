/*
 * Posted by RecordViewErrorTask 300 ms in to show a hidden record dialog, so the too-short toast
 * is seen before it hides.
 */
package unnamed;

import android.view.View;

class RecordViewShowDialogTask
  implements Runnable
{
  final RecordViewErrorTask errorTask;

  RecordViewShowDialogTask(RecordViewErrorTask paramRecordViewErrorTask)
  {
    this.errorTask = paramRecordViewErrorTask;
  }

  @Override
  public void run()
  {
    this.errorTask.sendCallback.recordView.recordDialog.setVisibility(View.VISIBLE);
  }
}
