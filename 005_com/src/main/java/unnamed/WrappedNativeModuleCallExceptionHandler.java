/*
 * Handles native module call exceptions. Each one is logged, kept as the last exception, handed to
 * an optional delegate, then tracked and sent through BoneAnalytics and BoneReporter. Whether
 * setDelegate was called decides which analytics instance records the error.
 */
package unnamed;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.pnf.dex2jar4;

import java.util.HashMap;
import java.util.Map;

/**
 * wrapped {@link NativeModuleCallExceptionHandler}, to support analytics.
 */
public class WrappedNativeModuleCallExceptionHandler implements NativeModuleCallExceptionHandler {

    NativeModuleCallExceptionHandler delegate;
    Exception lastException;

    public void setDelegate(NativeModuleCallExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleException(Exception e) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        BoneLogger.error("WrappedNativeModuleCallExceptionHandler", "JS error happen:");
        e.printStackTrace();

        // Kept wrapped in a RuntimeException, so getLastException returns the wrapper and the
        // thrown exception is its getCause().
        lastException = new RuntimeException(e);
        // Any delegate failure is swallowed so the analytics tracking below still runs.
        try {
            if (delegate != null) {
                delegate.handleException(e);
            }
        } catch (Exception ex) {
            //ignore
        }

        // With a delegate the error instance is used; without one, the default instance is used.
        BoneAnalytics analytics = BoneAnalytics.getErrorInstance();
        if (delegate == null) {
            analytics = BoneAnalytics.getInstance();
        }
        final Map<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("type", "runtime_exeption");
        // getMessage() can be null; HashMap stores null values, so the key is still present.
        paramsMap.put("message", e.getMessage());
        paramsMap.put("stack", ExceptionStackFormatter.format(e));
        analytics.track(paramsMap);


        // 上报日志
        BoneReporter.report(analytics);
    }

    public Exception getLastException() {
        return lastException;
    }
}
