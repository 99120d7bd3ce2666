/*
 * Reads the password typed into the dialog's field, clears the field, then hands the password to
 * the presenter with a false second argument to set the cloud sync password.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class CloudPasswordConfirmListener implements DialogInterface.OnClickListener {

    final ChattingFragment fragment;
    final EditText editText;

    public CloudPasswordConfirmListener(ChattingFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = editText.getText().toString();
        editText.setText("");
        fragment.presenter.setSyncPassword(password, false);
    }
}
