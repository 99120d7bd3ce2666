/*
 * Creates ConsoleLoggers using the level held at that moment, so a later setLevel call affects
 * only loggers created afterward.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.LogLevel;
import com.alibaba.wsf.client.android.logging.Logger;

/**
 * The class is a factory of <code>ConsoleLogger</code>.
 */
public class ConsoleLoggerFactory extends LoggerFactory {
    private LogLevel level = LogLevel.DEBUG;

    @Override
    protected Logger createLogger(String name) {
        return new ConsoleLogger(name, level);
    }

    @Override
    protected void setLevel(LogLevel level) {
        this.level = level;
    }
}
