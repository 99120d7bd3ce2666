/*
 * Runnable that sends an environment ordinal as a decimal string to the push service's switchEnv
 * command through VConnManager.
 */
package unnamed;

class VConnEnvSwitchTask implements Runnable {

    final VConnManager owner;
    final int envType;

    VConnEnvSwitchTask(VConnManager owner, int envType) {
        this.owner = owner;
        this.envType = envType;
    }

    @Override
    public void run() {
        this.owner.callPushService("" + this.envType, "xpushnative://xpush/switchEnv");
    }
}
