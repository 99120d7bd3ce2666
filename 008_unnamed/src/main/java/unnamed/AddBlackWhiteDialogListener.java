package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

/**
 * Handles cancel and confirm in the add-entry dialog.
 */
public class AddBlackWhiteDialogListener implements View.OnClickListener {
    final BlackWhiteActivity.AddAppDialog dialog;
    final BlackWhiteActivity activity;

    public AddBlackWhiteDialogListener(BlackWhiteActivity.AddAppDialog dialog, BlackWhiteActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_dialog_cancel:
                dialog.dismiss();
                return;
            case R.id.add_dialog_confirm:
                // Names must have 1 to 12 characters. The error reuses the cancel icon view for
                // its text.
                if (TextUtils.isEmpty(BlackWhiteActivity.AddAppDialog.getNameEditText(dialog).getText().toString())
                        || BlackWhiteActivity.AddAppDialog.getNameEditText(dialog).getText().toString().length() > 12) {
                    BlackWhiteActivity.AddAppDialog.getCancelIcon(dialog).setText(R.string.name_invalid);
                    BlackWhiteActivity.AddAppDialog.getResultLayout(dialog).setVisibility(View.VISIBLE);
                } else if (!BlackWhiteActivity.isAppMode(dialog.outer)
                        && (TextUtils.isEmpty(BlackWhiteActivity.AddAppDialog.getUrlEditText(dialog).getText().toString())
                        || !BlackWhiteActivity.AddAppDialog.getUrlEditText(dialog).getText().toString().matches("(\\S+\\.)+\\S+"))) {
                    BlackWhiteActivity.AddAppDialog.getCancelIcon(dialog).setText(R.string.url_invalid);
                    BlackWhiteActivity.AddAppDialog.getResultLayout(dialog).setVisibility(View.VISIBLE);
                } else {
                    BlackWhiteActivity.showLoadingIndicator(dialog.outer, R.string.loading);
                    // Same codes as delete: "1" is black and "2" is white; "2" is app and "1" is
                    // website. The URL field is sent even in app mode.
                    RouterRequests.addBlackWhite(
                            BlackWhiteActivity.getActivityBusiness(dialog.outer),
                            BlackWhiteActivity.getAuid(dialog.outer),
                            BlackWhiteActivity.getPlanId(dialog.outer),
                            BlackWhiteActivity.isBlack(dialog.outer) ? "1" : "2",
                            BlackWhiteActivity.isAppMode(dialog.outer) ? "2" : "1",
                            BlackWhiteActivity.AddAppDialog.getNameEditText(dialog).getText().toString(),
                            BlackWhiteActivity.AddAppDialog.getUrlEditText(dialog).getText().toString());
                    // The dialog closes only after a request is sent. On invalid input it stays
                    // open and shows the error.
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
