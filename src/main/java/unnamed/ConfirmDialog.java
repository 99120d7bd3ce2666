package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog that asks the user to confirm an action: a title, a message and two buttons. */
public class ConfirmDialog extends AlertDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
