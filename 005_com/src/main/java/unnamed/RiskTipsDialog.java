/*
 * Bottom-anchored, full-width dialog with cancel and confirm buttons. Both buttons dismiss it, and
 * confirm then calls an optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class RiskTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when unset, confirm only dismisses.
     */
    private View.OnClickListener confirmListener;

    public RiskTipsDialog(Context context) {
        // The public constructor always uses the bottom_dialog style.
        this(context, AppResources.Style.bottom_dialog);
    }

    private RiskTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view is set in the constructor so that onCreate can find both buttons.
        setContentView(AppResources.Layout.guidance_dialog_risk_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        findViewById(AppResources.ViewIds.button_guidance_cancel).setOnClickListener(this);
        findViewById(AppResources.ViewIds.button_guidance_confirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == AppResources.ViewIds.button_guidance_cancel) {
            dismiss();
        } else if (viewId == AppResources.ViewIds.button_guidance_confirm) {
            // The dialog is dismissed before the listener runs, and the listener receives the
            // confirm button view.
            dismiss();
            if(confirmListener != null){
                confirmListener.onClick(v);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(), so the bottom gravity and full width
        // apply to the window that is now showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener){
        this.confirmListener = confirmClickListener;
    }
}
