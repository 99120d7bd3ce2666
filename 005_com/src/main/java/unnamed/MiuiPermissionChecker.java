/*
 * Reports whether the app may show floating windows, checking only on devices whose manufacturer
 * string matches. It uses a reflective AppOpsManager query on API 19 and later, and an
 * application-info flag bit on older versions.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.aliyun.alink.utils.ALog;

import java.lang.reflect.Method;

public class MiuiPermissionChecker {
    private static final String TAG = MiuiPermissionChecker.class.getCanonicalName();

    /**
     * 此方法只能用于判断 MIUI是否启用悬浮窗权限
     * */
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        // Any other manufacturer is reported as allowed without checking.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return checkOp(context, 24);
            } else {
                // Below API 19 the answer depends only on whether this flag bit is set in the
                // application's flags.
                if ((context.getApplicationInfo().flags & 0x8000000) != 0x8000000) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * 通过反射调用 AppOpsManager.checkOp 检测权限，op 即权限码
     * */
    public static boolean checkOp(Context context, int op) {
        // Returns true only when the reflective call succeeds and yields MODE_ALLOWED. A
        // reflection failure is logged and gives false, as does any API below 19.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> spsCls = Class.forName(manager.getClass().getName());
                Method checkOpNoThrowMethod = spsCls.getDeclaredMethod("checkOp",
                        int.class, int.class, String.class);
                // 参数依次为 op、uid、包名
                int mode = (Integer) checkOpNoThrowMethod.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                ALog.d(TAG, "0 invoke " + mode);
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                ALog.d(TAG, e.getMessage());
            }
        } else {
            ALog.d(TAG, "Below API 19 cannot invoke!");
        }
        return false;
    }
}
