/*
 * Repeats the scroll to the last adapter row; ScrollToLastItemTask posts it 150 ms after its own
 * first scroll.
 */
package unnamed;

class DelayedScrollToLastItemTask implements Runnable {

    final ScrollToLastItemTask owner;

    DelayedScrollToLastItemTask(ScrollToLastItemTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.listView.setSelection(this.owner.fragment.adapter.getCount() - 1);
    }
}
