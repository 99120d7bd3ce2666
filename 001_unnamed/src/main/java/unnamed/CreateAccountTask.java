/*
 * Creates the service's account for a user id on a pool thread; the service constructor schedules
 * it.
 */
package unnamed;

class CreateAccountTask implements Runnable {
    final YWLoginServiceImpl owner;
    final String userId;

    CreateAccountTask(YWLoginServiceImpl owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        YWLoginServiceImpl.createWxAccountFor(owner, userId);
    }
}
