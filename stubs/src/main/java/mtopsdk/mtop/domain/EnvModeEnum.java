// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.domain;

/** Server environment an Mtop instance talks to. */
public enum EnvModeEnum {
    ONLINE, PREPARE, TEST
}
