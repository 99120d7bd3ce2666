/*
 * Posted by onItemChanged for non-tribe conversations to scroll to the bottom on the UI handler.
 */
package unnamed;

class ScrollToBottomChatTask implements Runnable {

    final ScrollingMessageListener owner;


    ScrollToBottomChatTask(ScrollingMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.scrollToBottom();
    }
}
