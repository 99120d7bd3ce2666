/*
 * Base for prioritised XCallback hooks; HookUnhooker pairs a hooked Member with the callback
 * instance that encloses it, so that hook can be removed later.
 */
package unnamed;

import com.openim.android.dexposed.XposedBridge;
import com.openim.android.dexposed.callbacks.IXUnhook;
import com.openim.android.dexposed.callbacks.XCallback;

import java.lang.reflect.Member;

public abstract class HookCallback extends XCallback {

    public HookCallback() {
    }

    public HookCallback(int priority) {
        super(priority);
    }

    public abstract class ChainedHookCallback extends HookCallback {
        public ChainedHookCallback() {
        }

        public ChainedHookCallback(int priority) {
            super(priority);
        }
    }

    /**
     * As an inner class, each unhooker is created from a callback, and getCallback returns that
     * enclosing instance.
     */
    public class HookUnhooker implements IXUnhook {
        private final Member hookedMethod;

        public HookUnhooker(Member hookMethod) {
            this.hookedMethod = hookMethod;
        }

        public Member getHookedMethod() {
            return this.hookedMethod;
        }

        public HookCallback getCallback() {
            return HookCallback.this;
        }

        @Override
        public void unhook() {
            // Passes the enclosing callback so the bridge can detach it from this one member.
            XposedBridge.unhookMethod(this.hookedMethod, HookCallback.this);
        }
    }
}
