/*
 * Base for JS bridge plugins that sends named calls to the plugin's own annotated methods through
 * a MethodDispatcher. onInitialize stores the context and bridge and registers those methods. call
 * passes each request to the dispatcher with this plugin as target. destroy empties the registry
 * and drops both references.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IBonePlugin;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;

import java.lang.reflect.InvocationTargetException;

public abstract class BasePlugin implements IBonePlugin {
    protected Context context;
    protected IJSBridge bridge;
    MethodDispatcher dispatcher = new MethodDispatcher();

    public BasePlugin() {}

    public boolean call(String method,
                        Object[] args,
                        BoneCallback callback) throws IllegalAccessException, InvocationTargetException {
        return this.dispatcher.dispatch(this, method, args, callback);
    }

    public void onInitialize(Context context, IJSBridge bridge) {
        this.context = context;
        this.bridge = bridge;
        // Registration scans only the runtime subclass's own declared methods, so call returns
        // false for every name until this has run.
        this.dispatcher.registerMethods(this);
    }

    public void onResume() {}

    public void onPause() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onDestroy() {}

    public void destroy() {
        this.dispatcher.clear();
        this.context = null;
        this.bridge = null;
    }
}
