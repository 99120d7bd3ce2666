package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;

public class ScriptRunner {
    /**
     * Evaluates the script in a fresh scope on each call, then invokes the named top-level
     * function. The cast throws ClassCastException if the name is not bound to a function. The
     * function's result object comes back as JSON.
     */
    public static JSONObject runScript(String script, String functionName, Object[] parms) {
        ALog.d("runScript", "" + System.currentTimeMillis());
        //初始化上下文
        Context cx = Context.enter();
        //优化级别-1，以解释模式执行，评估时不生成class文件
        cx.setOptimizationLevel(-1);

        try {
            //初始化标准库的脚本对象
            Scriptable scriptable = cx.initStandardObjects();
            //执行脚本代码
            cx.evaluateString(scriptable, script, "AlinkJSEngine", 1, null);
            //得到脚本上下文中的方法对象
            Function function = (Function) scriptable.get(functionName, scriptable);
            //执行方法并返回结果
            Object result = function.call(cx, scriptable, scriptable, parms);
            ALog.e("runScript", "" + System.currentTimeMillis());
            return JSON.parseObject(String.valueOf(NativeJSON.stringify(cx, scriptable, result, null, null)));

        } finally {
            //退出上下文
            Context.exit();
        }
    }
}
