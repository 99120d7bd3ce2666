/*
 * Posted from onItemUpdated, so every update scrolls the chat to the bottom.
 */
package unnamed;

class ScrollToBottomUpdateTask implements Runnable {

    final ScrollingMessageListener owner;


    ScrollToBottomUpdateTask(ScrollingMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.scrollToBottom();
    }
}
