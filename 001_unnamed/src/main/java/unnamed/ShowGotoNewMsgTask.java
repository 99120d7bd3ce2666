/*
 * Posted by finishLoadMsg so the go-to-new-messages text view is shown on the UI handler.
 */
package unnamed;

class ShowGotoNewMsgTask implements Runnable{

    final ChattingListViewCallback owner;

    ShowGotoNewMsgTask(ChattingListViewCallback owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        this.owner.fragment.showGotoNewMsgsTopTextView();
    }
}
