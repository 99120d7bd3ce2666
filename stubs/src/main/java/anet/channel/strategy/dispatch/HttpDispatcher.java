// Stand-in for the anet network library: only the members this project calls.
package anet.channel.strategy.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keeps the hosts the app asks the network layer to resolve ahead of use. */
public class HttpDispatcher {
    private static final HttpDispatcher INSTANCE = new HttpDispatcher();
    private final Set<String> hosts = new LinkedHashSet<String>();

    public static HttpDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addHosts(Collection<String> list) {
        if (list != null) {
            for (String h : list) {
                if (h != null && h.length() > 0) {
                    hosts.add(h);
                }
            }
        }
    }

    public synchronized List<String> getHosts() {
        return new ArrayList<String>(hosts);
    }
}
