/*
 * Runnable that sends one command and its parameter through the caller's owning manager, attaching
 * a ServiceFetchReceiver that hands the reply back to the waiting caller.
 */
package unnamed;

class ServiceFetchTask implements Runnable {
    final VConnManager.ServiceCaller fetcher;
    final String param;
    final String command;

    ServiceFetchTask(VConnManager.ServiceCaller fetcher, String param, String command) {
        this.fetcher = fetcher;
        this.param = param;
        this.command = command;
    }

    @Override
    public void run() {
        this.fetcher.owner.sendCommandWithReceiver(this.param, this.command, new ServiceFetchReceiver(this));
    }
}
