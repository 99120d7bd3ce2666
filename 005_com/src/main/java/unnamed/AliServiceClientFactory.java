/*
 * Builds service clients by the config's protocol string and caches one client per config object.
 * getAliServiceClient looks up the concurrent map, then repeats the lookup under the class lock
 * before creating, so callers racing on the same config end up with one instance.
 * createAliServiceClient skips the cache and builds a fresh client each time. It also sets the
 * global default log level from the config.
 */
package unnamed;

import com.alibaba.wsf.client.android.IAliServiceClient;
import com.alibaba.wsf.client.android.IAliServiceClientConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AliServiceClientFactory {
    private static Map<IAliServiceClientConfig, IAliServiceClient> clients = new ConcurrentHashMap<IAliServiceClientConfig, IAliServiceClient>();

    public static IAliServiceClient getAliServiceClient(IAliServiceClientConfig config) {
        IAliServiceClient client = clients.get(config);
        if (client == null) {
            synchronized (AliServiceClientFactory.class) {
                // The second lookup inside the lock stops a racing thread from creating another
                // client after the first lookup missed.
                if ((client = clients.get(config)) == null) {
                    client = createAliServiceClient(config);
                    clients.put(config, client);
                }
            }
        }
        return client;
    }

    public static IAliServiceClient createAliServiceClient(IAliServiceClientConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("Conifg could not be null!");
        }
        String protocol = config.getProtocol();
        if (protocol == null) {
            throw new IllegalArgumentException("protocol defined in conifg could not be null!");
        }
        AbstractServiceClient<?, ?> serviceClient;
        // This changes the level of the whole logger factory, not just this client, and it runs
        // before the protocol check, so an unsupported protocol still changes it.
        LoggerFactory.setDefaultLoglevel(config.getLogLevel());
        // Matching ignores case: "simple" and "simpletcp" both give a TcpClient, and "http" or
        // "HTTP" give an HttpServiceClient; anything else, such as "udp", throws.
        if (protocol.equalsIgnoreCase("simple")) {
            serviceClient = new TcpClient(config);
        } else if (protocol.equalsIgnoreCase("http")) {
            serviceClient = new HttpServiceClient(config);
        } else if (protocol.equalsIgnoreCase("simpletcp")) {
            serviceClient = new TcpClient(config);
        } else {

            throw new UnsupportedOperationException("Get ali service client failed . Protocol "
                    + protocol + " is not support yet!");
        }

        return serviceClient;
    }
}
