/*
 * Shows toasts one at a time: each call cancels the last toast shown through this instance before
 * showing the new one, and the overloads without a duration default to a short one. The
 * string-resource overload swallows any exception from resolving or showing, so a bad id shows
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

@Deprecated
public class ToastHelper {
    private Toast lastToast;

    public void toast(Context context, int stringRes) {
        toast(context, stringRes, Toast.LENGTH_SHORT);
    }

    public void toast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public void toast(Context context, int stringRes, int duration) {
        try {
            toast(context, context.getString(stringRes), duration);
        } catch (Exception e) {
        }
    }

    public void toast(Context context, String msg, int duration) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context, msg, duration);
        toast.show();
        lastToast = toast;
    }

}
