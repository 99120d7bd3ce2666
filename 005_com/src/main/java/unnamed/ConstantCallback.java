/*
 * Hook callbacks that carry a priority, with a shared instance and factory methods; DO_NOTHING
 * uses priority 20000 and returnConstant defaults to 50.
 */
package unnamed;

public abstract class ConstantCallback extends HookCallback {
    public static final ConstantCallback DO_NOTHING = new ConstantCallback(20000) {};

    public ConstantCallback() {
    }

    public ConstantCallback(int priority) {
        super(priority);
    }

    public static ConstantCallback returnConstant(Object result) {
        return returnConstant(50, result);
    }

    /**
     * Builds a new anonymous instance at the given priority on each call.
     */
    public static ConstantCallback returnConstant(int priority, Object result) {
        return new ConstantCallback(priority) {};
    }

    public abstract class ConstantChainedCallback extends ConstantCallback {
        public ConstantChainedCallback() {
        }

        public ConstantChainedCallback(int priority) {
            super(priority);
        }
    }
}
