/*
 * Reports error -5 to the LoginTask callback after creation or login threw.
 */
package unnamed;

class InternalErrorTask implements Runnable {
    final LoginTask parent;

    InternalErrorTask(LoginTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onError(-5, "内部出错，可能是前缀未获取成功");
    }
}
