/*
 * Native module exception handler that records the last error, forwards it to an optional delegate
 * and uploads a log entry on every call.
 */
package unnamed;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

import java.util.HashMap;
import java.util.Map;

public class WrappedExceptionHandler2 implements NativeModuleCallExceptionHandler {

    NativeModuleCallExceptionHandler delegate;
    Exception lastException;

    public void setDelegate(NativeModuleCallExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleException(Exception e) {
        RnLogger.logError("WrappedNativeModuleCallExceptionHandler", "JS error happen:");
        e.printStackTrace();
        // Kept for the builder, which reports it as the error when a context ends up inactive.
        lastException = new RuntimeException(e);
        try {
            if (delegate != null) {
                delegate.handleException(e);
            }
        } catch (Exception exception) {
            // ignore
        }
        BoneLogger logEntry = BoneLogger.newEntry();
        // With no delegate, the tags go into the shared BoneLogger instance that build records its
        // stages in; with a delegate, they go into a fresh entry. Either way the entry is uploaded
        // at once.
        if (delegate == null) {
            logEntry = BoneLogger.getInstance();
        }

        Map<String, String> tags = new HashMap<>(3);
        tags.put("type", "runtime_exeption");
        tags.put("message", e.getMessage());
        tags.put("stack", ThrowableFormatter.formatThrowable(e));
        logEntry.putProperties(tags);
        BoneLogUploader.upload(logEntry);
    }

    public Exception getLastException() {
        return lastException;
    }

}
