/*
 * Handles the cancel and confirm buttons of the black/white list add dialog. Cancel dismisses the
 * dialog. Confirm first checks the name and, outside app mode, the address, then shows a loading
 * indicator and sends the add request built from the dialog's inputs and the outer activity's
 * auid, plan id and flags. When a check fails, a message is written into the view returned by
 * getCancelIcon and the result layout is made visible, so the user sees why nothing was sent.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

public class AddBlackWhiteDialogListener implements View.OnClickListener {
    final BlackWhiteActivity.AddDialog dialog;
    final BlackWhiteActivity activity;

    public AddBlackWhiteDialogListener(BlackWhiteActivity.AddDialog dialog, BlackWhiteActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // R's ids are not constants in this build, so the view is told apart with if rather than switch.
        int id = v.getId();
        if (id == R.id.button_router_child_black_white_adddialog_cancel) {
                dialog.dismiss();
                return;
        } else if (id == R.id.button_router_child_black_white_adddialog_comfirm) {
                // A name passes only if it is non-empty and at most 12 characters, so "abc" passes
                // and a 13-character name fails.
                if (TextUtils.isEmpty(BlackWhiteActivity.AddDialog.getNameEditText(dialog).getText().toString())
                        || BlackWhiteActivity.AddDialog.getNameEditText(dialog).getText().toString().length() > 12) {
                    BlackWhiteActivity.AddDialog.getCancelIcon(dialog).setText(R.string.router_child_black_white_add_null_name);
                    BlackWhiteActivity.AddDialog.getResultLayout(dialog).setVisibility(View.VISIBLE);
                } else if (!BlackWhiteActivity.isAppMode(dialog.outer)
                        && (TextUtils.isEmpty(BlackWhiteActivity.AddDialog.getUrlEditText(dialog).getText().toString())
                        || !BlackWhiteActivity.AddDialog.getUrlEditText(dialog).getText().toString().matches("(\\S+\\.)+\\S+"))) {
                    // Reached only when the name is valid and the activity is not in app mode. The
                    // address must match (\S+\.)+\S+, so "a.b" passes while "ab" or "a." fails.
                    BlackWhiteActivity.AddDialog.getCancelIcon(dialog).setText(R.string.router_child_black_white_add_null_address);
                    BlackWhiteActivity.AddDialog.getResultLayout(dialog).setVisibility(View.VISIBLE);
                } else {
                    BlackWhiteActivity.showLoadingIndicator(dialog.outer, R.string.router_setting_doing);
                    // The list flag is "1" when isBlack is true and "2" otherwise. The mode flag
                    // is "2" in app mode and "1" otherwise.
                    RouterMtopApi.addBlackWhite(
                            BlackWhiteActivity.getActivityBusiness(dialog.outer),
                            BlackWhiteActivity.getAuid(dialog.outer),
                            BlackWhiteActivity.getPlanId(dialog.outer),
                            BlackWhiteActivity.isBlack(dialog.outer) ? "1" : "2",
                            BlackWhiteActivity.isAppMode(dialog.outer) ? "2" : "1",
                            BlackWhiteActivity.AddDialog.getNameEditText(dialog).getText().toString(),
                            BlackWhiteActivity.AddDialog.getUrlEditText(dialog).getText().toString());
                    dialog.dismiss();
                    return;
                }
                // A check failed, so the dialog stays open and the user can correct the input.
                return;
        }
    }
}
