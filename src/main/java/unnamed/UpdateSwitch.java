package unnamed;

/** The remote switch of the update checks that run by themselves (setting "dynamic_switch" of the update group). */
public class UpdateSwitch {
    private static boolean dynamicSwitch;

    public static void init() {
        dynamicSwitch = Boolean.parseBoolean(UpdateEnvironment.sUpdateAdapter.getConfig("dynamic_switch", "false"));
    }

    public static boolean getDynamicSwitch() {
        return dynamicSwitch;
    }
}
