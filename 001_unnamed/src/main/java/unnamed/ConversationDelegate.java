package unnamed;

/**
 * Keeps a reference to the conversation it was created for.
 */
class ConversationDelegate extends ConversationBase {
    final ConversationImpl conversation;

    ConversationDelegate(ConversationImpl conversation) {
        this.conversation = conversation;
    }
}
