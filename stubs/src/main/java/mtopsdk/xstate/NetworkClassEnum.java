// Stand-in for the mtop SDK's network state: only the members this project calls.
package mtopsdk.xstate;

/** The generation of a mobile network. */
public enum NetworkClassEnum {
    NET_2G, NET_3G, NET_4G, NET_UNKONWN
}
