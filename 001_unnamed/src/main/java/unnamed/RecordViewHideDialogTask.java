package unnamed;

/**
 * Hides the record dialog after the error notice and clears the too-short flag.
 */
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
    this.errorTask.sendCallback.recordView.recordDialog.setVisibility(8);
    this.errorTask.sendCallback.recordView.recordshortable = false;
  }
}
