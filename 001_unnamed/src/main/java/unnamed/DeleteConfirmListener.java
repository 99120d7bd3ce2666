/*
 * Positive-button handler for the delete dialog; when the user confirms, it finishes the activity
 * held by the owning RecordDeleteDialogListener.
 */
package unnamed;

import android.content.DialogInterface;

 class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final RecordDeleteDialogListener recordDeleteDialogListener;

     DeleteConfirmListener(RecordDeleteDialogListener aRecordDeleteDialogListener) {
        recordDeleteDialogListener = aRecordDeleteDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        recordDeleteDialogListener.activity.finish();
    }
}
