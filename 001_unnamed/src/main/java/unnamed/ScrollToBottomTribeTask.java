/*
 * Posted by onItemChanged for tribe conversations, when no unread @ message is set.
 */
package unnamed;

class ScrollToBottomTribeTask implements Runnable{

    final ScrollingMessageListener owner;


    ScrollToBottomTribeTask(ScrollingMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.scrollToBottom();
    }
}
