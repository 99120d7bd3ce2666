/*
 * Runnable that calls YWChannelManager.doAutoLogin; prepareInternal posts it to the main thread.
 */
package unnamed;

final class AutoLoginTask implements Runnable {
    AutoLoginTask() {
    }

    @Override
    public void run() {
        YWChannelManager.doAutoLogin();
    }
}
