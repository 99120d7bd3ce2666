/*
 * Posted by RecordViewErrorTask to hide the record dialog after the too-short toast. It also
 * clears the recordshortable flag that task had set.
 */
package unnamed;

import android.view.View;

class RecordViewHideDialogTask
  implements Runnable
{
  final RecordViewErrorTask errorTask;

  RecordViewHideDialogTask(RecordViewErrorTask paramRecordViewErrorTask)
  {
    this.errorTask = paramRecordViewErrorTask;
  }

  @Override
  public void run()
  {
    this.errorTask.sendCallback.recordView.recordDialog.setVisibility(View.GONE);
    this.errorTask.sendCallback.recordView.recordshortable = false;
  }
}
