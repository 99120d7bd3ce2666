/*
 * Callback that discards its arguments, for calls whose result nobody awaits.
 */
package unnamed;

import com.facebook.react.bridge.Callback;

public class NoOpCallback implements Callback {

    @Override
    public void invoke(Object... args) {
        // noop
    }
}
