/*
 * Supplies a single lazily created Provisioner whose buildRunnables yields one ProvisionTask for
 * the first SSID.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.Arrays;

public class DefaultProvisioner extends Provisioner {

    private DefaultProvisioner() {
    }

    public static DefaultProvisioner getInstence() {
        return getInstance();
    }

    public static DefaultProvisioner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation creates INSTANCE only once.
     */
    static class SingletonHolder {
        private static final DefaultProvisioner INSTANCE = new DefaultProvisioner();
    }

    @Override
    protected Runnable[] buildRunnables(String psw, String... ssids)
            throws UnknownHostException {

        LogUtil2.d(this, String.format("setupSendAction: ssid-%s", Arrays.toString(ssids)));

        // Extra SSIDs are ignored, and an empty array passes null as the SSID.
        return new Runnable[]{
                new ProvisionTask(listener, interval, this, ssids.length > 0 ? ssids[0] : null, psw)};
    }

}
