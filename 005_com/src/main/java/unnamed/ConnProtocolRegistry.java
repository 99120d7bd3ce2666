/*
 * Keeps one process-wide map from host name to the connection protocol to use for it. Registering
 * stores the protocol here and, when the active strategy center is an AlinkStrategyCenter, also
 * writes it into that center's protocol table.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConnProtocolRegistry {
    Map<String, anet.channel.strategy.ConnProtocol> connProtocols = new ConcurrentHashMap<String, anet.channel.strategy.ConnProtocol>();

    static class InstanceHolder {
        static ConnProtocolRegistry INSTANCE = new ConnProtocolRegistry();
    }

    public static ConnProtocolRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void registerConnProtocol(String host, anet.channel.strategy.ConnProtocol connProtocol) {
        if (connProtocol != null) {
            // A null protocol is skipped above, and a repeated host replaces the earlier entry.
            // This put sits outside the try, so a null host makes ConcurrentHashMap throw to the
            // caller.
            connProtocols.put(host, connProtocol);
            try {
                anet.channel.strategy.IStrategyInstance instance = anet.channel.strategy.StrategyCenter.getInstance();
                if (instance instanceof AlinkStrategyCenter) {
                    ((AlinkStrategyCenter) instance).strategyHolder.protocolTable.putConnProtocol(host, connProtocol);
                }
            } catch (Exception e) {

            }
        }
    }

    public anet.channel.strategy.ConnProtocol getConnProtocol(String host) {
        return connProtocols.get(host);
    }

}
