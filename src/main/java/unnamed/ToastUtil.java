package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages; does nothing without a context. */
public class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
