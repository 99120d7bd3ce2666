/*
 * Filters Android log calls by a static minimum level and builds tags from a static prefix plus
 * either a given string or a class's simple name. Each pair of methods maps to one Log priority,
 * and the Object overloads also turn a null message into an empty string.
 */
package unnamed;

import android.util.Log;

public class LogUtil2 {
    //设定log输出级别（VERBOSE,DEBUG,INFO,WARN,ERROR,ASSERT）,见Log类的源码
    public static int level = Log.VERBOSE;
    /**
     * Prepended to every tag; an empty prefix leaves tags unchanged.
     */
    public static String tagPrefix = "";

    /**
     * A Class argument gives its own simple name as the tag, so passing Foo.class tags "Foo"; any
     * other object gives its runtime class, so a subclass instance is tagged with the subclass
     * name. A null object throws NullPointerException once the message passes the level check.
     */
    public static void v(Object object, String msg) {
        // With level at Log.WARN (5), VERBOSE (2), DEBUG (3) and INFO (4) calls return without
        // logging, while WARN and ERROR (6) still log.
        if (level <= Log.VERBOSE) {
            if (msg == null) {
                msg = "";
            }
            if (object instanceof Class<?>) {
                Log.v(tagPrefix + ((Class<?>) object).getSimpleName(), msg);
            } else {
                Log.v(tagPrefix + object.getClass().getSimpleName(), msg);
            }
        }

    }

    /**
     * The tag is used as given after the prefix.
     */
    public static void v(String tag, String msg) {
        // No null check on msg.
        if (level <= Log.VERBOSE) {
            Log.v(tagPrefix + tag, msg);
        }
    }


    public static void d(Object object, String msg) {
        if (level <= Log.DEBUG) {
            if (msg == null) {
                msg = "";
            }
            if (object instanceof Class<?>) {
                Log.d(tagPrefix + ((Class<?>) object).getSimpleName(), msg);
            } else {
                Log.d(tagPrefix + object.getClass().getSimpleName(), msg);
            }
        }
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tagPrefix + tag, msg);
        }
    }

    public static void i(Object object, String msg) {
        if (level <= Log.INFO) {
            if (msg == null) {
                msg = "";
            }
            if (object instanceof Class<?>) {
                Log.i(tagPrefix + ((Class<?>) object).getSimpleName(), msg);
            } else {
                Log.i(tagPrefix + object.getClass().getSimpleName(), msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tagPrefix + tag, msg);
        }
    }

    public static void w(Object object, String msg) {
        if (level <= Log.WARN) {
            if (msg == null) {
                msg = "";
            }
            if (object instanceof Class<?>) {
                Log.w(tagPrefix + ((Class<?>) object).getSimpleName(), msg);
            } else {
                Log.w(tagPrefix + object.getClass().getSimpleName(), msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.w(tagPrefix + tag, msg);
        }
    }

    public static void e(Object object, String msg) {
        if (level <= Log.ERROR) {
            if (msg == null) {
                msg = "";
            }
            if (object instanceof Class<?>) {
                Log.e(tagPrefix + ((Class<?>) object).getSimpleName(), msg);
            } else {
                Log.e(tagPrefix + object.getClass().getSimpleName(), msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tagPrefix + tag, msg);
        }
    }

}
