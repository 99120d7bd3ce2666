/*
 * Shows long or short toasts from either a string resource id or literal text, and centres each
 * toast on screen before it appears.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils
{
    public static void toastLongMsg(Context context, int resourceId)
    {
        // When makeText is given an int, it treats it as a string resource id, so an invalid id
        // fails here and no digits are shown.
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_LONG);
        centerToast(toast);
        toast.show();
    }

    public static void toastShortMsg(Context context, int resourceId)
    {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        centerToast(toast);
        toast.show();
    }

    public static void toastLongMsg(Context context, String stringId)
    {
        Toast toast = Toast.makeText(context, stringId, Toast.LENGTH_LONG);
        centerToast(toast);
        toast.show();
    }

    public static void toastShortMsg(Context context, String stringId)
    {
        Toast toast = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
        centerToast(toast);
        toast.show();
    }

    /**
     * Offsets of 0 and 0 place the toast exactly at the screen centre.
     */
    private static void centerToast(Toast toast)
    {
        if (toast != null)
        {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }
}
