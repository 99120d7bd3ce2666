/*
 * A bottom-anchored confirmation dialog with cancel and confirm buttons: the constructor sets the
 * bottom_dialog theme and the layout, onCreate wires both buttons to this dialog, and show()
 * stretches the window across the screen bottom. Both buttons close the dialog, but only confirm
 * forwards the click to the listener set through setConfirmClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class GuidanceRiskTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional callback run after a confirm click; it stays null until setConfirmClickListener is
     * called, and the null check in onClick allows that.
     */
    private View.OnClickListener confirmListener ;

    public GuidanceRiskTipsDialog(Context context) {
        this(context, R.style.bottom_dialog);
    }

    private GuidanceRiskTipsDialog(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.guidance_dialog_risk_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.button_guidance_cancel).setOnClickListener(this);
        findViewById(R.id.button_guidance_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_guidance_cancel) {
            dismiss();
        }else if (id == R.id.button_guidance_confirm) {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not find this one still on screen.
            dismiss();

            if( null != confirmListener){
                confirmListener.onClick(v);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), so every show of the dialog
        // applies the bottom gravity and full width again.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(params);
    }

    public void setConfirmClickListener(View.OnClickListener l) {
        confirmListener = l;
    }
}
