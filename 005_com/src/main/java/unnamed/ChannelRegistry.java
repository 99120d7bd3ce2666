/*
 * Keeps one channel per provider Uri and one per client binder in process-wide concurrent maps, so
 * every caller asking for the same key shares the same RemoteChannel or ClientChannel instance.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

public class ChannelRegistry {

    /**
     * Entries are never removed from either map, so a channel lives as long as the process.
     */
    private static final ConcurrentHashMap<Uri, RemoteChannel> remoteChannels = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<IBinder, ClientChannel> clientChannels = new ConcurrentHashMap<>();

    public static RemoteChannel getRemoteChannel(Uri providerUri) {
        RemoteChannel remoteChannel = remoteChannels.get(providerUri);
        if (remoteChannel == null) {
            remoteChannel = new UriRemoteChannel(providerUri);
            // Concurrent callers may each build a channel; the map keeps the first, and every
            // caller returns that one.
            RemoteChannel existing = remoteChannels.putIfAbsent(providerUri, remoteChannel);
            if (existing != null) {
                remoteChannel = existing;
            }
        }
        return remoteChannel;
    }

    /**
     * Creates a BinderClientChannel on the first request for a binder; a race between callers
     * resolves the same way as in getRemoteChannel, with the winner of putIfAbsent returned.
     */
    public static ClientChannel getClientChannel(IBinder binder) {
        ClientChannel clientChannel = clientChannels.get(binder);
        if (clientChannel == null) {
            clientChannel = new BinderClientChannel(binder);
            ClientChannel existing = clientChannels.putIfAbsent(binder, clientChannel);
            if (existing != null) {
                clientChannel = existing;
            }
        }
        return clientChannel;
    }
}
