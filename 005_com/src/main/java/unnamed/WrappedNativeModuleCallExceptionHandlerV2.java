/*
 * Handles native module call exceptions like the handler above, but sends the tracked analytics
 * through CrashReporter instead. Each exception is logged, stored, passed to an optional delegate,
 * and then recorded in BoneAnalytics. The delegate set through setDelegate decides which analytics
 * instance is used.
 */
package unnamed;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.pnf.dex2jar4;

import java.util.HashMap;
import java.util.Map;

/**
 * wrapped {@link NativeModuleCallExceptionHandler}, to support analytics.
 */
public class WrappedNativeModuleCallExceptionHandlerV2 implements NativeModuleCallExceptionHandler {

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

        // getLastException returns this RuntimeException; the exception passed in is reachable as
        // its cause.
        lastException = new RuntimeException(e);
        // Delegate exceptions are ignored so tracking and reporting always follow.
        try {
            if (delegate != null) {
                delegate.handleException(e);
            }
        } catch (Exception ex) {
            //ignore
        }

        // Picks the error instance when a delegate is set, else the default instance.
        BoneAnalytics analytics = BoneAnalytics.getErrorInstance();
        if (delegate == null) {
            analytics = BoneAnalytics.getInstance();
        }
        final Map<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("type", "runtime_exeption");
        paramsMap.put("message", e.getMessage());
        paramsMap.put("stack", ExceptionStackFormatter.format(e));
        analytics.track(paramsMap);


        // 上报日志
        CrashReporter.report(analytics);
    }

    public Exception getLastException() {
        return lastException;
    }
}
