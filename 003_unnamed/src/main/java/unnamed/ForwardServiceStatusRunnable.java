/*
 * Carries one pair of status flags, fixed when ServiceStatusForwarder creates it, and hands them
 * to the recognizer's listener when run, skipping delivery if no listener is registered at that
 * moment.
 */
package unnamed;

class ForwardServiceStatusRunnable implements Runnable {
    final ServiceStatusForwarder forwarder;
    final boolean serviceAvailable;
final boolean rpcAvailable;
    
    ForwardServiceStatusRunnable(ServiceStatusForwarder forwarder, boolean serviceAvailable, boolean rpcAvailable) {
        this.forwarder = forwarder;
        this.serviceAvailable = serviceAvailable;
        this.rpcAvailable = rpcAvailable;
    }

    @Override
    public void run() {
        if (forwarder.recognizer.recognizeListener != null) {
            forwarder.recognizer.recognizeListener
                    .onServiceStatChanged(serviceAvailable, rpcAvailable);
        }
    }
}
