/*
 * Holds one request's traffic record: a caller-supplied refer tag plus the protocol type, URL, and
 * sent and received data sizes copied from a network RequestStatistic. toString renders all five
 * fields for logging.
 */
package unnamed;

import anet.channel.statist.RequestStatistic;

public class FlowStat {
    public String  refer;
    public String  protocolType;
    public String  reqIdentifier;
    public long    upstream;
    public long    downstream;


    public FlowStat(){}

    /**
     * Every value except refer is read from requestStatistic, so passing null throws a
     * NullPointerException.
     */
    public FlowStat(String refer, RequestStatistic requestStatistic){
        this.refer=refer;
        this.protocolType=requestStatistic.protocolType;
        // The request identifier is the statistic's URL.
        this.reqIdentifier=requestStatistic.url;
        this.upstream=requestStatistic.sendDataSize;
        this.downstream=requestStatistic.recDataSize;
    }

    @Override
    public String toString() {
        return "FlowStat{" +
                "refer='" + refer + '\'' +
                ", protocoltype='" + protocolType + '\'' +
                ", req_identifier='" + reqIdentifier + '\'' +
                ", upstream=" + upstream +
                ", downstream=" + downstream +
                '}';
    }
}
