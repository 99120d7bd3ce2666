/*
 * A dialog button listener whose onClick does nothing, so the button gets no action beyond the
 * dialog's own handling.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglasv2.DougActivity;

public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

    final DougActivity activity;

    public EmptyDialogClickListener2(DougActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
