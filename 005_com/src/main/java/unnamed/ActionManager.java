/*
 * Entry point that sends an action URL to an ActionPipeline wrapped around an ActionDispatcher
 * over the shared ActionParserRegistry. callAction runs dispatchAction either on a new thread or
 * on the caller's thread, according to ActionParams.isAsync, which defaults to true. Each manager
 * has its own pipeline and dispatcher, but all of them share the single registry instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;

public class ActionManager {

    private static ActionParserRegistry parserRegistry = ActionParserRegistry.getInstance();

    private ActionPipeline bridge;

    private ActionManager() {
        bridge = new ActionPipeline(new ActionDispatcher(parserRegistry));
    }

    public void setContext(Context context) {
        bridge.setContext(context);
        bridge.getActionBridge().setContext(context);
    }

    /**
     * Returns a new ActionManager on every call, so a context set on one instance does not carry
     * over to another.
     */
    public static synchronized ActionManager getInstance() {
        return new ActionManager();
    }

    public void callAction(final ActionParams params) {
        callAction(params, null);
    }

    public void callAction(final ActionParams params, final IActionCallback callback) {
        if (params.isAsync()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    dispatchAction(params, callback);
                }
            };
            // start() executes the action on a new thread, so the async path does not block the
            // caller.
            new Thread(runnable).start();
        } else {
            dispatchAction(params, callback);
        }
    }

    /**
     * A context in params is handed to the pipeline before the call. A null or empty URI does
     * nothing. Without a callback, returnIntent is forced to false on the caller's own params
     * object.
     */
    private void dispatchAction(final ActionParams params, final IActionCallback callback) {
        Context context = params.getContext();
        if (context != null) {
            bridge.setContext(context);
        }
        String uri = params.getUri();
        if (!TextUtils.isEmpty(uri)) {
            if (callback == null) {
                params.setReturnIntent(false);
            }
            bridge.pipelineCallAction(uri, callback, params.isReturnIntent(), params.getObjectParam());
        }
    }

}
