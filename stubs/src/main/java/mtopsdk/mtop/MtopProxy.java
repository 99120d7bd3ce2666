// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop;

import mtopsdk.mtop.common.MtopNetworkProp;

/** One call on its way: its transport options and statistics. */
public class MtopProxy {
    public final MtopNetworkProp property = new MtopNetworkProp();
    public final Stat stat = new Stat();

    /** The call's statistics: its sequence number. */
    public static class Stat {
        private final String seqNo = Long.toHexString(System.nanoTime());

        public String getSeqNo() {
            return seqNo;
        }
    }
}
