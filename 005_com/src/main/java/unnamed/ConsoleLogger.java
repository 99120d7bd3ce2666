/*
 * Writes each enabled log message to standard output as one line: bracketed level, thread name and
 * logger name, followed by the text. Messages with placeholders are expanded by MessageFormatter
 * before printing, and the Throwable variant prints the stack trace to the same stream after the
 * line. The logger name is shortened once, at construction, so that only its last segment stays
 * whole.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.LogLevel;

import java.io.PrintStream;

/**
 * The class is a implements of Logger, which use the system output console to
 * print logs.
 */
public class ConsoleLogger extends AbstractLogger {

    /**
     * One stream shared by every instance; all loggers interleave on standard output.
     */
    private static PrintStream out = System.out;

    protected ConsoleLogger(String name, LogLevel level){
        super(abbreviatePackage(name), level);
    }

    @Override
    public void log(LogLevel level, String msg) {
        // The level is checked first, so a disabled call does no formatting at all.
        if (isEnabled(level)) {
            // Example output: "[DEBUG][main][u.ConsoleLogger]hello".
            out.format("[%s][%s][%s]%s\n", level.name(), Thread.currentThread().getName(), name,
                msg);
        }
    }

    @Override
    public void log(LogLevel level, String format, Object arg) {
        if (isEnabled(level)) {
            // The single-argument form fills the message's first placeholder from arg.
            FormattedMessage fm = MessageFormatter.format(format, arg);
            out.format("[%s][%s][%s]%s\n", level.name(), Thread.currentThread().getName(), name,
                    fm.getMessage());
        }
    }

    @Override
    public void log(LogLevel level, String format, Object arg1, Object arg2) {
        if (isEnabled(level)) {
            FormattedMessage fm = MessageFormatter.format(format, arg1, arg2);
            out.format("[%s][%s][%s]%s\n", level.name(), Thread.currentThread().getName(), name,
                    fm.getMessage());
        }
    }

    @Override
    public void log(LogLevel level, String format, Object... arguments) {
        if (isEnabled(level)) {
            FormattedMessage fm = MessageFormatter.format(format, arguments);
            out.format("[%s][%s][%s]%s\n", level.name(), Thread.currentThread().getName(), name,
                    fm.getMessage());
        }
    }

    @Override
    public void log(LogLevel level, String msg, Throwable t) {
        if (isEnabled(level)) {
            out.format("[%s][%s][%s]%s\n", level.name(), Thread.currentThread().getName(), name,
                    msg);
            // The stack trace follows the message line on the same stream.
            t.printStackTrace(out);
        }
    }

    // Shortens every package segment to its first letter, e.g. "a.b.ClassName".
    private static String abbreviatePackage(String name) {
        StringBuilder sb = new StringBuilder();
        String[] names = name.split("\\.");
        // Empty segments are dropped, so "a..b.C" gives "a.b.C"; a name without dots comes back
        // unchanged.
        for (int i = 0; i < names.length - 1; i++) {
            String str = names[i];
            if (str.length() > 0) {
                sb.append(str.charAt(0)).append(".");
            }
        }
        // The guard matters for a name such as ".", which splits into no segments and yields "".
        if (names.length > 0) {
            sb.append(names[names.length - 1]);
        }
        return sb.toString();
    }

}
