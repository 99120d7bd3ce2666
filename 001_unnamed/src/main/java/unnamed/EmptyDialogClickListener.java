/*
 * A dialog click listener that holds a record bar reference. Its onClick does nothing, whichever
 * button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.alibaba.mobileim.ui.chat.widget.ChattingRecordBar;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ChattingRecordBar recordBar;

    public EmptyDialogClickListener(ChattingRecordBar recordBar) {
        this.recordBar = recordBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
