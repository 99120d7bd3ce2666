// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/** Server environment an Mtop instance talks to, with its number. */
public enum EnvModeEnum {
    ONLINE(0), PREPARE(1), TEST(2), TEST_SANDBOX(3);

    private final int envMode;

    EnvModeEnum(int envMode) {
        this.envMode = envMode;
    }

    public int getEnvMode() {
        return envMode;
    }
}
