package unnamed;

/** What a conversation is with: its kinds (a contact, a tribe, a custom conversation) extend it. */
public abstract class ConversationBody {
}
