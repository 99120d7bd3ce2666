/*
 * Runnable that restores the saved list position, subtracting the footer height from the offset:
 * offset 120 with footer 40 puts the row's top 80 pixels down.
 */
package unnamed;

class RestoreScrollPositionTask implements Runnable {

    final HistoryLoadCallback owner;

    RestoreScrollPositionTask(HistoryLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.listView.setSelectionFromTop(owner.position, owner.offset-owner.fragment.mFooterViewHeight);
    }
}
