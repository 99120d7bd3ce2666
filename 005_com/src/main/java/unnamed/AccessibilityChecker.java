/*
 * Reports whether accessibility is active by reading the application's AccessibilityManager, and
 * the rule that combines its two flags depends on the platform level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.aliyun.alink.framework.AApplication;

public class AccessibilityChecker {
    public boolean isEnable() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) AApplication.getInstance()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);

        boolean enabled = accessibilityManager.isEnabled();
        boolean touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        // 检测无障碍功能是否开启
        boolean hasAccessibilityOn;
        // From API 25 (N_MR1) upward, accessibility and touch exploration must both be on; on
        // older releases either flag alone is enough.
        if (Build.VERSION_CODES.N_MR1 <= Build.VERSION.SDK_INT) {
            hasAccessibilityOn =
                    enabled && touchExplorationEnabled;
        } else {
            hasAccessibilityOn =
                    enabled || touchExplorationEnabled;
        }
        return hasAccessibilityOn;
    }
}
