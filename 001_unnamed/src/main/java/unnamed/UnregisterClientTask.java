/*
 * Runs on its own thread started by PushDataTask, unregistering the message's appKey and then
 * removing the app from ClientRegistry.
 */
package unnamed;

class UnregisterClientTask implements Runnable{
    final PushDataTask task;
    final String appName;

    UnregisterClientTask(PushDataTask task, String appName){
        this.task = task;
        this.appName = appName;
    }

    @Override
    public void run() {
        TcmsPushClient.getInstance().unregClientId(task.appKey);
        ClientRegistry.unRegClient(task.listener.service, appName);
    }
}
