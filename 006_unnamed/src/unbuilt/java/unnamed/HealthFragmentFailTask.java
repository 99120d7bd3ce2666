/*
 * Runnable posted on failure. It shows the fragment's load error and then toasts the failure text
 * it was given.
 */
package unnamed;

class HealthFragmentFailTask implements Runnable {
    final HealthFragmentCallBack parent;
    final String result;

    HealthFragmentFailTask(HealthFragmentCallBack healthFragmentCallBack, String str) {
        this.parent = healthFragmentCallBack;
        this.result = str;
    }

    public void run() {
        this.parent.fragment.showLoadError();
        this.parent.fragment.toast2(this.result);
    }
}
