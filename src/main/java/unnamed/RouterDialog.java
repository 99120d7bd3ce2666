package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.aliyun.alink.page.router.common.view.AFullScreenDialog;

/**
 * A router dialog with one way on: its title, message and single button, and a back key that
 * the caller decides about (the forced firmware update finishes the page).
 */
public class RouterDialog extends ButtonDialog {
    private AFullScreenDialog.OnBackPressedListener backPressedListener;

    public RouterDialog(Context context) {
        super(context);
    }

    public static RouterDialog build(Context context, int titleId, int messageId, int buttonId,
                                     DialogInterface.OnClickListener buttonListener,
                                     AFullScreenDialog.OnBackPressedListener backPressedListener) {
        RouterDialog dialog = new RouterDialog(context);
        dialog.setTitle(titleId);
        dialog.setMessage(messageId);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(buttonId), buttonListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.backPressedListener = backPressedListener;
        return dialog;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
    }
}
