/*
 * Reports error -5 to the LoginTask callback when account creation left no account.
 */
package unnamed;

class AccountMissingErrorTask implements Runnable {
    final LoginTask parent;

    AccountMissingErrorTask(LoginTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onError(-5, "mOpenWxAccount is null,内部出错，可能是前缀未获取成功");
    }
}
