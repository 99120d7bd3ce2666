/*
 * Delivers a Boolean result to the SwitchCallback's wrapped callback through onSuccess, without
 * the null check that ErrorNotifyTask makes on that callback.
 */
package unnamed;

class BooleanSuccessTask
implements Runnable {
    final CloudMessageManager.SwitchCallback switchCallback;
    final Boolean result;

    BooleanSuccessTask(CloudMessageManager.SwitchCallback switchCallback, Boolean result) {
        this.switchCallback = switchCallback;
        this.result = result;
    }

    @Override
    public void run() {
        this.switchCallback.callback.onSuccess(this.result);
    }
}
