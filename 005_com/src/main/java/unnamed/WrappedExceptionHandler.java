/*
 * Captures native module call exceptions for the React instance: each one is logged, kept as the
 * last exception and passed to an optional inner handler. It is then uploaded with type, message
 * and stack trace through the shared BoneLogger.
 */
package unnamed;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

import java.util.HashMap;
import java.util.Map;

public class WrappedExceptionHandler implements NativeModuleCallExceptionHandler {

    NativeModuleCallExceptionHandler wrappedHandler;
    Exception lastException;

    public void setWrappedHandler(NativeModuleCallExceptionHandler wrappedHandler) {
        this.wrappedHandler = wrappedHandler;
    }

    @Override
    public void handleException(Exception e) {
        RnLogger.logError("WrappedNativeModuleCallExceptionHandler", "JS error happen:");
        e.printStackTrace();

        // Wrapped and kept, so the Builder can report it as the cause when a context turns out
        // inactive.
        lastException = new RuntimeException(e);

        // Errors from the inner handler are swallowed so that the log upload below still happens.
        try {
            if (wrappedHandler != null) {
                wrappedHandler.handleException(e);
            }
        } catch (Exception ex) {
        }

        // The shared instance is used whether or not an inner handler is attached.
        BoneLogger logger = BoneLogger.getInstance();

        Map<String, String> detail = new HashMap<>(3);
        detail.put("type", "runtime_exeption");
        detail.put("message", e.getMessage());
        detail.put("stack", ThrowableFormatter.formatThrowable(e));
        logger.putAll(detail);

        BoneLogUploader.upload(logger);
    }

    public Exception getLastException() {
        return lastException;
    }
}
