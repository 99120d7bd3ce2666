/*
 * Base class for JS-bridge plugins that route JavaScript calls to Java methods marked with
 * MethodExported. onInitialize stores the context and bridge and registers this object's methods.
 * call forwards each request to the registry, and destroy empties it and drops both references.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IBonePlugin;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;

import java.lang.reflect.InvocationTargetException;

public abstract class AbstractBonePlugin implements IBonePlugin {

    protected Context context;
    protected IJSBridge bridge;

    ExportedMethodRegistry registry;

    public AbstractBonePlugin() {
        this.registry = new ExportedMethodRegistry();
    }

    @Override
    public boolean call(String jsMethodName, Object[] args, BoneCallback boneCallback)
            throws IllegalAccessException, InvocationTargetException {
        // Returns false when no exported method has this name, including before onInitialize and
        // after destroy, because the registry is empty then.
        return registry.dispatch(this, jsMethodName, args, boneCallback);
    }

    @Override
    public void onInitialize(Context context, IJSBridge bridge) {
        this.context = context;
        this.bridge = bridge;
        // Only methods declared on the runtime class are scanned, so exported methods inherited
        // from an intermediate superclass are not registered.
        registry.register(this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onDestroy() {
        
    }

    @Override
    public void destroy() {
        registry.clear();
        context = null;
        bridge = null;
    }
}
