/*
 * Base for bridge plugins that turns a page's action name into a reflective call of a method on
 * the subclass taking (String, WVCallBackContext) and returning boolean. Name resolution looks in
 * this instance's alias map first, otherwise it prefixes "execute" and upper-cases the first
 * lowercase letter. Any lookup or invocation failure is logged and reported as false, which is the
 * value the bridge sees. Subclasses implement register to place themselves in a PluginManager.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.utils.ALog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class PluginBase extends WVApiPlugin {

    ALinkH5Container container;

    /**
     * 执行API过程
     *
     * @param action  Api名称
     * @param params  参数
     * @param context 回调上下文
     * @return true 调用成功， false 具体实现方法不存在相关任务
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext context) {
        // objectName is passed as null; it only appears in the log, since resolveMethodName
        // ignores it.
        return invokeMethod(null, action, params, context);
    }

    boolean invokeMethod(String objectName, String action, String params, WVCallBackContext context) {
        ALog.d("APlugin", "execute(): plugin: " + objectName);
        ALog.d("APlugin", "execute(): method: " + action);
        ALog.d("APlugin", "execute(): params: " + params);
        boolean isExecuted = false;
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones; "watch" resolves to executeWatch(String, WVCallBackContext).
            Method method = getClass().getDeclaredMethod(resolveMethodName(objectName, action), String.class, WVCallBackContext.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            // Exceptions thrown by the target method arrive wrapped in InvocationTargetException
            // and end in the catch, giving false.
            isExecuted = (Boolean) method.invoke(this, params, context);
        } catch (Exception e) {
            ALog.e("APlugin", "execute()", e);
        }
        return isExecuted;
    }

    private Map<String, String> aliases = new HashMap<>();

    private String resolveMethodName(String objectName, String methodName) {
        String executeMethodName;
        if (aliases.containsKey(methodName)) {
            executeMethodName = aliases.get(methodName);
        } else {
            executeMethodName = toExecuteMethodName(methodName);
        }
        return executeMethodName;
    }

    /**
     * Example: "showCaseList" becomes "executeShowCaseList"; "Watch" is left as is, giving
     * "executeWatch". An empty name throws in charAt, which invokeMethod catches.
     */
    private static String toExecuteMethodName(String methodName) {
        char a = methodName.charAt(0);
        if ('a' <= a && a <= 'z') {
            a += 'A' - 'a';
            methodName = a + methodName.substring(1);
        }
        return "execute" + methodName;
    }

    /**
     * The alias value is used as the full method name, with no "execute" prefix added.
     */
    public void registerAlias(String methodName, String executeMethodName) {
        aliases.put(methodName, executeMethodName);
    }

    public void unregisterAlias(String methodName) {
        aliases.remove(methodName);
    }

    public void setH5Container(ALinkH5Container container) {
        this.container = container;
    }

    public ALinkH5Container getH5Container() {
        return null;
    }

    /**
     * 插件的注册方法
     * 通过调用PluginManager.registerPlugin()方法，将具体的实例注册成插件管理器的成员
     *
     * @param manager 插件管理器
     */
    public abstract void register(PluginManager manager);
}
